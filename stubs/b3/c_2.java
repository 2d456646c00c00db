// Stand-in for Play services' OnCompleteListener.
package b3;

public interface c_2 {
    void B(h_2 task);
}
