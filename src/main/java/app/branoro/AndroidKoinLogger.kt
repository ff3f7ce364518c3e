/*
 * Sends Koin's internal log messages to Android logcat under the tag "[Koin]", choosing the logcat
 * priority from each message's level.
 */
package app.branoro

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger(level: Level) : Logger(level){
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            // NONE is also written at error priority.
            Level.NONE -> Log.e("[Koin]", msg)
        }
    }
}
