// Stand-in for the media library's video track info (not served under this name).
package n2;

/**
 * This stub only holds its constructor arguments, while the media library's video track info
 * derives further values from the track's format.
 */
public final class m_2 {
    public final int groupIndex;
    public final S1.h0_2 trackGroup;
    public final int trackIndex;
    public final g_2 parameters;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final boolean withinViewport;

    public m_2(int groupIndex, S1.h0_2 trackGroup, int trackIndex, g_2 parameters, int formatSupport, int mixedMimeTypeSupport, boolean withinViewport) {
        this.groupIndex = groupIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.withinViewport = withinViewport;
    }
}
