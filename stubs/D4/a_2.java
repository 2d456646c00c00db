// Stand-in for Firebase components' DeferredHandler: told when a provider becomes available.
package D4;

public interface a_2 {
    void b(b_2 provider);
}
