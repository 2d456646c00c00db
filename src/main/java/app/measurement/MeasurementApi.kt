package app.measurement

import android.net.Uri
import android.view.InputEvent

/** The attribution calls that the app.input tasks make, as suspend functions. */
interface MeasurementApi {
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent)

    suspend fun registerTrigger(uri: Uri)

    suspend fun getMeasurementStatus(): Int
}
