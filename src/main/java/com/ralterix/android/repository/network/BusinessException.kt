/*
 * Pairs an error code with a message, which also becomes the exception's own message.
 */
package com.ralterix.android.repository.network

data class BusinessException(
    val errorCode: Int = 0,
    val errorMessage: String? = null
) : Exception(errorMessage)
