// Stand-in for androidx.lifecycle's ViewModel (lifecycle-viewmodel is served only in its multiplatform shape): a ViewModel
// whose viewModelScope is cancelled when its ViewModelStore is cleared.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal var scope: CoroutineScope? = null

    internal fun clear() {
        scope?.cancel()
    }
}

/** Runs on the main thread; cancelled when the ViewModel is cleared. */
val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(this) {
        // A scope first made after clear() stays active here; androidx cancels it at once.
        scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it }
    }
