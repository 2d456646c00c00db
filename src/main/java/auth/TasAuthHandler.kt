package auth

import com.quatezo.tas_sdk.model.AuthHandler

/** Default handler: the authorize URL is the system property [URL_PROPERTY] ("" when unset). */
class TasAuthHandler : AuthHandler {
    override fun getAuthorizeUrl(): String = System.getProperty(URL_PROPERTY, "")

    companion object {
        const val URL_PROPERTY = "com.quatezo.tas_sdk.AUTHORIZE_URL"
    }
}
