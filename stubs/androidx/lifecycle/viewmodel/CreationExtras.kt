// Stand-in for androidx.lifecycle's CreationExtras (lifecycle-viewmodel is served only in its multiplatform shape): the extras
// handed to a ViewModel factory; none are read here.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    object Empty : CreationExtras()
}
