// Stand-in for the media library's DRM event dispatcher; only passed along, no member is called.
package C2;

public class EventDispatcher {
}
