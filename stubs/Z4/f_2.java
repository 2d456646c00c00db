// Stand-in for Remote Config's server exception: the message, a the HTTP status, b the error kind.
package Z4;

public class f_2 extends Exception {
    public final int a;
    public final int b;

    public f_2(String message, int a, int b) {
        super(message);
        this.a = a;
        this.b = b;
    }
}
