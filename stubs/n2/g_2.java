// Stand-in for the media library's track selection parameters (not served under this name).
package n2;

public class g_2 {
    public int z;
    public int A;
    public boolean B;
}
