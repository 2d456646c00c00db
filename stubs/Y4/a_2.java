// Stand-in for Firebase's LibraryVersion: a library name with its version text.
package Y4;

public class a_2 {
    public final String libraryName;
    public final String version;

    public a_2(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
