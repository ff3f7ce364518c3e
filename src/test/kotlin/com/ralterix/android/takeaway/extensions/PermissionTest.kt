/*
 * Drives a location permission request to refusal. With both location permissions denied, the
 * request goes out as an activity for result, and the test answers it with every permission
 * refused. It then expects the callback's denied list, a dialog explaining the need, and a confirm
 * button that opens the app's details settings.
 */
package com.ralterix.android.takeaway.extensions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.takeaway.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    @Test
    fun aDeniedLocationPermissionLeadsToTheSettingsDialog() {
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var denied: List<String>? = null
        activity.requestLocationPermission(locationPermissionList) { _, _, deniedList -> denied = deniedList }

        // the system asks the user, who refuses
        val request = shadowOf(activity).nextStartedActivityForResult
        // The extras mirror the platform's permission result: the requested names and, for each
        // one, -1, the value of PackageManager.PERMISSION_DENIED.
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", locationPermissionList.toTypedArray())
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(-1, -1))
        )
        // Runs the work that the result posted to the main looper, such as the callback and the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(locationPermissionList, denied)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog says navigation needs the location permission to get the current position.
        assertEquals("导航功能需要申请定位权限，用于获取您当前位置", dialog.findViewById<TextView>(R.id.tv_content).text)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
