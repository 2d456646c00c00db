// Stand-in for Firebase's library-version extractor; a_3 picks the value read (0 target SDK,
// 1 min SDK, 2 device form, others the installer).
package W3;

public class h_2 {
    public final int a_3;

    public h_2(int a_3) {
        this.a_3 = a_3;
    }
}
