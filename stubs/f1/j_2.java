// Stand-in for the transport runtime's transport context (not served under this name).
package f1;

public final class j_2 {
    public final String a;
    public final c1.d_2 c;

    public j_2(String a, c1.d_2 c) {
        this.a = a;
        this.c = c;
    }

    public j_2 b(c1.d_2 priority) {
        return new j_2(a, priority);
    }
}
