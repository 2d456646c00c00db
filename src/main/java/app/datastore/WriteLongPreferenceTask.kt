/*
 * Writes a Long under one key through a single DataStore edit. It returns the Preferences that
 * result from that edit.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class WriteLongPreferenceTask(
    private val store: ContextDataStore,
    private val key: Preferences.Key<Long>,
    private val value: Long?
) {
    suspend fun execute(): Any? {
        val writeLambda = StoreWriteLambda(key, value, null)
        return store.dataStore.edit(writeLambda as suspend (MutablePreferences) -> Unit)
    }
}
