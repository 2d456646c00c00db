// Stand-in for the biometric library's prompt info builder.
package s;

public final class r_2 {
    public CharSequence a;
    public CharSequence b;
    public CharSequence d;

    public r_2 a() {
        return this;
    }
}
