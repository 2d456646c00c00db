// Stand-in for the media library's format, of which only the DRM init data is read (not served under this name).
package q1;

import app.drm.DrmInitDataList;

public class MediaFormat {
    public final DrmInitDataList drmInitData;

    public MediaFormat(DrmInitDataList drmInitData) {
        this.drmInitData = drmInitData;
    }
}
