// Stand-in for the transport runtime's event metadata pair (not served under this name).
package m1;

public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
