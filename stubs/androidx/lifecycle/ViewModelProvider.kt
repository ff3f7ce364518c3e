// Stand-in for androidx.lifecycle's ViewModelProvider (lifecycle-viewmodel is served only in its multiplatform shape): gets a
// store's ViewModel by key, making it with the factory when the store has none of that class.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val defaultCreationExtras: CreationExtras,
) {
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName, modelClass)

    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing)
        }
        return factory.create(modelClass, defaultCreationExtras).also { store.put(key, it) }
    }
}
