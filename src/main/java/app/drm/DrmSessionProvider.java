/*
 * Contract for supplying DRM sessions to playback. prepare and release do nothing by default, and
 * DEFAULT is a shared provider that supports no DRM scheme.
 */
package app.drm;

import C2.EventDispatcher;

import Z.SessionHandle;

import android.os.Looper;

import q1.MediaFormat;

import r1.PlayerId;

public interface DrmSessionProvider {
    DefaultDrmSessionProvider DEFAULT = new DefaultDrmSessionProvider();

    SessionHandle acquireSession(EventDispatcher drmEventDispatcher, MediaFormat format);

    int getCryptoType(MediaFormat format);

    default void prepare() {
    }

    default void release() {
    }

    void setPlayerLooper(Looper playbackLooper, PlayerId playerId);
}
