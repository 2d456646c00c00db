/*
 * Robolectric tests for the preference store wrappers on the application context. Each test drives
 * a ContextDataStore or the shared prefsStore through the task, reader and filter classes, then
 * compares the results as maps keyed by plain key names. Store files sit under filesDir/datastore
 * as <name>.preferences_pb.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import app.functional.UnaryFunction
import app.prefs.*
import app.storage.PrefsSnapshotFilter
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Reads the whole store through ReadPreferenceTask and swaps each Preferences.Key for its
     * name, so assertions can use plain string maps. The cast to Map fails if the task returns
     * anything else.
     */
    private fun all(store: ContextDataStore) =
        (runBlocking { ReadPreferenceTask(store).execute() } as Map<*, *>).mapKeys { (it.key as androidx.datastore.preferences.core.Preferences.Key<*>).name }

    @Test
    fun corruptFileIsReplacedAndSharedPreferencesMigrate() {
        File(ctx.filesDir, "datastore").mkdirs()
        // A short byte sequence is written as the store's file before the store is opened; reading
        // must still give an empty map, not an error.
        File(ctx.filesDir, "datastore/bad.preferences_pb").writeBytes(byteArrayOf(10, 5))
        assertEquals(emptyMap<String, Any>(), all(ContextDataStore(ctx, "bad")))
        // commit() writes synchronously, so every value is on disk before the store named "old"
        // opens. The expected map shows each type kept as it was, e.g. 1 stays Int and 2L stays
        // Long.
        ctx.getSharedPreferences("old", 0).edit().putString("s", "x").putInt("i", 1).putLong("l", 2L)
            .putFloat("f", 3f).putBoolean("b", true).putStringSet("set", setOf("a")).commit()
        val expected = mapOf("s" to "x", "i" to 1, "l" to 2L, "f" to 3f, "b" to true, "set" to setOf("a"))
        assertEquals(expected, all(ContextDataStore(ctx, "old")))
    }

    @Test
    fun updateDataPersistsAndRefusesNestedEdit() {
        val store = ContextDataStore(ctx, "edit")
        store.updateData(UnaryFunction { (it as MutablePreferences)[stringPreferencesKey("k")] = "v1" })
        assertEquals(mapOf("k" to "v1"), all(store))
        assertTrue(String(File(ctx.filesDir, "datastore/edit.preferences_pb").readBytes()).contains("v1"))
        val e = assertThrows(IllegalStateException::class.java) {
            // The inner updateData runs inside the outer callback, and the store must refuse it
            // with IllegalStateException rather than run it.
            store.updateData(UnaryFunction { store.updateData(UnaryFunction { }) })
        }
        assertTrue(e.message!!.startsWith("Don't call JavaDataStorage.edit() from within an existing edit() callback."))
    }

    @Test
    fun longWrittenIsReadBackAndUnsetReadsMinusOne() = runBlocking {
        val store = ContextDataStore(ctx, "long")
        WriteLongPreferenceTask(store, longPreferencesKey("n"), 42L).execute()
        assertEquals(42L, ReadLongPreferenceTask(store, longPreferencesKey("n")).execute())
        // A key that was never written reads as -1, not null, and the read does not create it, as
        // the next assertion shows.
        assertEquals(-1L, ReadLongPreferenceTask(store, longPreferencesKey("unset")).execute())
        assertEquals(mapOf("n" to 42L), all(store))
    }

    @Test
    fun prefsReadersAndKeyFilter() = runBlocking {
        ctx.prefsStore.edit { it[stringPreferencesKey("name")] = "ann"; it[longPreferencesKey("age")] = 7L }
        val owner = PrefsOwner(ctx)
        val (s, l, m) = List(3) { Ref.ObjectRef<PrefValue?>() }
        val t = Ref.ObjectRef<String?>()
        StringPrefReader("name", owner, s).run()
        LongPrefReader("age", owner, l).run()
        StringPrefReader("missing", owner, m).run()
        StringPrefLoader("name", owner, t).run()
        // The reader classes wrap results in PrefValue.Single, even for a missing key
        // (Single(null)), while StringPrefLoader stores the bare string.
        assertEquals(listOf(PrefValue.Single("ann"), PrefValue.Single(7L), PrefValue.Single(null), "ann"),
            listOf(s.element, l.element, m.element, t.element))
        // Only listed keys that exist come back: "other" is absent and "name" is not listed.
        assertEquals(mapOf("age" to 7L), KeyFilterCollector(owner, listOf("age", "other")).run())
    }

    @Test
    fun snapshotFilterKeepsToSnapshotAndHeldKeys() {
        val shared = ctx.getSharedPreferences("snap", 0)
        shared.edit().putString("a", "new").putString("b", "b").putString("c", "c").commit()
        // Listed keys a and b are kept and c is dropped. For a, the value in the given Preferences
        // ("old") wins over the SharedPreferences value ("new").
        val out = PrefsSnapshotFilter(shared, setOf("a", "b"), preferencesOf(stringPreferencesKey("a") to "old")).run()
        assertEquals(mapOf("a" to "old", "b" to "b"), out.asMap().mapKeys { it.key.name })
    }
}
