// Stand-in for the transport runtime's event (not served under this name).
package f1;

import java.util.Map;

public final class i_2 {
    public final String payload;
    public final Map<String, String> metadata;

    public i_2(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public h_2 c() {
        return new h_2(payload, metadata);
    }
}
