/*
 * Turns a TAS authorization into a success reply, posted through the activity's runOnUiThread.
 */
package app.bridge;

import com.quatezo.tas_sdk.TasAuthorizationDto;
import com.vtnet.assistant.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** TAS success: replies on the UI thread with the authorization's values. */
public final class TasSuccessCallback implements Function1<TasAuthorizationDto, Unit> {
    public final MainActivity activity;
    public final int tag;
    public final M5.k result;

    public TasSuccessCallback(MainActivity activity, int tag, M5.k result) {
        this.activity = activity;
        this.tag = tag;
        this.result = result;
    }

    @Override
    public Unit invoke(TasAuthorizationDto authorization) {
        // Only params is sent; paramsWithoutCode and consentDetails stay on this side.
        activity.runOnUiThread(() -> result.success(authorization.getParams()));
        return Unit.INSTANCE;
    }
}
