/*
 * Tests NearFragment in a bare FragmentActivity, controlling its input through the location
 * permissions and a last known GPS fix set on the shadow of Android's LocationManager. Each test
 * sets the permissions and the fix before openNearbyTab, so both are in place when the fragment is
 * added and the main looper is idled. The views and texts helpers walk the whole tree by id, so
 * titles, distances and the openLocation button are found under Q0 whatever their positions.
 * Distances are parsed back into metres to check order and range.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.useAdServer
import com.ralterix.android.takeaway.ui.activity.NavDestinationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The nearby-food tab over the AMap stand-ins: a fix set through Android's location manager, the local POI file. */
@RunWith(RobolectricTestRunner::class)
class NearFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Coarse first, then fine; the permission request is later checked to carry the names in this
     * same order.
     */
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    private fun fixAt(latitude: Double, longitude: Double) {
        // Only latitude and longitude are set, and the fix is stored as GPS_PROVIDER's last known
        // location.
        val location = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    private fun openNearbyTab(): FragmentActivity {
        useAdServer()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A commit is queued, not run at once, so the main looper is idled to add the fragment's
        // views before returning.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NearFragment.newInstance(), null).commitAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Depth-first walk that collects every view with the id, parents before children.
     */
    private fun views(root: View, id: Int): List<View> = buildList {
        fun walk(view: View) {
            if (view.id == id) add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }

    private fun texts(root: View, id: Int) = views(root, id).map { (it as TextView).text.toString() }

    @Test
    fun withLocationGrantedTheListShowsNearbyFoodNearestFirstWithDistances() {
        shadowOf(app).grantPermissions(*locationPermissions)
        fixAt(30.2745, 120.1600)
        val activity = openNearbyTab()
        val list = activity.findViewById<View>(R.id.Q0)

        val titles = texts(list, R.id.tv_title)
        assertEquals("武林广场砂锅饭", titles.first())
        // These two titles must be absent for this fix.
        assertTrue("湖滨书店" !in titles && "滨江火锅城" !in titles)
        // A label is a prefix, a number and a unit: "距您850m" gives 850 and "距您1.2km" gives 1200,
        // since "km" drops two characters and is multiplied by 1000, while "m" drops one.
        val metres = texts(list, R.id.tv_distance).map { text ->
            val km = text.endsWith("km")
            val number = text.removePrefix("距您").dropLast(if (km) 2 else 1).toFloat()
            if (km) number * 1000 else number
        }
        assertEquals(titles.size, metres.size)
        // Equal to its sorted copy means nearest first, and the last value shows every place is
        // within 5000 m.
        assertEquals(metres.sorted(), metres)
        assertTrue(metres.last() <= 5000f)
        assertEquals("杭州市", activity.findViewById<TextView>(R.id.locationCity).text.toString())
        // When places are listed, no openLocation button is present.
        assertTrue(views(list, R.id.openLocation).isEmpty())
    }

    @Test
    fun tappingAPlaceOpensItsDestinationWithNameAndAddress() {
        shadowOf(app).grantPermissions(*locationPermissions)
        fixAt(30.2745, 120.1600)
        val activity = openNearbyTab()
        val row = views(activity.findViewById(R.id.Q0), R.id.tv_title).first { (it as TextView).text == "湖滨小面馆" }
        // Walks up from the title to the first ancestor that has a click listener and clicks it,
        // so the test does not depend on which view holds the listener.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // Robolectric only records the Intent, so the destination activity is built from it here.
        val intent = shadowOf(activity).nextStartedActivity
        val destination = Robolectric.buildActivity(NavDestinationActivity::class.java, intent).setup().get()
        assertEquals("湖滨小面馆", destination.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("杭州市-上城区-延安路101号", destination.findViewById<TextView>(R.id.tv_address).text.toString())
        assertTrue(destination.findViewById<TextView>(R.id.tv_distance).text.startsWith("距您"))
    }

    @Test
    fun withLocationDeniedTheEmptyHeaderShowsAndItsButtonAsksAgainThenAGrantShowsTheList() {
        shadowOf(app).denyPermissions(*locationPermissions)
        val activity = openNearbyTab()
        val list = activity.findViewById<View>(R.id.Q0)
        assertTrue(texts(list, R.id.tv_title).isEmpty())

        views(list, R.id.openLocation).single().performClick()
        // The permission request shows up as an Intent started for a result, carrying the
        // requested names.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(locationPermissions.toList(), request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList())

        // the user grants it
        shadowOf(app).grantPermissions(*locationPermissions)
        fixAt(30.2745, 120.1600)
        // Returns a result of 0, PERMISSION_GRANTED, for both names, using the same extras as the
        // request, so the activity delivers the grant to the fragment.
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", locationPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(0, 0))
        )
        // The list is only refilled once the main looper has run the work queued by the result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("武林广场砂锅饭", texts(list, R.id.tv_title).first())
    }

    @Test
    fun noPlacesNearTheFixShowsTheEmptyHeader() {
        shadowOf(app).grantPermissions(*locationPermissions)
        // For a fix with no places in range there are no titles, and exactly one openLocation
        // button is shown.
        fixAt(39.9087, 116.3975)
        val list = openNearbyTab().findViewById<View>(R.id.Q0)
        assertTrue(texts(list, R.id.tv_title).isEmpty())
        assertNotNull(views(list, R.id.openLocation).singleOrNull())
    }
}
