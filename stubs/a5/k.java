// Stand-in for Remote Config's fetch handler. This build has no Remote Config backend, so a fetch
// fails.
package a5;

import java.io.IOException;
import java.util.Map;

public class k {
    public final p_2 g;

    public k(p_2 g) {
        this.g = g;
    }

    public b3.h_2 b(b3.h_2 task, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        return new b3.p_2(false, null, new IOException("No Remote Config backend to fetch from"));
    }
}
