// Stand-in for EventBus's Android library (an aar, not a plain jar): ThreadMode.MAIN runs on Android's main looper (in this package to reach EventBus.invokeSubscriber).
package org.greenrobot.eventbus

import android.os.Handler
import android.os.Looper

class MainLooperSupport : MainThreadSupport {
    override fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    override fun createPoster(eventBus: EventBus) = Poster { subscription, event ->
        Handler(Looper.getMainLooper()).post { eventBus.invokeSubscriber(subscription, event) }
    }
}
