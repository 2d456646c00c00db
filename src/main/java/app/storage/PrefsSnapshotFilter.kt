/*
 * Builds and returns a new Preferences object from sourceData plus the chosen SharedPreferences
 * entries, rather than writing into either store. Selection happens first, then each surviving
 * value's runtime type picks the matching typed DataStore key.
 */
package app.storage

import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

// Copies shared preference entries (limited to prefsSnapshot when given) that the current data does not hold yet.
class PrefsSnapshotFilter(
        private val sharedPrefs: SharedPreferences,
        private val prefsSnapshot: Set<String>?,
        private val sourceData: Preferences
) {

        @Suppress("UNCHECKED_CAST")
        fun run(): Preferences {
                // Names of keys already in the DataStore data; these win over SharedPreferences,
                // so an existing "theme" entry keeps its DataStore value.
                val excludedKeys = sourceData.asMap().keys.map { it.name }

                // A null prefsSnapshot lets every key through, but a non-null set, even an empty
                // one, limits copying to listed keys, so an empty set copies nothing. Set values
                // are rebuilt with toSet so the result does not share the set instance returned by
                // SharedPreferences.
                val filteredEntries =
                        sharedPrefs.all
                                .filter { (key, _) -> prefsSnapshot?.let { key in it } ?: true }
                                .mapValues { (_, value) ->
                                        if (value is Set<*>) value.toSet() else value
                                }
                                .filter { (key, _) -> key !in excludedKeys }

                // Mutable copy, so sourceData itself stays unchanged.
                val filteredSource = sourceData.toMutablePreferences()

                // A value whose type matches no branch is skipped silently. Set entries are cast
                // unchecked to Set<String>, as SharedPreferences string sets hold.
                filteredEntries.forEach { (key, value) ->
                        when (value) {
                                is String ->
                                        filteredSource[androidx.datastore.preferences.core.stringPreferencesKey(key)] =
                                                value
                                is Int ->
                                        filteredSource[androidx.datastore.preferences.core.intPreferencesKey(key)] =
                                                value
                                is Long ->
                                        filteredSource[androidx.datastore.preferences.core.longPreferencesKey(key)] =
                                                value
                                is Float ->
                                        filteredSource[androidx.datastore.preferences.core.floatPreferencesKey(key)] =
                                                value
                                is Boolean ->
                                        filteredSource[androidx.datastore.preferences.core.booleanPreferencesKey(key)] =
                                                value
                                is Set<*> ->
                                        filteredSource[stringSetPreferencesKey(key)] =
                                                value as Set<String>
                        }
                }

                // Freezes the merged copy back into read-only Preferences.
                return filteredSource.toPreferences()
        }
}
