/*
 * Exposes the process-wide lifecycle coroutine scope as a callable object, so report coroutines
 * run in a scope tied to the app process rather than to a single screen.
 */
package com.ralterix.android.ad.repository

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

internal object ReportHelperAppScope : () -> LifecycleCoroutineScope {

    override fun invoke(): LifecycleCoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
