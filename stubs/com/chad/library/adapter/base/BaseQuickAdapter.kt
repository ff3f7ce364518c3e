// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library; JitPack only): a RecyclerView adapter over a list that
// inflates each item's layout, calls convert for it, reports item and child clicks, and shows one empty row when the list is empty.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = data ?: arrayListOf()
    internal val layouts = HashMap<Int, Int>()
    private val childClickViewIds = LinkedHashSet<Int>()
    private var emptyLayoutResId = 0
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var gridSpanSizeLookup: GridSpanSizeLookup? = null
    private var recyclerView: RecyclerView? = null

    val context: Context
        get() = checkNotNull(recyclerView) { "The adapter is not attached to a RecyclerView" }.context

    protected abstract fun convert(holder: VH, item: T)

    protected open fun getDefItemViewType(position: Int): Int = 0

    fun getItem(position: Int): T = data[position]

    fun setList(list: Collection<T>?) {
        val items = list?.toList()
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        emptyLayoutResId = layoutResId
        notifyDataSetChanged()
    }

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /** Handed to the GridLayoutManager when the adapter is attached to its RecyclerView. */
    fun setGridSpanSizeLookup(lookup: GridSpanSizeLookup?) {
        gridSpanSizeLookup = lookup
    }

    private fun showsEmptyView() = data.isEmpty() && emptyLayoutResId != 0

    override fun getItemCount(): Int = if (showsEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (showsEmptyView()) EMPTY_VIEW else getDefItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == EMPTY_VIEW) {
            return BaseViewHolder(inflater.inflate(emptyLayoutResId, parent, false)) as VH
        }
        val holder = BaseViewHolder(inflater.inflate(layouts[viewType] ?: layoutResId, parent, false)) as VH
        // Clicks report the holder's layout position, while the library reports its adapter
        // position less any header count, and the two can differ while an update is still pending.
        holder.itemView.setOnClickListener { view ->
            val position = holder.layoutPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, view, position)
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                val position = holder.layoutPosition
                if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.onItemChildClick(this, view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (!showsEmptyView()) convert(holder, data[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val manager = recyclerView.layoutManager
        val lookup = gridSpanSizeLookup
        // The lookup is read only once, at attach, so setting it afterwards has no effect here,
        // and the empty row gets whatever it returns; the library reads it on each call and always
        // gives fixed rows such as the empty view the full span count.
        if (manager is GridLayoutManager && lookup != null) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = lookup.getSpanSize(manager, getItemViewType(position), position)
            }
        }
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}

/** Items name their type (MultiItemEntity.itemType); each type has its own layout, given by addItemType. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(0, data) {

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts[type] = layoutResId
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType
}
