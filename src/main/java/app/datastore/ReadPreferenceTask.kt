package app.datastore

import G6.z_2
import g6.s_2

class ReadPreferenceTask(private val store: ContextDataStore) {

    suspend fun execute(): Any? {
        // A null snapshot yields s_2.a instead of calling a() on null.
        val p = z_2.e(store.dataStore.data) as d0.a_2?
        return if (p != null) p.a() else s_2.a
    }
}
