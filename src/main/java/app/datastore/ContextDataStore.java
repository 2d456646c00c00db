package app.datastore;

import D6.BuildersKt;

import M2.CoroutineUtils;

import Z.DataStore;

import Z1.ReplaceFileCorruptionHandler;

import android.content.Context;

import app.functional.UnaryFunction;

import d0.MutablePreferences;

import u6.CallableReference;
import u6.Intrinsics;
import u6.PropertyReference1Impl;
import u6.Reflection;

import z6.KProperty;

public final class ContextDataStore {
    /**
     * Property reference that getValue needs to resolve the delegated store; index 0 is the only
     * entry.
     */
    public static final KProperty[] delegatedProperties;
    public final String name;
    public final ThreadLocal dataStoreThreadLocal = new ThreadLocal<>();
    public final DataStore dataStore;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(CallableReference.NO_RECEIVER, ContextDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        Reflection.INSTANCE.getClass();
        delegatedProperties = new KProperty[]{propertyReference1Impl};
    }

    public ContextDataStore(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // The store is resolved once, in the constructor, for this context and name; later calls
        // reuse the same instance.
        this.dataStore = CoroutineUtils.preferencesDataStore(name, new ReplaceFileCorruptionHandler(new DataStoreSetupLambda(this, 0), 1), new DataStoreSetupLambda(this, 1), 8).getValue(context, delegatedProperties[0]);
    }

    public final void updateData(UnaryFunction action) {
        // runBlocking blocks the calling thread until the edit completes; the returned preferences
        // are discarded.
        MutablePreferences preferences = (MutablePreferences) BuildersKt.runBlocking(new EditPreferencesTask(this, action, null));
    }
}
