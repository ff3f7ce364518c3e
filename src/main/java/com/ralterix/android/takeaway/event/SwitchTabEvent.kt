/*
 * Event holding a tab index; the index is not range-checked here.
 */
package com.ralterix.android.takeaway.event

import androidx.annotation.Keep

@Keep
data class SwitchTabEvent(val index: Int)
