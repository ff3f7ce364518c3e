/*
 * Binds coupon rows and feed-ad rows in one list, choosing the layout by CouponEntity.itemType (0
 * for a coupon, 1 for an ad). Coupon rows load a cover image, show the current and struck-through
 * prices, and toggle the hot badge. Ad rows hand their container to AdLoaders.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.entity.CouponEntity
import appctx.AppContext

class CouponAdapter : BaseMultiItemQuickAdapter<CouponEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_coupon)
        addItemType(1, R.layout.item_feed_ad)
    }

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        when (item.itemType) {
            0 -> {
                val icon = holder.getView<ShapeableImageView>(R.id.iv_cover)
                // Uses the application context rather than the row's context. The placeholder
                // drawable is shown both while loading and when loading fails.
                Glide.with(AppContext.appCtx)
                    .load(item.cover)
                    .placeholder(R.drawable.ic_cover_placeholder)
                    .error(R.drawable.ic_cover_placeholder)
                    .into(icon)
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_amount, "￥" + item.amount)
                holder.setText(R.id.tv_fake_amount, "￥" + item.fakeAmount)
                // Assigning flags replaces all earlier paint flags with just strike-through and
                // anti-aliasing.
                holder.getView<TextView>(R.id.tv_fake_amount).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // The badge is hidden when the coupon is not hot and shown otherwise, so a
                // recycled row keeps no stale state.
                holder.setGone(R.id.iv_hot, !item.isHot)
            }
            1->{
                val mAdContainer = holder.getView<ViewGroup>(R.id.ad_container)
                // An ad is requested only while the container is empty, so rebinding a row that
                // already holds an ad does not load a second one. The cast requires the adapter's
                // context to be an Activity.
                if (mAdContainer.childCount < 1) {
                    AdLoaders.startFeedAd(context as Activity, mAdContainer)
                }
            }
        }
    }
}
