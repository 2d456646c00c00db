/*
 * Request record pairing a fixed Uri with its own Tracker; strategy starts as a RetryStrategy,
 * mode as 0, and entries stays null until assigned.
 */
package app.attribution;

import android.net.Uri;

import java.util.List;

import o1.RetryStrategy;

import t.Tracker;

public final class UriRequest {
    public final Uri uri;
    public final Tracker tracker = new Tracker();
    public RequestStrategy strategy = new RetryStrategy();
    public int mode = 0;
    public List entries;

    public UriRequest(Uri uri) {
        this.uri = uri;
    }
}
