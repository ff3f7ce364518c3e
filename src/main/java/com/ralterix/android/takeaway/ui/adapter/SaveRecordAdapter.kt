/*
 * Lists saved records in a single column with ads placed by BaseListAdAdapter. Each record carries
 * its own isEditing flag, which decides whether the delete icon or the amount is shown. A long
 * press toggles that flag and a tap clears it, and the delete icon is registered with the base
 * class for child clicks.
 */
package com.ralterix.android.takeaway.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.entity.SaveRecordEntity
import com.ralterix.android.takeaway.extensions.formatDecimal
import com.ralterix.android.takeaway.extensions.formatTime

class SaveRecordAdapter(activity: FragmentActivity) : BaseListAdAdapter<SaveRecordEntity>(activity) {

    var activity: FragmentActivity = activity

    init {
        // Registers the delete icon for child clicks through the base class.
        setChildClickIds(R.id.iv_delete)
    }

    override fun getAdContainerId(): Int {
        return R.id.ad_container
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_save_record
    }

    override fun getAdLayoutId(): Int {
        return R.layout.item_save_record_ad
    }

    /**
     * Read by the base class: 2 for the first ad and 2 for the interval.
     */
    override val firstAdAfterIndex: Int get() {
        return 2
    }

    override val adInterval: Int get() {
        return 2
    }

    override val spanCount: Int get() {
        return 1
    }

    override fun bindItem(holder: BaseViewHolder, data: SaveRecordEntity) {
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_record_time, formatTime(data.recordTime, "yyyy-MM-dd"))
        // The amount is formatted with one decimal place.
        holder.setText(R.id.tv_amount, formatDecimal(data.amount, 1))
        // The edit state is kept on the entity, so a rebind after scrolling restores the same
        // icon.
        if (data.isEditing) {
            holder.setVisible(R.id.iv_delete, true)
            holder.setVisible(R.id.tv_amount, false)
        } else {
            holder.setVisible(R.id.iv_delete, false)
            holder.setVisible(R.id.tv_amount, true)
        }
        // The bottom line shows only when the row's position is items.size - 1, e.g. position 4 in
        // a list of five.
        holder.setVisible(
            R.id.line_bottom, holder.layoutPosition == (items.size - 1)
        )
        // The listeners are replaced on every bind, so they always act on this row's current
        // entity. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener { v ->
            data.isEditing = !data.isEditing
            if (data.isEditing) {
                holder.setVisible(R.id.iv_delete, true)
                holder.setVisible(R.id.tv_amount, false)
            } else {
                holder.setVisible(R.id.iv_delete, false)
                holder.setVisible(R.id.tv_amount, true)
            }
            return@setOnLongClickListener true
        }
        // A tap leaves editing; when the row is not in editing mode it does nothing.
        holder.itemView.setOnClickListener { v ->
            if (data.isEditing) {
                data.isEditing = false
                holder.setVisible(R.id.iv_delete, false)
                holder.setVisible(R.id.tv_amount, true)
            }
        }
    }
}
