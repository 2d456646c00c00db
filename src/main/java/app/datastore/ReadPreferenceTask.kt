package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadPreferenceTask(private val store: ContextDataStore) {

    suspend fun execute(): Any? {
        // A null snapshot yields an empty map instead of calling asMap() on null.
        val p = store.dataStore.data.firstOrNull() as Preferences?
        return if (p != null) p.asMap() else emptyMap<Preferences.Key<*>, Any>()
    }
}
