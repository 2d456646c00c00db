// Stand-in for the media library's analytics collector, h being its current event time (not served under this name).
package q1;

public class g0_2 {
    public final Object h;

    public g0_2(Object eventTime) {
        this.h = eventTime;
    }
}
