// Stand-in for the media library's unsupported-DRM exception (not served under this name).
package A2;

public final class UnsupportedDrmException extends Exception {
}
