package app.prefs

import androidx.datastore.preferences.preferencesDataStore
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/** Stored entries by key name. */
typealias PreferencesMap = Map<String, Any>

/** The app's key-value preferences store, one per process. */
val Context.prefsStore: DataStore<Preferences> by preferencesDataStore("FlutterSharedPreferences")

class PrefsOwner(val context: Context) {
        /** The stored entries whose names are in [keys]. */
        suspend fun collectFiltered(keys: List<String>): PreferencesMap =
                context.prefsStore.data.first().asMap().mapKeys { it.key.name }.filterKeys { it in keys }
}
