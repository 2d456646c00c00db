// Stand-in for the transport runtime's event (not served under this name).
package f1;

import java.util.Map;

public final class i_2 {
    public final String a;
    public final Map<String, String> b;

    public i_2(String a, Map<String, String> b) {
        this.a = a;
        this.b = b;
    }

    public h_2 c() {
        return new h_2(a, b);
    }
}
