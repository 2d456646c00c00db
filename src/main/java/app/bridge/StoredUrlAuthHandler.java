package app.bridge;

import com.quatezo.tas_sdk.model.AuthHandler;
import com.vtnet.assistant.MainActivity;

/** The app's TAS AuthHandler: authorizes at the URL stored by initSDK or configureUrl. */
public final class StoredUrlAuthHandler implements AuthHandler {
    public final MainActivity activity;
    public final E5.c_2 engine;

    public StoredUrlAuthHandler(MainActivity activity, E5.c_2 engine) {
        this.activity = activity;
        this.engine = engine;
    }

    @Override
    public String getAuthorizeUrl() {
        return activity.authorizeUrl;
    }
}
