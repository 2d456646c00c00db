// Stand-in for the Firebase components' Provider handed to deferred handlers.
package D4;

public class b_2 {
}
