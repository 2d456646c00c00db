/*
 * Configuration, handler, callback and error types of the TAS SDK. The no-argument TasConfig means
 * no SSL bypass, no debug, 3 attempts and no user agent. @JvmOverloads gives Java a code-only
 * TasException constructor.
 */
package com.quatezo.tas_sdk.model

import com.quatezo.tas_sdk.TasAuthorizationDto

class TasConfig(
    val bypassSsl: Boolean,
    val debug: Boolean,
    val maxAttempts: Int,
    val userAgent: String?,
) {
    constructor() : this(false, false, 3, null)
}

interface AuthHandler {
    fun getAuthorizeUrl(): String
}

class AuthCallback(
    val onSuccess: ((TasAuthorizationDto) -> Unit)?,
    val onError: ((TasException) -> Unit)?,
)

enum class ExceptionCode { NetworkError, BrokenPhone, CellularDisable, UserNotFound, ConsentDenied, Unknown }

class TasException @JvmOverloads constructor(val code: ExceptionCode, message: String? = null) : Exception(message)
