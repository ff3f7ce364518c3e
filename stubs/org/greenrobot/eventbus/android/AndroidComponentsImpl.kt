// Stand-in for EventBus's Android library (org.greenrobot:eventbus is an aar; only eventbus-java is a plain jar): the class eventbus-java looks for on Android, with main-looper delivery.
package org.greenrobot.eventbus.android

import org.greenrobot.eventbus.Logger
import org.greenrobot.eventbus.MainLooperSupport

class AndroidComponentsImpl : AndroidComponents(Logger.JavaLogger("EventBus"), MainLooperSupport())
