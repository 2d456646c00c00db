/*
 * Hands the key list to owner.collectFiltered and returns its result unchanged.
 */
package app.prefs

internal class KeyFilterCollector(
        private val owner: PrefsOwner,
        private val keys: List<String>,
) {
        suspend fun run(): PreferencesMap = owner.collectFiltered(keys)
}
