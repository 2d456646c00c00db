// Stand-in for the media library's listener event (not served under this name).
package q2;

public interface f_2 {
    void a(q1.j0_2 listener);
}
