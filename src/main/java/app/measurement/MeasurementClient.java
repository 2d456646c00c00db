/*
 * Adapts the platform MeasurementManager to Kotlin suspend calls. Each supported call builds a
 * cancellable continuation and hands the manager a DirectExecutor and a
 * ContinuationOutcomeReceiver tied to it. It then returns getResult, which is either the
 * coroutine-suspended marker or the finished value. Web sources, web triggers and deletions go to
 * UnsupportedStubs instead of the manager.
 */
package app.measurement;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import S.UnsupportedStubs;

import androidx.core.os.ContinuationOutcomeReceiver;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementClient implements MeasurementApi {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService(MeasurementManager.class);
        // getSystemService returns null where the service is absent, so construction fails there
        // instead of at the first call.
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        this.manager = (MeasurementManager) systemService;
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        // The continuation is intercepted so that resumption dispatches through the caller's
        // dispatcher, and mode 1 makes it cancellable. initCancellability must run before the
        // receiver can resume it, because that call links it to the caller's job.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        this.manager.registerSource(uri, inputEvent, new DirectExecutor(), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        // If the receiver has already resumed, getResult returns the value or throws the error;
        // otherwise it returns the suspended marker, which must be passed back unchanged.
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // The finished value is discarded, so the caller learns only that the call completed.
        return Unit.INSTANCE;
    }

    public Object getMeasurementStatus(Continuation<? super Integer> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        this.manager.getMeasurementApiStatus(new DirectExecutor(), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        // Unlike the register calls, this result is returned as it is, so the Integer status
        // reaches the caller.
        return cancellableContinuationImpl.getResult();
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        this.manager.registerTrigger(uri, new DirectExecutor(), new ContinuationOutcomeReceiver(cancellableContinuationImpl));
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerWebSources(WebSourcesRequest webSourcesRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        UnsupportedStubs.unsupportedWebSources();
        // the call above always throws
        throw null;
    }

    public Object registerWebTrigger(WebTriggerRequest webTriggerRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        UnsupportedStubs.unsupportedWebTrigger();
        // the call above always throws
        throw null;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
        UnsupportedStubs.unsupportedDeletion();
        // the call above always throws
        throw null;
    }
}
