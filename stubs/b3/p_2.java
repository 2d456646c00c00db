// Stand-in for Play services' task implementation: a finished task holding a result or an exception.
package b3;

public class p_2 extends h_2 {
    private final boolean succeeded;
    private final Object result;
    private final Exception exception;

    public p_2(boolean succeeded, Object result, Exception exception) {
        this.succeeded = succeeded;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public boolean h() {
        return succeeded;
    }

    @Override
    public Object f() {
        return result;
    }

    @Override
    public Exception e() {
        return exception;
    }
}
