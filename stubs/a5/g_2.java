// Stand-in for Remote Config's config container.
package a5;

public class g_2 {
}
