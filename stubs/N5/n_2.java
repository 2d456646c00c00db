// Stand-in for the Flutter host's method-call handler type (the Flutter engine is not rebuilt).
package N5;

public interface n_2 {
    void onMethodCall(m_2 call, o_2 reply);
}
