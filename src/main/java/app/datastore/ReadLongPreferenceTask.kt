package app.datastore

import G6.z_2

class ReadLongPreferenceTask(
    private val store: ContextDataStore,
    private val key: d0.d_2
) {
    suspend fun execute(): Any {
        // -1L is returned both when there is no snapshot and when the key is unset.
        return (z_2.e(store.dataStore.data) as d0.a_2?)?.c(key) ?: -1L
    }
}
