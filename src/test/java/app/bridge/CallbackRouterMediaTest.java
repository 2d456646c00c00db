/*
 * Checks CallbackRouter's track info lists. Tag 25 sets a withinViewport flag per video format.
 * Tag 0 with a language builds one entry per format with its support value. A listener receives
 * the two objects the router was built with.
 */
package app.bridge;

import static org.junit.Assert.*;

import D3.T_2;
import S1.h0_2;
import n2.g_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import q1.K_2;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterMediaTest {
    static K_2 f(int w, int h) {
        return new K_2(w, h);
    }

    /**
     * Sets z, A and B on a fresh g_2 to w, h and swap, then collects withinViewport for each
     * format, in order.
     */
    static boolean[] within(int w, int h, boolean swap, K_2... formats) {
        g_2 p = new g_2();
        p.z = w;
        p.A = h;
        p.B = swap;
        T_2 list = new CallbackRouter(p, 25, new int[2]).c(1, new h0_2(formats), new int[formats.length]);
        boolean[] r = new boolean[list.size()];
        for (int i = 0; i < r.length; i++) r[i] = ((n2.m_2) list.get(i)).withinViewport;
        return r;
    }

    @Test
    public void videoTrackInfos() {
        // 1920x1080 is false next to 1881x1058 but true next to 1880x1058, so a flag depends on
        // the other formats in the list. -1x-1 and 3840x2160 are false here.
        assertArrayEquals(new boolean[] {false, true, true, false, false},
                within(1920, 1080, true, f(1920, 1080), f(1881, 1058), f(1280, 720), f(3840, 2160), f(-1, -1)));
        assertArrayEquals(new boolean[] {true, true}, within(1920, 1080, true, f(1920, 1080), f(1880, 1058)));
        // Without swap the portrait 1080x1920 is false; with swap both portrait sizes are true.
        assertArrayEquals(new boolean[] {true, false}, within(1920, 1080, false, f(720, 1280), f(1080, 1920)));
        assertArrayEquals(new boolean[] {true, true}, within(1920, 1080, true, f(720, 1280), f(1080, 1920)));
        assertArrayEquals(new boolean[] {true, true}, within(Integer.MAX_VALUE, 1080, true, f(-1, -1), f(3840, 2160)));
    }

    @Test
    public void otherTrackInfos() {
        K_2 x = f(1, 1);
        // Support values map by index, 1 to 5, and every entry carries the language "en".
        T_2 list = new CallbackRouter(new g_2(), 0, "en").c(2, new h0_2(x, x, x, x, x), new int[] {1, 2, 3, 4, 5});
        assertEquals(5, list.size());
        for (int i = 0; i < 5; i++) {
            n2.j_2 info = (n2.j_2) list.get(i);
            assertEquals("en", info.selectedLanguage);
            assertEquals(i + 1, info.formatSupport);
        }
    }

    @Test
    public void playerListener() {
        Object time = new Object();
        n2.s_2 payload = new n2.s_2();
        Object[] got = new Object[2];
        new CallbackRouter(new q1.g0_2(time), 0, payload).a((t, p) -> { got[0] = t; got[1] = p; });
        assertArrayEquals(new Object[] {time, payload}, got);
    }
}
