// Stand-in for AMap's location client (com.amap.api.location, not served): hands the device's last known location (Android's LocationManager), named after the nearest place of the local POI file.
package com.amap.api.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.LocalPois

class AMapLocationClient(context: Context) {
    private val locationManager = context.applicationContext.getSystemService(LocationManager::class.java)
    private var listener: AMapLocationListener? = null

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    /** Hands one fix (or an error when the device has none) to the listener on the main thread. */
    @SuppressLint("MissingPermission")
    fun startLocation() {
        val fix = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
        val location = if (fix == null) {
            AMapLocation(errorCode = ERROR_NO_FIX, errorInfo = "no location available")
        } else {
            val point = LatLonPoint(fix.latitude, fix.longitude)
            // AMap names the place through its own geocoding. Here the name comes only from the
            // nearest local POI within 20 km, and is otherwise empty.
            val nearest = LocalPois.all.minByOrNull { LocalPois.distance(point, it.latLonPoint) }
                ?.takeIf { LocalPois.distance(point, it.latLonPoint) <= NAMING_RANGE_METRES }
            AMapLocation(
                latitude = fix.latitude,
                longitude = fix.longitude,
                address = nearest?.let { it.cityName + it.adName + it.snippet } ?: "",
                poiName = nearest?.title ?: "",
                cityCode = nearest?.cityCode ?: "",
                city = nearest?.cityName ?: "",
            )
        }
        Handler(Looper.getMainLooper()).post { listener?.onLocationChanged(location) }
    }

    /** A fix already asked for is still handed over. */
    fun stopLocation() {}

    private companion object {
        const val ERROR_NO_FIX = 12
        const val NAMING_RANGE_METRES = 20_000f
    }
}

interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation)
}

class AMapLocation internal constructor(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val poiName: String = "",
    val cityCode: String = "",
    val city: String = "",
    val errorCode: Int = 0,
    val errorInfo: String = "",
)
