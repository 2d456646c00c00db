// Stand-in for the attribution library's request tracker (not served under this name).
package t;

public class Tracker {
}
