/*
 * Binds requirement groups, each with an optional styled title and an optional nested list of
 * child lines. For each group that has children, a fresh LinearLayoutManager and a
 * RegisterRequireChildAdapter over a copy of childList are attached to that row's inner
 * RecyclerView.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.city.CityGroup
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.visible

class RegisterRequireGroupAdapter(dataList: MutableList<CityGroup>?) :
    BaseQuickAdapter<CityGroup, BaseViewHolder>(R.layout.item_register_require_group, dataList) {

    override fun convert(holder: BaseViewHolder, item: CityGroup) {
        val title = holder.getViewOrNull<TextView>(R.id.tv_title)
        val child = holder.getViewOrNull<RecyclerView>(R.id.rv_child)
        // A null or empty title hides the header. Otherwise the text is sized in sp from
        // titleTextSize.
        if (!item.title.isNullOrEmpty()) {
            title?.visible()
            title?.text = item.title
            title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleTextSize)
            if (!item.titleTextColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as a malformed hex value.
                title?.setTextColor(Color.parseColor(item.titleTextColor))
            }
        } else {
            title?.gone()
        }
        if (!item.childList.isNullOrEmpty()) {
            child?.visible()
            // A new layout manager and adapter are set on every bind, so a recycled row shows this
            // group's children. toMutableList hands the child adapter its own list.
            if (child != null) {
                child.layoutManager = LinearLayoutManager(child.context)
                val adapter = RegisterRequireChildAdapter(item.childList?.toMutableList())
                child.adapter = adapter
            }
        } else {
            child?.gone()
        }
    }
}
