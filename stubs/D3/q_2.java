// Stand-in for the collections library's argument checks (not served under this name).
package D3;

public final class q_2 {
    public static void c(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
