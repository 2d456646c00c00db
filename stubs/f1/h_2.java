// Stand-in for the transport runtime's event builder (not served under this name).
package f1;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    private final String payload;
    private final Map<String, String> metadata;

    public h_2(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = new HashMap<>(metadata);
    }

    public h_2 a(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public i_2 b() {
        return new i_2(payload, metadata);
    }
}
