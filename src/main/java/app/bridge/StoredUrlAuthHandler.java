package app.bridge;

import com.quatezo.tas_sdk.model.AuthHandler;
import com.vtnet.assistant.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

/** The app's TAS AuthHandler: authorizes at the URL stored by initSDK or configureUrl. */
public final class StoredUrlAuthHandler implements AuthHandler {
    public final MainActivity activity;
    public final FlutterEngine engine;

    public StoredUrlAuthHandler(MainActivity activity, FlutterEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public String getAuthorizeUrl() {
        return activity.authorizeUrl;
    }
}
