/*
 * Process-wide slots for one instance and the app context; @Volatile makes a write on one thread
 * visible to others.
 */
package phoneinfo

import android.content.Context
import network.CellularNetworkManager

class TASPhoneInfoSingleton(val networkManager: CellularNetworkManager) {
    companion object {
        @Volatile
        var instance: TASPhoneInfoSingleton? = null

        @Volatile
        var appContext: Context? = null
    }
}
