/*
 * Shows nearby points of interest (PoiItemV2) as an ad-bearing list built on BaseListAdAdapter.
 * AppFlags modes decide the column count, the icon and distance style, and whether an address line
 * is filled. The distance is measured from LocationHelper's last known position to each point.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.formatDistance
import com.ralterix.android.takeaway.extensions.invisible
import com.ralterix.android.takeaway.extensions.visible
import com.ralterix.android.takeaway.utils.LocationHelper

class NearAdAdapter(activity: FragmentActivity) : BaseListAdAdapter<PoiItemV2>(activity) {

    var activity: FragmentActivity = activity

    override fun getAdContainerId(): Int {
        return R.id.list_ad_container
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_near
    }

    override fun getAdLayoutId(): Int {
        return R.layout.item_near_ad
    }

    /**
     * Read by the base class: 2 for the first ad and 0 for the interval.
     */
    override val firstAdAfterIndex: Int get() {
        return 2
    }

    override val adInterval: Int get() {
        return 0
    }

    override val spanCount: Int get() {
        // One column in detail or km mode and two otherwise, so the wider rows that carry an
        // address get the full width.
        return if(AppFlags.isDetailMode() || AppFlags.isKmMode()){
            1
        }else{
            2
        }
    }

    override fun bindItem(holder: BaseViewHolder, data: PoiItemV2) {
        val overlayIcon = holder.getViewOrNull<ImageView>(R.id.iv_icon)
        val title = holder.getViewOrNull<TextView>(R.id.tv_title)
        val distance = holder.getViewOrNull<TextView>(R.id.tv_distance)
        // Special mode is checked before km mode, so when both flags are set the special icon is
        // used.
        when {
            AppFlags.isSpecialMode() -> {
                overlayIcon?.setImageResource(R.drawable.ic_near_special)
            }
            AppFlags.isKmMode() -> {
                // 此模式下不设置图标
            }
            else -> {
                // Cycles four icons by row position, e.g. position 6 gives 6 % 4 = 2 and uses
                // ic_near_3.
                val position = holder.layoutPosition % 4
                when (position) {
                    0 -> {
                        overlayIcon?.setImageResource(R.drawable.ic_near_1)
                    }
                    1 -> {
                        overlayIcon?.setImageResource(R.drawable.ic_near_2)
                    }
                    2 -> {
                        overlayIcon?.setImageResource(R.drawable.ic_near_3)
                    }
                    3 -> {
                        overlayIcon?.setImageResource(R.drawable.ic_near_4)
                    }
                }
            }
        }
        title?.text = data.title
        var latlng = LatLng(data.latLonPoint.latitude, data.latLonPoint.longitude)
        // Straight-line distance in metres between the stored last location and this point.
        var dis = AMapUtils.calculateLineDistance(LocationHelper.instance.lastLatLng, latlng)
        // A distance of exactly 0 hides the label with invisible, so the label's space in the
        // layout is kept.
        if (dis == 0.0f) {
            distance?.invisible()
        } else {
            distance?.visible()
            // Km mode passes its own unit labels to formatDistance. Other modes use the default
            // units with a prefix.
            distance?.text = if(AppFlags.isKmMode()) {
                dis.formatDistance(dis, "KM", "M")
            } else {
                "距您" + dis.formatDistance(dis)
            }
        }
        // Only the detail and km layouts are filled with an address, joined as city-area-snippet
        // with hyphens.
        if(AppFlags.isDetailMode() || AppFlags.isKmMode()){
            val address = holder.getViewOrNull<TextView>(R.id.tv_address)
            val sb = StringBuffer()
            sb.append(data.cityName).append("-").append(data.adName).append("-").append(data.snippet)
            address?.text = sb.toString()
        }
    }
}
