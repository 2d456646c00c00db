// Stand-in for Play services' Task: h() succeeded, f() its result, e() its exception.
package b3;

public abstract class h_2 {
    public abstract boolean h();

    public abstract Object f();

    public abstract Exception e();
}
