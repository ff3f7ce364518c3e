/*
 * Lists coupon orders with feed ads mixed in, choosing the layout by CouponOrderEntity.itemType.
 * Order rows show title, amount, mobile and a formatted timestamp, and ad rows receive a feed ad
 * once.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.entity.CouponOrderEntity
import com.ralterix.android.takeaway.extensions.formatTime

class CouponOrderAdapter : BaseMultiItemQuickAdapter<CouponOrderEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_coupon_order)
        addItemType(1, R.layout.item_feed_ad)
        // Taps on contact_service are delivered through the child click listener, not the item click.
        addChildClickViewIds(R.id.contact_service)
    }

    override fun convert(holder: BaseViewHolder, item: CouponOrderEntity) {
        when (item.itemType) {
            0 -> {
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_amount, "￥" + item.amount)
                holder.setText(R.id.tv_mobile, item.mobile)
                // The timestamp is shown with seconds precision in a year-first pattern.
                holder.setText(R.id.tv_time, formatTime(item.timestamp, "yyyy-MM-dd HH:mm:ss"))
            }
            1 -> {
                val mAdContainer = holder.getView<ViewGroup>(R.id.ad_container)
                // Loads an ad only into an empty container, so recycled ad rows are not filled
                // twice. The adapter's context must be an Activity for this cast.
                if (mAdContainer.childCount < 1) {
                    AdLoaders.startFeedAd(context as Activity, mAdContainer)
                }
            }
        }
    }
}
