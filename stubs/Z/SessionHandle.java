// Stand-in for the media library's DRM session in an error state (not served under this name).
package Z;

import java.io.IOException;

public final class SessionHandle {
    public final IOException error;
    public final int errorCode;

    public SessionHandle(IOException error, int errorCode) {
        this.error = error;
        this.errorCode = errorCode;
    }
}
