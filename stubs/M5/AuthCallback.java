// Stand-in for the Flutter host's result callback: one success or one error.
package M5;

public interface AuthCallback {
    void success(Object value);

    void error(String code, String message, Object details);
}
