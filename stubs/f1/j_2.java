// Stand-in for the transport runtime's transport context (not served under this name).
package f1;

public final class j_2 {
    public final String backendName;
    public final c1.d_2 c;

    public j_2(String backendName, c1.d_2 c) {
        this.backendName = backendName;
        this.c = c;
    }

    public j_2 b(c1.d_2 priority) {
        return new j_2(backendName, priority);
    }
}
