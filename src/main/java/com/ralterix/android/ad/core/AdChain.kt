package com.ralterix.android.ad.core

/**
 * Handed to the privacy dialog: proceed on agree (the block runs, then the flow goes on), cancel
 * on disagree.
 */
interface AdChain {
    /**
     * The block runs before the flow goes on, so its effects, such as consent state, are in place
     * first.
     */
    fun proceed(block: () -> Unit)

    fun cancel()
}
