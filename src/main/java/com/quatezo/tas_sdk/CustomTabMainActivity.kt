/*
 * A pass-through activity. Launched with a URL extra, it opens that URL in a browser. Launched or
 * resumed with a data URI, it hands the URI to TasSDK and finishes.
 */
package com.quatezo.tas_sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Opens the consent page in the browser; the redirect that comes back here goes to the SDK. */
class CustomTabMainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Redirect data takes priority. The savedInstanceState check keeps a recreated activity
        // from opening the browser again, and a missing URL extra just finishes.
        if (!handleRedirect(intent) && savedInstanceState == null) {
            val url = intent.getStringExtra(EXTRA_URL)
            if (url == null) finish() else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    private fun handleRedirect(intent: Intent?): Boolean {
        val data = intent?.data ?: return false
        TasSDK.getInstance().handleRedirectUrl(data.toString())
        finish()
        return true
    }

    companion object {
        const val EXTRA_URL = "CustomTabMainActivity.extra_url"
    }
}
