/*
 * Binds one line of requirement text per row, with a divider above every row except the first. The
 * nested list in RegisterRequireGroupAdapter creates it for each group.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.city.RequireChildItem
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.visible

class RegisterRequireChildAdapter(dataList: MutableList<RequireChildItem>?) :
    BaseQuickAdapter<RequireChildItem, BaseViewHolder>(R.layout.item_register_require_child, dataList) {

    override fun convert(holder: BaseViewHolder, item: RequireChildItem) {
        val line = holder.getViewOrNull<View>(R.id.line_top)
        val text = holder.getViewOrNull<TextView>(R.id.tv_text)
        // Position 0 hides the top divider, so no line is drawn above the first entry. Every other
        // row shows it again, which clears the state left by recycling.
        if (holder.layoutPosition == 0) {
            line?.gone()
        } else {
            line?.visible()
        }
        // Null or empty text blanks the row, so a recycled row shows no earlier item's text.
        if (!item.text.isNullOrEmpty()) {
            text?.text = item.text
        } else {
            text?.text = ""
        }
    }
}
