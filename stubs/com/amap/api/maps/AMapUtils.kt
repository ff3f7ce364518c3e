// Stand-in for AMap's AMapUtils (com.amap.api, not served): great-circle distance.
package com.amap.api.maps

import com.amap.api.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AMapUtils {
    private const val EARTH_RADIUS_METRES = 6371008.8

    /** Great-circle (haversine) distance in metres. */
    @JvmStatic
    fun calculateLineDistance(from: LatLng, to: LatLng): Float {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return (2 * EARTH_RADIUS_METRES * asin(sqrt(a))).toFloat()
    }
}
