// Stand-in for Remote Config's server exception: the message, the HTTP status and the error kind.
package Z4;

public class f_2 extends Exception {
    public final int httpStatusCode;
    public final int errorKind;

    public f_2(String message, int httpStatusCode, int errorKind) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.errorKind = errorKind;
    }
}
