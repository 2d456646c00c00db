// Stand-in for the media library's Util: device values read once from android.os.Build.
package q2;

import android.os.Build;

import java.util.Objects;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String MANUFACTURER = Build.MANUFACTURER;
    public static final String MODEL = Build.MODEL;

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
