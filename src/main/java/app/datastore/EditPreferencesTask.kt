package app.datastore

class EditPreferencesTask(
    private val store: ContextDataStore,
    private val transform: Function1<*, *>
) {
    suspend fun execute(): d0.a_2 {
        // The flag marks an edit already running on this thread; a nested edit would deadlock, so
        // it fails immediately.
        if (store.threadLocal.get() == true) throw IllegalStateException(
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                "This causes deadlocks, and is generally indicative of a code smell.\n" +
                "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
        )
        store.threadLocal.set(true)
        return try {
            g7.b_2.F(store.dataStore, StoreUpdateLambda(transform)) as d0.a_2
        } finally {
            store.threadLocal.set(false)
        }
    }
}
