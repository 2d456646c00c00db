package app.datastore;

import app.functional.BinaryFunction;

import d0.MutablePreferences;
import d0.PreferencesKey;

import f6.Unit;

import j7.ResultKt;

import k6.Continuation;

import l6.CoroutineSingletons;

import m6.SuspendLambda;

/** Coroutine block that stores {@code newValue} under {@code key}. */
public final class StoreWriteLambda extends SuspendLambda implements BinaryFunction {
    public Object value;
    /**
     * Passed to set exactly as given, null included.
     */
    public final Long newValue;
    public final PreferencesKey key;

    public StoreWriteLambda(PreferencesKey preferencesKey, Long newValue, Continuation completion) {
        super(2, completion);
        this.key = preferencesKey;
        this.newValue = newValue;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Long newValue = this.newValue;
        // Each new instance shares the same key and newValue; only the preferences argument
        // differs per run.
        StoreWriteLambda storeWriteLambda = new StoreWriteLambda(this.key, newValue, completion);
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
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resume argument carries a failure; invoke always passes Unit, so
        // this passes on that path.
        ResultKt.throwOnFailure(paramObject);
        MutablePreferences preferences = (MutablePreferences) this.value;
        Long newValue = this.newValue;
        preferences.set(this.key, newValue);
        return Unit.INSTANCE;
    }
}
