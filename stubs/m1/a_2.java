// Stand-in for the transport runtime's event store config (not served under this name).
package m1;

public final class a_2 {
    /** Most events loaded for one transport context. */
    public final int b;

    public a_2(int b) {
        this.b = b;
    }
}
