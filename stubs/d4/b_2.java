// Stand-in for a Firebase Component: f is the factory that makes its instance.
package d4;

public class b_2 {
    public final d_2 f;

    public b_2(d_2 f) {
        this.f = f;
    }
}
