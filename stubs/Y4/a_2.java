// Stand-in for Firebase's LibraryVersion: a library name a with its version text b.
package Y4;

public class a_2 {
    public final String a;
    public final String b;

    public a_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
