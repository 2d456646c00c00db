// Stand-in for Remote Config's metadata client: fetch status and realtime backoff kept in SharedPreferences.
package a5;

import android.content.SharedPreferences;

import java.util.Date;

public class p_2 {
    public static final Date f = new Date(-1L);
    public final SharedPreferences a;
    public final Object b = new Object();

    public p_2(SharedPreferences a) {
        this.a = a;
    }

    public void e(int failures, Date until) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", failures).putLong("realtime_backoff_end_time_in_millis", until.getTime()).apply();
        }
    }
}
