/*
 * Runs a single DataStore edit with the given transform. A thread-local flag on the store stops
 * nested edits on the same thread.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.functional.UnaryFunction

class EditPreferencesTask(
    private val store: ContextDataStore,
    private val transform: Function1<*, *>
) {
    suspend fun execute(): Preferences {
        // A true flag means an edit is already running on this thread, and nesting it would
        // deadlock.
        if (store.dataStoreThreadLocal.get() == true) throw IllegalStateException(
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                "This causes deadlocks, and is generally indicative of a code smell.\n" +
                "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
        )
        store.dataStoreThreadLocal.set(true)
        return try {
            store.dataStore.edit(StoreUpdateLambda(transform as UnaryFunction, null) as suspend (MutablePreferences) -> Unit)
        } finally {
            // Clearing the flag in finally means a failed edit does not block later ones.
            store.dataStoreThreadLocal.set(false)
        }
    }
}
