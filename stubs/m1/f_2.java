// Stand-in for the transport runtime's function run on the store's database (not served under this name).
package m1;

public interface f_2 {
    Object apply(Object obj);
}
