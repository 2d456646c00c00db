// Stand-in for the Flutter engine's messenger: method channels by name, and calls sent to them.
package E5;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public final Map<String, N5.n_2> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, N5.n_2 handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, N5.m_2 call, N5.o_2 reply) {
        handlers.get(channel).onMethodCall(call, reply);
    }
}
