// Stand-in for the media library's event payload handed to player listeners (not served under this name).
package n2;

public class s_2 {
}
