package app.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import app.storage.PrefsSnapshotFilter;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Setup parts of a ContextDataStore: tag 0 gives the empty preferences that replace a corrupt
 * file; tag 1, given the context, the migrations list, whose one migration copies the store's
 * same-named SharedPreferences into it (they are kept). Raw, as each tag hands it to a
 * differently typed parameter.
 */
public final class DataStoreSetupLambda implements Function1 {
    private final ContextDataStore store;
    private final int tag;

    public DataStoreSetupLambda(ContextDataStore store, int tag) {
        this.store = store;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object param) {
        if (tag == 0) {
            return PreferencesFactory.createEmpty();
        }
        SharedPreferences shared = ((Context) param).getSharedPreferences(store.name, Context.MODE_PRIVATE);
        return Collections.singletonList(new DataMigration<Preferences>() {
            @Override
            public Object shouldMigrate(Preferences current, Continuation<? super Boolean> continuation) {
                return !shared.getAll().isEmpty();
            }

            @Override
            public Object migrate(Preferences current, Continuation<? super Preferences> continuation) {
                return new PrefsSnapshotFilter(shared, null, current).run();
            }

            @Override
            public Object cleanUp(Continuation<? super Unit> continuation) {
                return Unit.INSTANCE;
            }
        });
    }
}
