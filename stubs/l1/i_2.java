// Stand-in for the transport runtime's uploader (not served under this name).
package l1;

public final class i_2 {
    public final Object c;
    public final Object i;

    public i_2(m1.h_2 store) {
        this.c = store;
        this.i = store;
    }
}
