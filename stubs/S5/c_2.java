// Stand-in for the Firebase core Flutter plugin's pigeon result: a success value or the failure.
package S5;

public interface c_2 {
    void success(Object value);

    void error(Throwable error);
}
