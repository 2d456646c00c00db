// Stand-in for the transport runtime's persisted event (not served under this name).
package m1;

public final class b_2 {
    public final long a;
    public final String b;
    public final f1.i_2 c;

    public b_2(long a, String b, f1.i_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
