/*
 * Opens a Preferences DataStore under the caller's name through the Kotlin preferencesDataStore
 * delegate and exposes a blocking update. The delegate receives a corruption handler and a
 * migrations producer, and both are built from DataStoreSetupLambda with this instance.
 */
package app.datastore;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import androidx.datastore.core.DataStore;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;

import android.content.Context;

import app.functional.UnaryFunction;

import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class ContextDataStore {
    /**
     * The delegate's getValue needs a KProperty, so a reflective reference to the dataStore
     * property is built once per class.
     */
    public static final KProperty[] delegatedProperties;
    public final String name;
    public final ThreadLocal dataStoreThreadLocal = new ThreadLocal<>();
    public final DataStore<Preferences> dataStore;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(CallableReference.NO_RECEIVER, ContextDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        Reflection.property1(propertyReference1Impl);
        delegatedProperties = new KProperty[]{propertyReference1Impl};
    }

    public ContextDataStore(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // The delegate is resolved once, here, with the given context, and the resulting DataStore
        // is kept for every later update.
        this.dataStore = (DataStore<Preferences>) PreferenceDataStoreDelegateKt.preferencesDataStore(name, new ReplaceFileCorruptionHandler(new DataStoreSetupLambda(this, 0)), new DataStoreSetupLambda(this, 1)).getValue(context, delegatedProperties[0]);
    }

    public final void updateData(UnaryFunction action) throws InterruptedException {
        // runBlocking holds the calling thread until EditPreferencesTask finishes with action,
        // which is why InterruptedException is declared; a UI thread that calls this stalls for
        // the whole write.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new EditPreferencesTask(this, action).execute(continuation));
    }
}
