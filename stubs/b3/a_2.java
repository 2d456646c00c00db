// Stand-in for Play services' SuccessContinuation: the next task made from a success value.
package b3;

public interface a_2 {
    p_2 K(Object value);
}
