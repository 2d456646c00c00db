// Stand-in for the collections library's array-based builder capacity rule (not served under this name).
package D3;

public final class C_2 {
    public static int e(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        long grown = Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1L);
        return (int) Math.min(grown, Integer.MAX_VALUE);
    }
}
