package com.ralterix.android.extrainfo.network

/**
 * errorMessage also becomes the Exception message; errorCode defaults to 0.
 */
data class BusinessException(val errorCode: Int = 0, val errorMessage: String? = null) : Exception(errorMessage)
