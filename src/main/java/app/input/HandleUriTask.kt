/*
 * Registers a measurement trigger for the URI through the owner's client.
 */
package app.input

import android.net.Uri

internal class HandleUriTask(
    private val owner: MeasurementOwner,
    private val uri: Uri
) {

    suspend fun execute() {
        owner.client.registerTrigger(uri)
    }
}
