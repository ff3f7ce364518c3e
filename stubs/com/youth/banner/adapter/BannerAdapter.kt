// Stand-in for youth Banner (com.youth.banner; the .aar needs recyclerview, viewpager2 and its own R): the pages' adapter,
// binding a page's data and reporting a tap on it.
package com.youth.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(private val datas: List<T>) : RecyclerView.Adapter<VH>() {
    private var listener: OnBannerListener<T>? = null

    fun setOnBannerListener(listener: OnBannerListener<T>) {
        this.listener = listener
    }

    abstract fun onBindView(holder: VH, data: T, position: Int, size: Int)

    /**
     * Counts the pages only, whereas youth Banner adds two for its endless loop when there are
     * several.
     */
    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = datas[position]
        holder.itemView.setOnClickListener { listener?.onBannerClick(data, position) }
        onBindView(holder, data, position, datas.size)
    }

    /** For the Banner, which holds the adapter without its type arguments. */
    @Suppress("UNCHECKED_CAST")
    internal fun bindPage(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder as VH, position)
}

/** Each page is an ImageView filling the banner. */
abstract class BannerImageAdapter<T>(datas: List<T>) : BannerAdapter<T, BannerImageHolder>(datas) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerImageHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })
}
