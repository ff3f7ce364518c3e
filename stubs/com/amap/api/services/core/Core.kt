// Stand-in for AMap's search core types (com.amap.api.services, not served): a point, a POI and the success code.
package com.amap.api.services.core

class LatLonPoint(val latitude: Double, val longitude: Double)

class PoiItemV2 internal constructor(
    val poiId: String,
    val title: String,
    internal val typeDes: String,
    val cityName: String,
    internal val cityCode: String,
    val adName: String,
    val snippet: String,
    val latLonPoint: LatLonPoint,
)

class AMapException private constructor() {
    companion object {
        const val CODE_AMAP_SUCCESS = 1000
    }
}
