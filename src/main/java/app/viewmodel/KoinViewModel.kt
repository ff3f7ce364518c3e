/*
 * Fetches or creates a ViewModel through a Koin factory and keeps it in the given ViewModelStore
 * under a key built from the qualifier, the name and the scope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// 生成 qualifier
fun buildQualifier(qualifier: Qualifier?, scope: Scope, qualifierName: String?): String? {
    // The key is the qualifier value, then the name, then the id of a non-root scope. For example,
    // qualifier "q", name "n" and scope id "s" give "qns". With no qualifier, no name and a root
    // scope it returns null.
    return if (qualifier == null && qualifierName == null && scope.isRoot) null
    else (qualifier?.value ?: "") + (qualifierName ?: "") + if (!scope.isRoot) scope.id else ""
}

// 通过 Koin 工厂从 ViewModelStore 获取 ViewModel
@KoinInternalApi
fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    qualifierName: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: ParametersDefinition? = null
): T {
    val javaClass = vmClass.java

    val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider(viewModelStore, factory, extras)
    val key = buildQualifier(qualifier, scope, qualifierName)
    // A null key makes ViewModelProvider fall back to its default class-based key.
    return if (key != null) provider[key, javaClass] else provider[javaClass]
}
