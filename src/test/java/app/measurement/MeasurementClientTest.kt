/*
 * Robolectric tests that run the measurement client against the device MeasurementService, which
 * records registrations and can be given a status or a failure to return. Tasks go through
 * MeasurementOwner. Each test checks that calls reach the service, that results and errors come
 * back, and which calls are refused.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.MotionEvent
import app.input.*
import device.MeasurementService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest {
    private val device = MeasurementService(RuntimeEnvironment.getApplication())
    private val client = MeasurementClient(device)
    private val owner = MeasurementOwner(client)
    private val source = Uri.parse("app://source/1")
    private val trigger = Uri.parse("app://trigger/1")

    @Test
    fun registrationsReachTheDeviceService() = runBlocking {
        // The client uses the same manager instance the service hands out, which is why
        // registrations show up in the device's lists.
        assertSame(device.getSystemService(MeasurementManager::class.java), client.manager)
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
        HandleInputEventTask(owner, source, event).execute()
        HandleUriTask(owner, trigger).execute()
        assertEquals(listOf(source), device.sources)
        // assertSame checks that the very event object reaches the service.
        assertSame(event, device.sourceEvents.single())
        assertEquals(listOf(trigger), device.triggers)
    }

    @Test
    fun statusComesBackAndServiceErrorsReachTheCaller() = runBlocking {
        device.status = MeasurementManager.MEASUREMENT_API_STATE_ENABLED
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, SyncTask(owner)())
        device.failure = IllegalStateException("service down")
        val e = runCatching { HandleUriTask(owner, trigger).execute() }.exceptionOrNull()
        // The service's exception reaches the caller with its type and message intact, and the
        // failed trigger is not recorded.
        assertTrue(e is IllegalStateException && e.message == "service down")
        assertTrue(device.triggers.isEmpty())
    }

    @Test
    fun webAndDeletionCallsAreUnsupported() {
        for (call in listOf<suspend () -> Unit>({ client.registerWebSources(WebSourcesRequest()) },
            { client.registerWebTrigger(WebTriggerRequest()) }, { client.deleteRegistrations(DeletionRequest()) })) {
            // The calls are suspend lambdas, so each one runs under runBlocking inside
            // assertThrows.
            assertThrows(UnsupportedOperationException::class.java) { runBlocking { call() } }
        }
    }
}
