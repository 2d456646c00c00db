// Stand-in for Firebase Messaging's intent service: a(intent) finishes the handling of an intent.
package J4;

import android.content.Intent;

public interface h_2 {
    void a(Intent intent);
}
