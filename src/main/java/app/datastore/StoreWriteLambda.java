/*
 * Suspend block that takes the MutablePreferences being edited and writes one Long under a fixed
 * key. create binds the preferences to a fresh instance that carries the same key and value.
 * invoke runs the body at once, so the write is done before invoke returns Unit.
 */
package app.datastore;

import app.functional.BinaryFunction;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Coroutine block that stores {@code newValue} under {@code key}. */
public final class StoreWriteLambda extends SuspendLambda implements BinaryFunction {
    /**
     * Receiver bound by create; an instance built by the constructor alone leaves it null.
     */
    public Object value;
    public final Long newValue;
    public final Preferences.Key key;

    public StoreWriteLambda(Preferences.Key preferencesKey, Long newValue, Continuation completion) {
        super(2, completion);
        this.key = preferencesKey;
        this.newValue = newValue;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StoreWriteLambda storeWriteLambda = new StoreWriteLambda(this.key, this.newValue, completion);
        storeWriteLambda.value = value;
        return storeWriteLambda;
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        StoreWriteLambda storeWriteLambda = (StoreWriteLambda) create((MutablePreferences) paramObject1, (Continuation) paramObject2);
        Unit unit = Unit.INSTANCE;
        storeWriteLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        MutablePreferences preferences = (MutablePreferences) this.value;
        // If the key is already present, its old value is replaced.
        preferences.set(this.key, this.newValue);
        return Unit.INSTANCE;
    }
}
