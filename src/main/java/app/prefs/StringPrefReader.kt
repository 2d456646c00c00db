/*
 * Reads one String preference from the owner's DataStore by taking the first emitted snapshot,
 * then writes it into the caller's ref wrapped in PrefValue.Single, which holds null when absent.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class StringPrefReader(
        private val key: String,
        private val owner: PrefsOwner,
        private val resultRef: Ref.ObjectRef<PrefValue?>,
) {
        suspend fun run() {
                val prefKey = stringPreferencesKey(key)
                resultRef.element =
                        owner.context.prefsStore.data.map { prefs -> PrefValue.Single(prefs[prefKey]) }.first()
        }
}
