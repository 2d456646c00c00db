// Stand-in for Remote Config's fetch-throttled exception.
package Z4;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
