/*
 * Supplies BaseListAdAdapter with the layouts, ad container id, ad-placement numbers and span
 * count for a coupon grid, and binds each coupon's title, prices and recommend badge. How ads are
 * placed among the items is left to the base class.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.entity.CouponEntity
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.visible

class CouponListAdAdapter(activity: FragmentActivity) : BaseListAdAdapter<CouponEntity>(activity) {

    var activity: FragmentActivity = activity

    override fun getAdContainerId(): Int {
        return R.id.list_ad_container
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_coupon_list
    }

    override fun getAdLayoutId(): Int {
        return R.layout.item_coupon_list_ad
    }

    /**
     * Placement values read by the base class: 1 for the first ad and 0 for the interval.
     */
    override val firstAdAfterIndex: Int get() {
        return 1
    }

    override val adInterval: Int get() {
        return 0
    }

    /**
     * Two columns per row.
     */
    override val spanCount: Int get() {
        return 2
    }

    override fun bindItem(holder: BaseViewHolder, data: CouponEntity) {
        val title = holder.getViewOrNull<TextView>(R.id.tv_title)
        val amount = holder.getViewOrNull<TextView>(R.id.tv_amount)
        val originAmount = holder.getViewOrNull<TextView>(R.id.tv_fake_amount)
        val hot = holder.getViewOrNull<ImageView>(R.id.iv_hot)
        title?.text = data.title
        amount?.text = data.amount
        // Only the struck-through original price gets the "￥" prefix; the amount is shown as
        // stored.
        originAmount?.text = "￥" + data.fakeAmount
        originAmount?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // isRecommend 1 or 2 picks one of two badge images; any other value hides the badge.
        when(data.isRecommend){
            1->{
                hot?.visible()
                hot?.setImageResource(R.drawable.ic_recommend_1)
            }
            2->{
                hot?.visible()
                hot?.setImageResource(R.drawable.ic_recommend_2)
            }else->{
                hot?.gone()
            }
        }
    }
}
