/*
 * A file-private callback that accepts an Ad, ignores it and returns Unit.
 */
package com.ralterix.android.ad.core

private val InterstitialAdLoadedNoOp: (Ad) -> Unit = {}
