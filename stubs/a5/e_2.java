// Stand-in for Remote Config's cache client: c is the task of the cached configs.
package a5;

public class e_2 {
    public b3.h_2 c;
}
