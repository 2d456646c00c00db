/*
 * Reads one Long preference from the store's first snapshot. It returns -1 when the snapshot or
 * key is missing.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadLongPreferenceTask(
    private val store: ContextDataStore,
    private val key: Preferences.Key<Long>
) {
    suspend fun execute(): Any {
        return (store.dataStore.data.firstOrNull() as Preferences?)?.get(key) ?: -1L
    }
}
