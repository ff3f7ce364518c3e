/*
 * Shows a destination handed in through intent extras on an AMap MapView, with its name, address
 * and straight-line distance from LocationHelper's last fix. Tapping locate asks LocationHelper
 * for a new fix, and each update redraws the distance. The MapView receives onCreate, onResume,
 * onPause and onDestroy from the activity's own lifecycle.
 */
package com.ralterix.android.takeaway.ui.activity

import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.ralterix.android.takeaway.databinding.ActivityNavDestinationBinding
import com.ralterix.android.takeaway.extensions.formatDistance
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.LocationHelper

/** A POI on the map with its name, address and distance from the last fix; the locate button takes a new fix. */
class NavDestinationActivity : BaseActivity(), LocationHelper.LocationListener {

    private lateinit var mDataBinding: ActivityNavDestinationBinding

    /**
     * (0,0) stays as the destination when the intent carries no LatLng.
     */
    private var destination = LatLng(0.0, 0.0)

    override fun createContentView(): View {
        mDataBinding = ActivityNavDestinationBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView needs the saved state passed into its own onCreate.
        mDataBinding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        // A missing extra keeps the current destination rather than setting it to null.
        destination = intent.getParcelableExtra(KEY_LAT_LNG) ?: destination
        // The same title extra fills both the title bar and the name line.
        mDataBinding.titleBar.actionText.text = intent.getStringExtra(KEY_TITLE)
        mDataBinding.nameText.text = intent.getStringExtra(KEY_TITLE)
        mDataBinding.addressText.text = intent.getStringExtra(KEY_ADDRESS)
        showDistance()
    }

    override fun initListener() {
        mDataBinding.titleBar.backIcon.setDebouncedClickListener { finish() }
        mDataBinding.locateImage.setDebouncedClickListener {
            // The fix is requested without an address lookup; the result comes back through
            // onLocationChanged or onLocationError on this activity.
            LocationHelper.instance.startLocation(this, this, needAddress = false)
        }
    }

    override fun initData() {}

    private fun showDistance() {
        // calculateLineDistance gives the straight-line distance in metres, not a route length.
        val dis = AMapUtils.calculateLineDistance(LocationHelper.instance.lastLatLng, destination)
        mDataBinding.distanceText.text = "距您" + dis.formatDistance(dis)
    }

    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String
    ) {
        // The coordinates passed in are not used; the distance is worked out again from
        // LocationHelper's lastLatLng.
        showDistance()
    }

    override fun onLocationError(error: Int, errorInfo: String) {}

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    override fun onDestroy() {
        // The MapView is destroyed before the activity finishes its own teardown.
        mDataBinding.mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra keys under which callers pass the destination's LatLng, address and title.
         */
        const val KEY_LAT_LNG = "KEY_LAT_LNG"
        const val KEY_ADDRESS = "KEY_ADDRESS"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_POI_ID = "KEY_POI_ID"
    }
}
