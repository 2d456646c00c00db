// Stand-in for the transport runtime's event priority (not served under this name).
package c1;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
