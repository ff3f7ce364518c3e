// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process is Android-only, not served): the app's lifecycle,
// STARTED/RESUMED while any activity is, and PAUSED/STOPPED only 700 ms after the last one, so that moving between
// activities does not count as leaving the app. The stand-in activities report to it; an activity of a new Application
// (a new process, as Robolectric starts one for each test) starts it anew.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var started = 0
    private var resumed = 0
    private val delayedLeave = Runnable {
        if (resumed == 0 && registry.currentState == Lifecycle.State.RESUMED) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (started == 0 && registry.currentState == Lifecycle.State.STARTED) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override val lifecycle: Lifecycle
        get() = registry

    companion object {
        private var instance = ProcessLifecycleOwner()
        private var application: Application? = null

        @JvmStatic
        fun get(): LifecycleOwner = instance

        @JvmStatic
        fun activityCreated(activity: Activity) {
            if (activity.application !== application) {
                application = activity.application
                instance = ProcessLifecycleOwner()
            }
        }

        @JvmStatic
        fun activityStarted() {
            with(instance) {
                started++
                if (registry.currentState == Lifecycle.State.CREATED) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }
        }

        @JvmStatic
        fun activityResumed() {
            with(instance) {
                resumed++
                handler.removeCallbacks(delayedLeave)
                if (registry.currentState == Lifecycle.State.STARTED) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
        }

        @JvmStatic
        fun activityPaused() {
            with(instance) {
                resumed--
                handler.postDelayed(delayedLeave, 700)
            }
        }

        @JvmStatic
        fun activityStopped() {
            with(instance) {
                started--
                if (started == 0 && registry.currentState == Lifecycle.State.STARTED) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }
        }
    }
}
