// Stand-in for androidx.core's OutcomeReceiver-to-continuation adapter (AAR only): resumes the continuation once, with the result or the error.
package androidx.core.os;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ContinuationOutcomeReceiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
    private final Continuation<? super R> continuation;
    private final AtomicBoolean resumed = new AtomicBoolean();

    public ContinuationOutcomeReceiver(Continuation<? super R> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        if (resumed.compareAndSet(false, true)) continuation.resumeWith(result);
    }

    @Override
    public void onError(E error) {
        if (resumed.compareAndSet(false, true)) continuation.resumeWith(ResultKt.createFailure(error));
    }
}
