// Stand-in for Flutter's EventChannel event sink: c(event) sends one event.
package T5;

public interface h_2 {
    void c(Z5.g_2 event);
}
