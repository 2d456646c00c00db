/*
 * Reads one String preference from the owner's DataStore by taking the first emitted snapshot,
 * then writes the raw value, or null when the key is absent, into the caller's ref.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class StringPrefLoader(
        private val key: String,
        private val owner: PrefsOwner,
        private val resultRef: Ref.ObjectRef<String?>,
) {
        suspend fun run() {
                val prefKey = stringPreferencesKey(key)
                resultRef.element =
                        owner.context.prefsStore.data.map { prefs -> prefs[prefKey] }.first()
        }
}
