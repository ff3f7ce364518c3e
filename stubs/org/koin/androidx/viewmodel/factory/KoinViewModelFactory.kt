// Stand-in for koin-android's org.koin.androidx.viewmodel.factory.KoinViewModelFactory (an .aar needing AndroidX): makes a
// ViewModel from the scope's definition of its class.
package org.koin.androidx.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val params: ParametersDefinition?,
) : ViewModelProvider.Factory {
    /**
     * The extras are ignored, so no SavedStateHandle reaches the ViewModel, unlike with
     * koin-android.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        scope.get(kClass, qualifier, params)
}
