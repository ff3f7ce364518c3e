package com.ralterix.android.takeaway.utils

/**
 * Result of a WeChat sign-in or payment callback: code carries the sign-in code.
 */
data class TxResult(val success: Boolean, val message: String = "", val code: String? = null)
