/*
 * Shows a city list that mixes city-name rows and letter header rows, and scrolls it to the first
 * row matching a letter. scrollToLetter maps each item's firstLetter through getIndexLetter, then
 * moves the LinearLayoutManager passed to setLayoutManager; until that call, scrolling does
 * nothing.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.CityBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.takeaway.R
import java.util.regex.Pattern

class CityAdapter : BaseMultiItemQuickAdapter<CityBean, BaseViewHolder>(null) {

    /**
     * Bound to the main looper, so the delayed refresh of row 0 runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var layoutManager : LinearLayoutManager? = null

    /**
     * Type 0 is a city-name row and type 1 is a letter header; CityBean.itemType selects the
     * layout.
     */
    init {
        addItemType(0, R.layout.item_city)
        addItemType(1, R.layout.item_city_letter)
    }

    override fun convert(holder: BaseViewHolder, item: CityBean) {
        when (item.itemType) {
            0 -> {
                val textView = holder.getViewOrNull<TextView>(R.id.tv_city_name)
                textView?.text = item.name
            }
            1 -> {
                val textView = holder.getViewOrNull<TextView>(R.id.tv_letter)
                textView?.text = item.firstLetter
            }
        }
    }

    /**
     * Latin initials give their uppercase letter, e.g. "beijing" gives "B". Names starting with
     * "定" or "热" are returned whole. An empty name, or any other initial such as "1abc", gives
     * "#".
     */
    fun getIndexLetter(name: String): String {
        if ("" == name) {
            return "#"
        }
        val tmp = name.substring(0, 1)
        val pattern = Pattern.compile("[a-zA-Z]")
        val matcher = pattern.matcher(tmp)
        return if (matcher.matches()) {
            tmp.uppercase()
        } else {
            if (tmp == "定" || tmp == "热") {
                name
            } else {
                "#"
            }
        }
    }

    fun scrollToLetter(letter: String?) {
        if(data.isEmpty()){
            return
        }
        if (letter.isNullOrEmpty()) {
            return
        }
        // Scans in list order and returns at the first match, so only the first row of a letter
        // group is shown, pinned to the top by offset 0.
        data.forEachIndexed { index, cityBean ->
            val firstLetter = letter.substring(0, 1)
            val indexLetter = getIndexLetter(cityBean.firstLetter)
            if (firstLetter == indexLetter.substring(0, 1)) {
                layoutManager?.scrollToPositionWithOffset(index, 0)
                // 当前滚动到定位城市，触发刷新定位城市
                if (firstLetter == "定") {
                    // Row 0 is refreshed one second after the jump to the "定" entry.
                    mainHandler.postDelayed({
                        notifyHeaderChanged()
                    }, 1000)
                }
                return;
            }
        }
    }

    private fun notifyHeaderChanged() {
        notifyItemChanged(0)
    }

    fun setLayoutManager(manager: LinearLayoutManager) {
        layoutManager = manager
    }
}
