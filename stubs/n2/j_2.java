// Stand-in for the media library's text track info (not served under this name).
package n2;

public final class j_2 {
    public final int groupIndex;
    public final S1.h0_2 trackGroup;
    public final int trackIndex;
    public final g_2 parameters;
    public final int formatSupport;
    public final String selectedLanguage;

    public j_2(int groupIndex, S1.h0_2 trackGroup, int trackIndex, g_2 parameters, int formatSupport, String selectedLanguage) {
        this.groupIndex = groupIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.selectedLanguage = selectedLanguage;
    }
}
