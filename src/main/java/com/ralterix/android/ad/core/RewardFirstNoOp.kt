/*
 * A file-private callback that takes no arguments and does nothing when invoked.
 */
package com.ralterix.android.ad.core

private val RewardFirstNoOp: () -> Unit = {}
