// Stand-in for the media library's track-info factory (not served under this name).
package n2;

public interface k {
    D3.T_2 c(int groupIndex, S1.h0_2 trackGroup, int[] formatSupport);
}
