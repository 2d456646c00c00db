// Stand-in for a Flutter plugin's event sent to an event sink.
package Z5;

public class g_2 {
}
