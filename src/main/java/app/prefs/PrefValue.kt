package app.prefs

/** A value read from the preferences store; null when the key is not set. */
sealed class PrefValue {
        data class Single(val value: Any?) : PrefValue()
}
