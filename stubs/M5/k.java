// Stand-in for the Flutter host's reply object: keeps the one reply a method call gets.
package M5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class k implements io.flutter.plugin.common.MethodChannel.Result, AuthCallback, Function1<Object, Unit> {
    public boolean done;
    public Object value;
    public String code;
    public String message;

    @Override
    public void success(Object value) {
        this.value = value;
        done = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        this.code = code;
        this.message = message;
        done = true;
    }

    public void notImplemented() {
        code = "notImplemented";
        done = true;
    }

    /** Text is a success, a throwable an error. */
    @Override
    public Unit invoke(Object value) {
        if (value instanceof Throwable) {
            error("ERROR", ((Throwable) value).getMessage(), null);
        } else {
            success(value);
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return code == null ? "success: " + value : code.equals("notImplemented") ? "not implemented" : "error: " + code + " " + message;
    }
}
