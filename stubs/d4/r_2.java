// Stand-in for Firebase components' ComponentContainer: a(type) gives the instance of that type.
package d4;

public interface r_2 {
    Object a(Class<?> type);
}
