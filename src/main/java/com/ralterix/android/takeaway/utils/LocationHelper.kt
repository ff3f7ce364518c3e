/*
 * Wraps AMap location clients behind a lazily built singleton. startLocation creates a client and
 * installs a listener, then starts locating. On a non-zero error code the listener forwards only
 * the error. On a fix it stores the coordinates and city code and forwards the fix's fields.
 * stopLocation stops the most recently created client, and callers read lastLatLng and cityCode()
 * between fixes.
 */
package com.ralterix.android.takeaway.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng

/** One AMap location client; keeps the last fix and its city code for the POI search and distances. */
class LocationHelper private constructor() {

    interface LocationListener {
        fun onLocationChanged(
            latitude: Double,
            longitude: Double,
            address: String,
            poiName: String,
            cityCode: String,
            cityName: String
        )

        fun onLocationError(error: Int, errorInfo: String)
    }

    /**
     * Stays at (0, 0) until the first successful fix, and keeps the last good fix when later ones
     * fail.
     */
    var lastLatLng = LatLng(0.0, 0.0)
        private set

    private var cityCode = ""

    private var client: AMapLocationClient? = null

    fun cityCode(): String = cityCode

    fun startLocation(context: Context, listener: LocationListener, needAddress: Boolean) {
        val locationClient = AMapLocationClient(context)
        client = locationClient
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                if (location.errorCode != 0) {
                    listener.onLocationError(location.errorCode, location.errorInfo)
                    return
                }
                lastLatLng = LatLng(location.latitude, location.longitude)
                cityCode = location.cityCode
                // needAddress only blanks the address handed on; the client itself is not
                // configured differently.
                listener.onLocationChanged(
                    location.latitude,
                    location.longitude,
                    if (needAddress) location.address else "",
                    location.poiName,
                    location.cityCode,
                    location.city
                )
            }
        })
        locationClient.startLocation()
    }

    fun stopLocation() {
        client?.stopLocation()
    }

    companion object {
        val instance by lazy { LocationHelper() }
    }
}
