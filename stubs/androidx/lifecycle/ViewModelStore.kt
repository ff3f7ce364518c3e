// Stand-in for androidx.lifecycle's ViewModelStore (lifecycle-viewmodel is served only in its multiplatform shape): keeps
// ViewModels by key and clears them all at the owner's end.
package androidx.lifecycle

class ViewModelStore {
    private val map = HashMap<String, ViewModel>()

    internal operator fun get(key: String): ViewModel? = map[key]

    internal fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
