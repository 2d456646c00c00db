package app.input

/**
 * Invoked like a function via the operator; returns the client's status unchanged.
 */
internal class SyncTask(private val owner: MeasurementOwner) {

    /**
     * Gets the current measurement status from the client.
     */
    suspend operator fun invoke() = owner.client.getMeasurementStatus()
}
