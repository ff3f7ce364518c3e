// Stand-in for koin-android's org.koin.android.ext.android (an .aar needing AndroidX): get/inject on an
// Activity, Fragment or DialogFragment, from the started Koin.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext

inline fun <reified T : Any> ComponentCallbacks.get(): T = GlobalContext.get().get()

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { get<T>() }
