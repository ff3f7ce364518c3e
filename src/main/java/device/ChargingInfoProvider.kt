/*
 * Reads the sticky battery-changed broadcast, registering a null receiver so nothing stays
 * registered. It reports charging when the status is charging or full; without that broadcast it
 * reports not charging with plug type 0.
 */
package device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** chargingType: BatteryManager's plug type (0 unplugged, 1 AC, 2 USB, 4 wireless). */
class ChargingStatus(val isCharging: Boolean, val chargingType: Int)

object ChargingInfoProvider {
    fun chargingStatus(context: Context): ChargingStatus {
        val battery: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        return ChargingStatus(charging, battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0)
    }
}
