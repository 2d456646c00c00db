/*
 * Suspend block whose receiver is the MutablePreferences being edited. create binds that receiver
 * to a fresh instance, and invoke runs the body at once. As a result, action edits the preferences
 * in place and the block always yields Unit.
 */
package app.datastore;

import app.functional.BinaryFunction;
import app.functional.UnaryFunction;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Coroutine block that hands the mutable preferences to {@code action}. */
public final class StoreUpdateLambda extends SuspendLambda implements BinaryFunction {
    /**
     * Receiver bound by create; it is null on an instance built by the constructor alone.
     */
    public Object value;
    public final UnaryFunction action;

    public StoreUpdateLambda(UnaryFunction action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StoreUpdateLambda storeUpdateLambda = new StoreUpdateLambda(this.action, completion);
        storeUpdateLambda.value = value;
        return storeUpdateLambda;
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // Each call works on its own copy, so concurrent invocations never share the receiver
        // field.
        StoreUpdateLambda storeUpdateLambda = (StoreUpdateLambda) create((MutablePreferences) paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        storeUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // A failed resume result is rethrown here, before the preferences are touched.
        ResultKt.throwOnFailure(paramObject);
        MutablePreferences preferences = (MutablePreferences) this.value;
        this.action.invoke(preferences);
        return Unit.INSTANCE;
    }
}
