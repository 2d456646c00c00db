// Stand-in for the Flutter host's reply type of a method call.
package N5;

public interface o_2 {
}
