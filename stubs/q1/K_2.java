// Stand-in for the media library's track format, width H and height I (-1 when unknown; not served under this name).
package q1;

public final class K_2 {
    public final int H;
    public final int I;

    public K_2(int width, int height) {
        this.H = width;
        this.I = height;
    }
}
