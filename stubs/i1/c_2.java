// Stand-in for the transport runtime's reason an event was dropped (not served under this name).
package i1;

public enum c_2 {
    INVALID_PAYLOD
}
