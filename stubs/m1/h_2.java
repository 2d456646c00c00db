// Stand-in for the transport runtime's SQLite event store (not served under this name).
package m1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores transport events and per-source dropped-event counts in a SQLite database whose tables
 * are created from SCHEMA on construction.
 */
public final class h_2 {
    static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, payload TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY,"
                + " event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))",
    };

    public final a_2 d;
    private final SQLiteDatabase db;

    /** Opens or creates the database at path (":memory:" keeps it in memory). */
    public h_2(String path, a_2 config) {
        d = config;
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.setForeignKeyConstraintsEnabled(true);
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    public SQLiteDatabase a() {
        return db;
    }

    public ArrayList<b_2> d(SQLiteDatabase database, f1.j_2 context, int limit) {
        ArrayList<b_2> events = new ArrayList<>();
        Cursor cursor = database.query("events", new String[]{"_id", "payload"},
                "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.c.ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // In this stub each loaded event gets an empty metadata map, although the
                // event_metadata table exists; the transport runtime's store reads an event's
                // metadata rows back with it.
                events.add(new b_2(cursor.getLong(0), context.backendName, new f1.i_2(cursor.getString(1), Map.of())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public void e(long count, i1.c_2 reason, String logSource) {
        db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)"
                + " ON CONFLICT (log_source, reason) DO UPDATE"
                + " SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.name(), count});
    }

    /** The events' ids as "(id1,id2,...)". */
    public static String g(Iterable<b_2> events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<b_2> iterator = events.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().a);
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }
}
