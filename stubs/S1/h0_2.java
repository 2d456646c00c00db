// Stand-in for the media library's track group (not served under this name).
package S1;

public final class h0_2 {
    public final int a;
    public final q1.K_2[] c;

    public h0_2(q1.K_2... formats) {
        this.a = formats.length;
        this.c = formats;
    }
}
