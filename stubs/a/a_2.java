// Stand-in for Play services' Tasks helper; x(v) is forResult.
package a;

public final class a_2 {
    public static b3.p_2 x(Object value) {
        return new b3.p_2(true, value, null);
    }
}
