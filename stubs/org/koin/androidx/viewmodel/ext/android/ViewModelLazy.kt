// Stand-in for koin-android's org.koin.androidx.viewmodel.ext.android (an .aar needing AndroidX): `by viewModel()` and
// `by activityViewModel()`, the owner's ViewModel of that class, made by Koin's definition when the store has none.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> = lazy { koinViewModel(this, T::class.java) }

inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> = lazy { koinViewModel(this, T::class.java) }

inline fun <reified T : ViewModel> Fragment.activityViewModel(): Lazy<T> =
    lazy { koinViewModel(requireActivity(), T::class.java) }

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> koinViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
    val factory = KoinViewModelFactory(modelClass.kotlin, GlobalContext.get().scopeRegistry.rootScope, null, null)
    return ViewModelProvider(owner.viewModelStore, factory, CreationExtras.Empty)[modelClass]
}
