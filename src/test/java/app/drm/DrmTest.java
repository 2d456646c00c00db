/*
 * Tests for DRM init data and the default session provider. Scheme data come from one helper and
 * are checked for equality, hashing and Parcel round trips; DrmInitDataList is checked for
 * ordering, equality and copies. Device quirks are probed by faking Build fields and reloading the
 * classes that read them.
 */
package app.drm;

import static org.junit.Assert.*;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DrmTest {
    static final UUID U = new UUID(1, 5);

    static DrmSchemeData data(UUID u, String type) {
        return new DrmSchemeData(u, "l", type, new byte[] {1, 2});
    }

    static <T extends Parcelable> T parcel(T v, Parcelable.Creator<T> c) {
        Parcel p = Parcel.obtain();
        v.writeToParcel(p, 0);
        // setDataPosition(0) rewinds the parcel; without it the Creator would read from the end of
        // what was just written.
        p.setDataPosition(0);
        return c.createFromParcel(p);
    }

    @Test
    public void schemeData() {
        DrmSchemeData a = data(U, "v"), b = data(U, "v");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a.hashCode(), data(U, "a").hashCode());
        assertEquals(a, parcel(a, DrmSchemeData.CREATOR));
        assertThrows(NullPointerException.class, () -> data(null, "t"));
        assertThrows(NullPointerException.class, () -> data(U, null));
    }

    @Test
    public void initDataList() {
        DrmSchemeData nil = data(q1.Constants.SORTED_LAST_UUID, "t"), pos = data(U, "t"), neg = data(new UUID(-1, 0), "t");
        DrmSchemeData[] in = {nil, pos, neg};
        DrmInitDataList list = new DrmInitDataList(in);
        // The list holds its entries sorted: the UUID with high bits -1 first, then the one with
        // 1, then SORTED_LAST_UUID. The caller's array keeps its own order.
        assertArrayEquals(new DrmSchemeData[] {neg, pos, nil}, list.schemeDatas);
        assertSame(nil, in[0]);
        DrmInitDataList other = new DrmInitDataList(null, new java.util.ArrayList<>(Arrays.asList(pos, nil, neg)));
        // Built from another order through the list constructor, it still equals the first list
        // and hashes alike, since both end up sorted.
        assertEquals(list, other);
        assertEquals(list.hashCode(), other.hashCode());
        assertSame(list, list.copyWithSchemeType(null));
        assertEquals("cenc", list.copyWithSchemeType("cenc").schemeType);
        assertEquals(list, parcel(list, DrmInitDataList.CREATOR));
    }

    @Test
    public void defaultProvider() {
        DefaultDrmSessionProvider p = DrmSessionProvider.DEFAULT;
        q1.MediaFormat drm = new q1.MediaFormat(new DrmInitDataList(data(U, "t"))), clear = new q1.MediaFormat(null);
        assertEquals(1, p.getCryptoType(drm));
        assertEquals(0, p.getCryptoType(clear));
        assertNull(p.acquireSession(null, clear));
        // A format with init data gets a session whose error carries code 6001 and the cause type
        // checked below; a clear format gets no session at all.
        ErrorCodeIoException e = (ErrorCodeIoException) p.acquireSession(null, drm).error;
        assertEquals(6001, e.errorCode);
        assertTrue(e.getCause() instanceof A2.UnsupportedDrmException);
    }

    // DeviceQuirks and q2.Util loaded afresh read Build again.
    static boolean affected(String maker, String model) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        ClassLoader up = DrmTest.class.getClassLoader();
        // Resolving ".." against the q2/Util.class resource gives the class-path root. The two
        // named classes are defined from it by this loader, and everything else, Build included,
        // still comes from the parent.
        ClassLoader fresh = new URLClassLoader(new URL[] {new URL(up.getResource("q2/Util.class"), "..")}, up) {
            protected Class<?> loadClass(String n, boolean r) throws ClassNotFoundException {
                return n.equals("q2.Util") || n.equals("app.drm.DeviceQuirks") ? findClass(n) : super.loadClass(n, r);
            }
        };
        // forName with initialize set to true runs the fresh class's static set-up, so
        // isAffectedDevice reflects the Build values just set.
        return Class.forName("app.drm.DeviceQuirks", true, fresh).getField("isAffectedDevice").getBoolean(null);
    }

    @Test
    public void deviceQuirks() throws Exception {
        assertTrue(affected("Amazon", "AFTM"));
        assertTrue(affected("Amazon", "AFTB"));
        // With the same maker, two models count and a third doesn't; the same model under another
        // maker doesn't count, so both fields decide.
        assertFalse(affected("Amazon", "AFTX"));
        assertFalse(affected("Google", "AFTM"));
    }
}
