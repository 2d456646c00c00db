/*
 * Checks three CallbackRouter uses against an event store: loading one backend's events by
 * priority, deleting given events with their metadata, and adding up dropped counts per log
 * source. put writes rows straight into the events and event_metadata tables, and count queries
 * read the results back.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import c1.d_2;
import f1.j_2;
import java.util.*;
import m1.a_2;
import m1.b_2;
import m1.h_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackRouterEventStoreTest {
    private final h_2 store = new h_2(":memory:", new a_2(3));
    private final l1.i_2 uploader = new l1.i_2(store);

    /**
     * Inserts one events row holding the priority's ordinal, then one event_metadata row per
     * entry, linked by the id that insertOrThrow returns.
     */
    private void put(String backend, d_2 priority, String payload, Map<String, String> meta) {
        ContentValues row = new ContentValues();
        row.put("backend_name", backend);
        row.put("priority", priority.ordinal());
        row.put("payload", payload);
        long id = store.a().insertOrThrow("events", null, row);
        for (Map.Entry<String, String> entry : meta.entrySet()) {
            ContentValues value = new ContentValues();
            value.put("event_id", id);
            value.put("name", entry.getKey());
            value.put("value", entry.getValue());
            store.a().insertOrThrow("event_metadata", null, value);
        }
    }

    /**
     * Runs a single-value query, binding args to its ? placeholders.
     */
    private long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(store.a(), sql, args);
    }

    @Test
    public void loadTakesOwnPriorityFirstThenTopsUpWithMetadata() {
        put("cct", d_2.DEFAULT, "d1", Map.of("k", "v", "k2", "v2"));
        put("cct", d_2.HIGHEST, "h1", Map.of());
        put("other", d_2.HIGHEST, "o1", Map.of("k", "x"));
        put("cct", d_2.DEFAULT, "d2", Map.of());
        put("cct", d_2.VERY_LOW, "v1", Map.of());

        // Of the five rows, only cct ones come back: h1 at HIGHEST first, then d1 and d2 at
        // DEFAULT in insertion order. o1 and v1 are left out.
        List<?> events = (List<?>) new CallbackRouter(store, 0, new j_2("cct", d_2.HIGHEST)).apply(store.a());

        List<String> payloads = new ArrayList<>();
        for (Object e : events) payloads.add(((b_2) e).c.payload);
        assertEquals(List.of("h1", "d1", "d2"), payloads);
        assertEquals(Map.of("k", "v", "k2", "v2"), ((b_2) events.get(1)).c.metadata);
        assertEquals("cct", ((b_2) events.get(1)).b);
        assertTrue(((b_2) events.get(2)).c.metadata.isEmpty());
    }

    @Test
    public void deleteRemovesGivenEventsAndTheirMetadata() {
        put("cct", d_2.DEFAULT, "a", Map.of("k", "v"));
        put("cct", d_2.DEFAULT, "b", Map.of());
        put("cct", d_2.DEFAULT, "c", Map.of("k", "w"));
        List<b_2> firstTwo = store.d(store.a(), new j_2("cct", d_2.DEFAULT), 2);

        // Tag 22 with the two loaded events deletes them and their metadata, leaving c and its one
        // metadata row.
        assertNull(new CallbackRouter(uploader, 22, firstTwo).execute());

        assertEquals(1, count("SELECT count(*) FROM events WHERE payload = 'c'"));
        assertEquals(1, count("SELECT count(*) FROM events"));
        assertEquals(1, count("SELECT count(*) FROM event_metadata"));
        store.a().close();
        // An empty list still returns null with the database closed.
        assertNull(new CallbackRouter(uploader, 22, List.of()).execute());
    }

    @Test
    public void dropsAreRecordedPerLogSourceAsInvalidPayload() {
        HashMap<String, Integer> drops = new HashMap<>(Map.of("src1", 2, "src2", 5));

        // A second call for src1 adds to its row, so 2 + 3 gives 5. src2 keeps 5, and there is one
        // row per source.
        new CallbackRouter(uploader, 0, drops).execute();
        new CallbackRouter(uploader, 0, new HashMap<>(Map.of("src1", 3))).execute();

        String sql = "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?";
        assertEquals(5, count(sql, "src1", "INVALID_PAYLOD"));
        assertEquals(5, count(sql, "src2", "INVALID_PAYLOD"));
        assertEquals(2, count("SELECT count(*) FROM log_event_dropped"));
    }
}
