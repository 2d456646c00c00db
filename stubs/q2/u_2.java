// Stand-in for the media library's integer helpers (not served under this name).
package q2;

public final class u_2 {
    public static int f(int numerator, int denominator) {
        return -Math.floorDiv(-numerator, denominator);
    }
}
