// Stand-in for the media library's player id; only passed along, no member is called.
package r1;

public final class PlayerId {
}
