/*
 * Turns a TasException into an error reply, posted through the activity's runOnUiThread.
 */
package app.bridge;

import com.quatezo.tas_sdk.model.TasException;
import com.vtnet.assistant.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** TAS error: replies on the UI thread with the exception's code and message. */
public final class TasErrorCallback implements Function1<TasException, Unit> {
    public final MainActivity activity;
    public final int tag;
    public final M5.k result;

    public TasErrorCallback(MainActivity activity, int tag, M5.k result) {
        this.activity = activity;
        this.tag = tag;
        this.result = result;
    }

    @Override
    public Unit invoke(TasException exception) {
        // The error code is the ExceptionCode constant's name, such as "ConsentDenied", and the
        // reply carries the exception message and no details.
        activity.runOnUiThread(() -> result.error(exception.getCode().name(), exception.getMessage(), null));
        return Unit.INSTANCE;
    }
}
