// Stand-in for a shared hash helper the shrinker placed in package okio: one step of a 31-multiplier chain.
package okio;

public final class a_2 {
    public static int b(String s, int acc, int mult) {
        return (acc + (s == null ? 0 : s.hashCode())) * mult;
    }
}
