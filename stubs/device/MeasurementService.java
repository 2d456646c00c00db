// Stand-in for the device's adservices measurement service, which Robolectric lacks: a context whose MeasurementManager answers from what this object records and holds.
package device;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class MeasurementService extends ContextWrapper {
    public final List<Uri> sources = new ArrayList<>();
    public final List<InputEvent> sourceEvents = new ArrayList<>();
    public final List<Uri> triggers = new ArrayList<>();
    /** What the service reports as the API status (MeasurementManager.MEASUREMENT_API_STATE_*). */
    public int status = MeasurementManager.MEASUREMENT_API_STATE_DISABLED;
    /** When set, each call fails with it, as a failing service does. */
    public Exception failure;
    private final MeasurementManager manager;

    public MeasurementService(Context base) {
        super(base);
        manager = new MeasurementManager(base) {
            @Override
            public void registerSource(Uri uri, InputEvent event, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
                answer(executor, receiver, () -> {
                    sources.add(uri);
                    sourceEvents.add(event);
                    return uri;
                });
            }

            @Override
            public void registerTrigger(Uri uri, Executor executor, OutcomeReceiver<Object, Exception> receiver) {
                answer(executor, receiver, () -> {
                    triggers.add(uri);
                    return uri;
                });
            }

            @Override
            public void getMeasurementApiStatus(Executor executor, OutcomeReceiver<Integer, Exception> receiver) {
                answer(executor, receiver, () -> status);
            }
        };
    }

    private <R> void answer(Executor executor, OutcomeReceiver<R, Exception> receiver, java.util.function.Supplier<R> call) {
        executor.execute(() -> {
            // When failure is set, call.get is skipped, so a failed call records no URI or event
            // and reads no status.
            if (failure != null) receiver.onError(failure);
            else receiver.onResult(call.get());
        });
    }

    @Override
    public Object getSystemService(String name) {
        // Only the measurement service name gets the recording manager; every other name goes to
        // the wrapped context.
        return MeasurementManager.MEASUREMENT_SERVICE.equals(name) ? manager : super.getSystemService(name);
    }
}
