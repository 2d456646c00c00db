/*
 * Provider that supports no DRM scheme. A format without DRM init data gets crypto type 0 and no
 * session. A DRM format gets type 1 and a session handle carrying an ErrorCodeIoException, with
 * code 6001, that wraps UnsupportedDrmException.
 */
package app.drm;

import A2.UnsupportedDrmException;

import C2.EventDispatcher;

import Z.SessionHandle;

import android.os.Looper;

import q1.MediaFormat;

import r1.PlayerId;

public final class DefaultDrmSessionProvider implements DrmSessionProvider {
    @Override // app.drm.DrmSessionProvider
    public final int getCryptoType(MediaFormat format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override // app.drm.DrmSessionProvider
    public final void setPlayerLooper(Looper playbackLooper, PlayerId playerId) {
    }

    @Override // app.drm.DrmSessionProvider
    public final SessionHandle acquireSession(EventDispatcher eventDispatcher, MediaFormat format) {
        return format.drmInitData == null ? null : new SessionHandle(new ErrorCodeIoException(new UnsupportedDrmException(), 6001), 21);
    }
}
