// Stand-in for Firebase's library-version extractor; kind picks the value read (0 target SDK,
// 1 min SDK, 2 device form, others the installer).
package W3;

public class h_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }
}
