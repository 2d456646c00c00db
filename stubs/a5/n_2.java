// Stand-in for Remote Config's realtime client: the update stream's state, its backoff and retries,
// and the listener that gets each update line or the error.
package a5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

public class n_2 {
    public final I2.a_2 p;
    public final p_2 q;
    public HttpURLConnection f;
    public Stream g;
    public int c = 8;
    public boolean e;
    public boolean b;
    private final Consumer<Object> listener;
    private final Runnable connect;
    private final Timer timer = new Timer(true);

    public n_2(I2.a_2 clock, p_2 metadata, Consumer<Object> listener, Runnable connect) {
        this.p = clock;
        this.q = metadata;
        this.listener = listener;
        this.connect = connect;
    }

    public void b(InputStream input, InputStream error) {
        for (InputStream stream : new InputStream[]{input, error}) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean d(int status) {
        return status == 408 || status == 429 || status == 502 || status == 503 || status == 504;
    }

    public static String f(InputStream error) {
        try (InputStream in = error) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    public Stream j(HttpURLConnection connection) {
        return new Stream(connection);
    }

    /** Counts one more failed stream and moves the backoff end: 2, 4, 8 ... 256 minutes after it. */
    public void k(Date failedAt) {
        int failures = q.a.getInt("num_failed_realtime_streams", 0) + 1;
        q.e(failures, new Date(failedAt.getTime() + (60_000L << Math.min(failures, 8))));
    }

    public void g(Z4.f_2 error) {
        listener.accept(error);
    }

    /** Schedules the next connection for when the backoff ends, while retries remain and not in background. */
    public synchronized void h() {
        if (e || c <= 0) {
            return;
        }
        c--;
        long at = Math.max(0L, q.a.getLong("realtime_backoff_end_time_in_millis", -1L));
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                connect.run();
            }
        }, new Date(at));
    }

    public class Stream {
        private final HttpURLConnection connection;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void c() throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            // Each non-empty line goes to the listener as raw text; the library's realtime client
            // instead parses the stream's JSON messages and fetches the new config before any
            // listener hears of an update.
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty()) {
                    listener.accept(line);
                }
            }
        }
    }
}
