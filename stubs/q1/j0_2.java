// Stand-in for the media library's player listener (not served under this name).
package q1;

public interface j0_2 {
    void t(Object eventTime, n2.s_2 payload);
}
