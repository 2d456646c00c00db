/*
 * Registers a measurement source from the URI and input event through the owner's client.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

internal class HandleInputEventTask(
    private val owner: MeasurementOwner,
    private val uri: Uri,
    private val event: InputEvent
) {

    suspend fun execute() {
        owner.client.registerSource(uri, event)
    }
}
