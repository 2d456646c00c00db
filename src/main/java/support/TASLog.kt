/*
 * Writes debug lines under the tag TasSDK; i() returns the object itself.
 */
package support

import android.util.Log

object TASLog {
    private const val TAG = "TasSDK"

    fun i(): TASLog = this

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
