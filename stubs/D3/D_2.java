// Stand-in for the collections library's shared empty immutable list (not served under this name).
package D3;

public final class D_2 extends T_2 {
    D_2() {
        super(new Object[0]);
    }
}
