// Stand-in for the Firebase Messaging Flutter plugin, which replies to token requests.
package V5;

public class f_2 {
}
