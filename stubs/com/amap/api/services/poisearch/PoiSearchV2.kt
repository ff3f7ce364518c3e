// Stand-in for AMap's POI search (com.amap.api.services, not served): searches the local POI file pois.tsv beside it by keyword, type, city and radius, nearest first, a page at a time.
package com.amap.api.services.poisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2

class PoiSearchV2(context: Context, private val query: Query) {
    var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener) {
        this.listener = listener
    }

    /** Searches now and hands the page to the listener on the main thread. */
    fun searchPOIAsyn() {
        val bound = bound
        // Each hit here must match the city, while AMap's own query treats the city only as a
        // preference unless setCityLimit(true) is called.
        val matches = LocalPois.all.filter { poi ->
            (poi.title.contains(query.keyword) || poi.typeDes.contains(query.keyword)) &&
                poi.typeDes.contains(query.type) &&
                (query.city.isEmpty() || query.city == poi.cityCode || poi.cityName.startsWith(query.city))
        }
        val inRange = if (bound == null) matches else {
            matches.map { it to LocalPois.distance(bound.center, it.latLonPoint) }
                .filter { (_, metres) -> metres <= bound.radiusInMeters }
                .sortedBy { (_, metres) -> metres }
                .map { (poi, _) -> poi }
        }
        val page = inRange.drop((query.pageNum.coerceAtLeast(1) - 1) * query.pageSize).take(query.pageSize)
        val result = PoiResultV2(query, ArrayList(page))
        Handler(Looper.getMainLooper()).post {
            listener?.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS)
        }
    }

    class Query(val keyword: String, val type: String, val city: String) {
        var pageSize = 20
        var pageNum = 1
    }

    class SearchBound(val center: LatLonPoint, val radiusInMeters: Int)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResultV2?, code: Int)
        fun onPoiItemSearched(item: PoiItemV2?, code: Int)
    }
}

class PoiResultV2 internal constructor(val query: PoiSearchV2.Query?, val pois: ArrayList<PoiItemV2>)

/** The places of pois.tsv (tab-separated, `#` lines are comments). */
internal object LocalPois {
    val all: List<PoiItemV2> by lazy {
        val stream = LocalPois::class.java.getResourceAsStream("pois.tsv") ?: error("pois.tsv is not on the classpath")
        stream.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
                val f = line.split('\t')
                PoiItemV2(f[0], f[1], f[2], f[3], f[4], f[5], f[6], LatLonPoint(f[7].toDouble(), f[8].toDouble()))
            }.toList()
        }
    }

    fun distance(from: LatLonPoint, to: LatLonPoint): Float =
        AMapUtils.calculateLineDistance(LatLng(from.latitude, from.longitude), LatLng(to.latitude, to.longitude))
}
