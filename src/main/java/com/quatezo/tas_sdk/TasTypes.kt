/*
 * Authorization result types, plus TasSDKPlugin.callback, a @Volatile slot so that a callback set
 * on one thread is seen on others.
 */
package com.quatezo.tas_sdk

data class ConsentDetailsDto(
    val authorizationCode: String?,
    val opId: String?,
    val consentId: String?,
    val signature: String?,
)

data class TasAuthorizationDto(
    val params: Map<String, String>,
    val paramsWithoutCode: Map<String, String>,
    val consentDetails: ConsentDetailsDto,
)

object TasSDKPlugin {
    @Volatile
    var callback: ((TasAuthorizationDto) -> Unit)? = null
}
