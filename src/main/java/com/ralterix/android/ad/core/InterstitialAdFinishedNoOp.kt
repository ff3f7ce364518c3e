/*
 * Defines a file-private callback with no parameters and an empty body, so calling it has no
 * effect.
 */
package com.ralterix.android.ad.core

private val InterstitialAdFinishedNoOp: () -> Unit = {}
