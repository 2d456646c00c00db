// Stand-in for the ads library's unsupported-call helpers (not served under this name): each call throws.
package S;

public final class UnsupportedStubs {
    private UnsupportedStubs() {
    }

    public static void unsupportedWebSources() {
        throw new UnsupportedOperationException("registerWebSources is not supported");
    }

    public static void unsupportedWebTrigger() {
        throw new UnsupportedOperationException("registerWebTrigger is not supported");
    }

    public static void unsupportedDeletion() {
        throw new UnsupportedOperationException("deleteRegistrations is not supported");
    }
}
