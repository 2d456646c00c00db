// Stand-in for the collections library's immutable list factory (not served under this name).
package D3;

import java.util.Arrays;

public final class F_2 {
    public static final D_2 b = new D_2();

    public static T_2 v(int count, Object[] items) {
        return count == 0 ? b : new T_2(Arrays.copyOf(items, count));
    }
}
