// Stand-in for the collections library's immutable list factory (not served under this name).
package D3;

import java.util.Arrays;

public final class F_2 {
    public static final T_2 EMPTY = new T_2(new Object[0]);

    public static T_2 v(int count, Object[] items) {
        return count == 0 ? EMPTY : new T_2(Arrays.copyOf(items, count));
    }
}
