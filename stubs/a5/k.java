// Stand-in for Remote Config's fetch handler. This build has no Remote Config backend, so a fetch
// that is due fails; cached configs younger than the interval are handed back.
package a5;

import java.io.IOException;
import java.util.Map;

public class k {
    public final p_2 g;

    public k(p_2 g) {
        this.g = g;
    }

    public b3.h_2 b(b3.h_2 task, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        long last = g.a.getLong("last_fetch_time_in_millis", -1L);
        if (task.h() && last >= 0 && System.currentTimeMillis() - last < minimumFetchIntervalSeconds * 1000L) {
            return task;
        }
        return new b3.p_2(false, null, new IOException("No Remote Config backend to fetch from"));
    }
}
