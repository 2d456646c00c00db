package app.datastore

class WriteLongPreferenceTask(
    private val store: ContextDataStore,
    private val key: d0.d_2,
    private val value: Long?
) {
    suspend fun execute(): Any? {
        // A null value is handed to the lambda as is.
        val writeLambda = StoreWriteLambda(key, value)
        return g7.b_2.F(store.dataStore, writeLambda)
    }
}
