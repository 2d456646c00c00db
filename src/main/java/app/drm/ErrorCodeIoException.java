/*
 * IOException that wraps a cause together with an integer error code.
 */
package app.drm;

import java.io.IOException;

public final class ErrorCodeIoException extends IOException {

    public final int errorCode;

    public ErrorCodeIoException(Exception exc, int errorCode) {
        super(exc);
        this.errorCode = errorCode;
    }
}
