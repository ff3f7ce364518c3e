/*
 * Builds a grid list that mixes caller data with ad placeholders and loads those ads only after
 * scrolling has settled. setData turns the data into items, which holds data beans, AdBean slots
 * and possibly one EmptyBean. sourceData keeps the bare data so click callbacks can report
 * positions that leave out the ads. attachToRecyclerView installs the grid and makes ad and empty
 * rows span the full width. Its scroll listener blocks loading on a drag, and an idle that still
 * shows the same range a second later calls canLoadAd, which rebinds the unloaded ad slots in
 * view. Binding an AdBean either shows its ad or starts a load, and the adapter-wide loading flag
 * lets only one load run at a time.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.utils.NetworkUtils
import com.ralterix.android.takeaway.R

/**
 * 基础列表广告适配器
 * 
 * 该适配器提供广告加载功能，支持以下特性：
 * 1. 按间隔加载广告：每隔指定数量的数据项后插入一个广告项
 * 2. 禁用广告模式：可以设置不加载任何广告项
 * 3. 强制广告模式：数据为空时也插入一个广告项
 * 4. 按需加载：只加载可视范围内的广告
 * 5. 自动分组：根据setData的append参数（追加/刷新）调整广告插入策略
 * 
 * @param T 数据类型
 */
abstract class BaseListAdAdapter<T : Any>(protected val context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /** 空视图类型标识 */
    protected var emptyViewType = 0

    
    /**
     * Set by attachToRecyclerView. The footer bind reads its height and adds no footer view while
     * it is null.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Added into the footer container on every footer bind. setFooterView and removeFooterView
     * only change this reference and notify nothing, so a change shows on the next bind.
     */
    private var footerView: View? = null
    var itemClickListener: ((bean: T,position: Int) -> Unit)? = null
    var itemLongClickListener: ((bean: T,position: Int) -> Unit)? = null

    /**
     * Ids of child views that get click handlers on bind. Both itemChildClickListener and
     * itemChildViewClickListener use them, and they are set only through setChildClickIds.
     */
    private var childClickIds: List<Int>? = null
    var itemChildClickListener: ((clickViewId: Int, bean: T, position: Int) -> Unit)? = null
    var childLongClickIds: List<Int>? = null
    var itemChildLongClickListener: ((clickViewId: Int, bean: T, position: Int) -> Unit)? = null
    var itemChildViewClickListener: ((clickViewId: Int, bean: T,view: View, position: Int) -> Unit)? = null

    var adLoadable = true  //可以创建广告
    /**
     * Adapter-wide, not per slot: while true no AdBean starts a load, so at most one ad request
     * runs at a time.
     */
    var loading = false    //是否正在加载广告
    /**
     * Stores the range seen at the first idle after a touch or a load, with -1 meaning unset.
     * onScrollSettled loads ads only when a later check sees this same range.
     */
    var visibleStart = -1  //可视开始位置
    var visibleEnd = -1    //可视结束位置
    var adRangeStart = -1  //广告允许加载的开始位置
    var adRangeEnd = -1    //广告允许加载的结束位置

    /**
     * Also holds the EmptyBean row, because onCreateViewHolder builds this holder for every view
     * type other than the ad and data types.
     */
    class FooterViewHolder(view: View) : BaseViewHolder(view)

    /**
     * 空数据类型标记类
     * 用于标识列表为空时要显示的特殊项
     */
    protected class EmptyBean

    /** 
     * 源数据集合
     * 保存原始数据，不包含广告项，用于获取实际的数据位置
     */
    val sourceData = ArrayList<T>()

    /** 
     * 数据集合
     * 包含原始数据和插入的广告项，用于实际显示
     */
    val items = ArrayList<Any>()

    /** 普通数据项的视图类型 */
    protected val normalViewType = 1
    
    /** 广告项的视图类型 */
    protected val adViewType = 2

    /** 
     * 是否强制加载广告
     * true：footer高度自适应
     * false：footer高度与RecyclerView一致
     */
    protected open var adEnabled = false

    /**
     * 第一个广告插入位置对应的数据index
     */
    protected abstract val firstAdAfterIndex: Int
    /** 
     * 广告插入的间隔数量
     * 每隔 spanCount*adInterval 个数据项插入一个广告
     */
    protected abstract val adInterval: Int
    
    /** 网格布局的列数 */
    protected abstract val spanCount: Int
    
    /** 普通列表项的布局ID */
    protected abstract fun getItemLayoutId(): Int
    
    /** 广告的布局ID */
    protected abstract fun getAdLayoutId(): Int
    
    /** 广告容器的ID，用于放置广告内容 */
    protected abstract fun getAdContainerId(): Int
    
    /** 
     * 绑定数据项到视图
     * @param holder 视图持有者
     * @param bean 数据项
     */
    protected abstract fun bindItem(holder: BaseViewHolder, bean: T)

    /**
     * 设置列表数据
     * 
     * @param dataList 数据列表
     * @param append 是否追加数据（true=追加，false=刷新）
     *               - false：清空现有数据，重新加载，广告按间隔插入
     *               - true：在现有数据后追加，继续保持广告插入间隔的连续性
     * @param isDisableAdLoad 是否禁用广告加载
     *               - true：不加载任何广告，仅显示数据
     * @param isForceAdLoad 是否强制加载广告
     *               - true：数据为空时也插入一个广告
     * 
     * 广告插入规则：
     * 1. 正常模式：按间隔插入广告
     * 2. 强制模式：数据为空时插入一个广告
     * 3. 禁用模式：不插入任何广告
     */
    fun setData(dataList: List<T>, append: Boolean = false,isDisableAdLoad: Boolean = false,isForceAdLoad:Boolean = false) {
        // Written on every call, appends included, so a later call without isForceAdLoad switches
        // the footer back to full RecyclerView height on its next bind.
        adEnabled = isForceAdLoad  //是否强制开启广告加载
        // Appending to the empty item refreshes instead, so the empty item goes.
        if (append && items.none { it is EmptyBean }) {
            //追加数据：与最后一个广告项保持间隔插入广告
            val startPosition = items.size
            if(dataList.isEmpty()){
                return   //数据为空则不处理
            }
            //查找最后一个为广告的位置
            var count = 0
            // When items has no AdBean yet, index 0 is treated as the last ad, so the spacing
            // counts from position 1.
            var lastAdPosition = 0
            for (o in items) {
                if(o is AdBean)
                    lastAdPosition = count
                count++
            }
            count = 0
            for(o in dataList){
                // Example: spanCount 2 and adInterval 3 give a step of 6. With the last ad at 10
                // and 15 items, space is 4, then 5, then 6, so an AdBean goes in at index 17, six
                // entries after the previous ad and before the third new item.
                val space = items.size - (lastAdPosition+1)//与之前广告位置的距离
                //距离为间隔的整数倍时插入广告
                if(space % (spanCount*adInterval)==0 && space != 0 && !isDisableAdLoad){
                    items.add(AdBean())  //放入一个广告占位元素，每个广告的加载状态保存在AdBean中
                    lastAdPosition = items.size - 1 //更新广告位置
                }
                items.add(o)
                count++
            }
            // Only the new tail is announced, so rows above are not rebound.
            notifyItemRangeInserted(startPosition, items.size - startPosition)
        } else {
            //刷新数据：清空后重新按间隔插入广告
            items.clear()
            // A refresh drops every AdBean, so ads already loaded are discarded and the new slots
            // start unloaded.
            sourceData.clear()
            if (dataList.isEmpty()) {
                // EmptyBean gets emptyViewType, which onCreateViewHolder turns into a
                // FooterViewHolder that shows footerView.
                items.add(EmptyBean())  //数据源为空时添加空数据项
                if (!isDisableAdLoad && isForceAdLoad) items.add(AdBean())
            } else {
                // 如果没有设置广告间隔的话，就不用处理广告了
                if (firstAdAfterIndex < 0 && adInterval < 0) {
                    items.addAll(dataList)
                    sourceData.addAll(dataList)
                    notifyDataSetChanged()
                    // Returning here skips the sourceData.addAll at the end of the method, which
                    // is why the line above fills sourceData itself.
                    return
                }
                //如果数据不足开始插入广告的位置，则直接全部插入到items，再在末尾插入一个广告
                if (dataList.size <= firstAdAfterIndex) {
                    // The test above compares the data count with firstAdAfterIndex itself, not
                    // with spanCount times it. For example, firstAdAfterIndex 4 with 3 items gives
                    // those 3 items followed by one AdBean.
                    items.addAll(dataList)
                    if (!isDisableAdLoad) items.add(AdBean())
                } else {
                    var adCount = 0
                    var count = 0
                    for(o in dataList){
                        if (firstAdAfterIndex != adInterval){
                            // Ads go before data index spanCount*(adInterval*adCount +
                            // firstAdAfterIndex). For example, spanCount 2, firstAdAfterIndex 2
                            // and adInterval 5 put them before data items 4, 14 and 24. With ads
                            // disabled, adCount stays 0.
                            if (count == spanCount * (adInterval * adCount + firstAdAfterIndex) && !isDisableAdLoad){
                                items.add(AdBean())
                                adCount += 1
                            }
                            items.add(o)
                        }else{
                           //第一个广告位置与间隔相同时，每隔spanCount*adInterval个数据插入一个广告
                            if (count % (spanCount*adInterval)== 0 && count != 0 && !isDisableAdLoad) {
                                // Example: spanCount 2 and adInterval 3 put an AdBean before data
                                // items 6, 12 and 18, and never before the first item.
                                items.add(AdBean())
                            }
                            items.add(o)
                        }
                        count++
                    }
                }
            }
            // Full refresh, so every visible row rebinds, the empty/footer row included.
            notifyDataSetChanged()
        }
        // Runs after items is built for both appends and refreshes. The empty-append return above
        // leaves sourceData unchanged.
        sourceData.addAll(dataList)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any entry that is neither AdBean nor EmptyBean counts as data, and the cast in
        // onBindViewHolder relies on that.
        val bean = items[position]
        return when (bean) {
            is AdBean -> adViewType
            is EmptyBean -> emptyViewType
            else -> normalViewType
        }
    }

    /**
     * Replaces the earlier ids instead of adding to them, and takes effect on each row's next
     * bind.
     */
    fun setChildClickIds(vararg id: Int){
        childClickIds = id.toList()
    }

    fun removeFooterView(){
        footerView =null
    }

    /**
     * 设置 Footer View
     *
     * @param view footer View
     */
    fun setFooterView(view: View) {
        footerView = view
    }

    /**
     * 检查是否需要更新广告
     * @param canLoadAd 是否可以加载广告
     * @param startPosition 广告允许加载的开始位置
     * @param endPosition 广告允许加载的结束位置
     */
    fun canLoadAd(canLoadAd: Boolean, startPosition: Int = -1,endPosition: Int = -1) {
        // Stored even when false. A false value stops renderAdContent from starting new loads but
        // leaves ads already loaded in place.
        adLoadable = canLoadAd
        if (canLoadAd) {
            // Without a full range only the flag changes and nothing is rebound.
            if (startPosition == -1) return
            if (endPosition == -1) return
            adRangeStart = startPosition
            adRangeEnd = endPosition
            //遍历items，找到广告的位置
            val updatePositionList = arrayListOf<Int>()
            // Counts items indices with ads included, which matches the adapter positions the
            // layout manager reports.
            var count = 0
            for (o in items) {
                if(startPosition <= count && count <= endPosition) {
                    //检查广告是否处于加载中或者已有加载成功的广告，若没有则添加到更新列表中
                    if (o is AdBean && o.ad == null && !o.isLoading && !o.isLoaded)
                        updatePositionList.add(count)
                }
                count++
            }
            // The rebind is what starts a load. The first slot bound sets loading, so the other
            // slots in the range wait for a later canLoadAd.
            for (i in updatePositionList) {
                //遍历更新广告
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FooterViewHolder){
            holder.getViewOrNull<LinearLayout>(R.id.footer_container)?.let{
                // Cleared first so the footer view is not added twice to the same container.
                it.removeAllViews()
                footerView?.let { fv ->
                    recyclerView?.let { rv ->
                        val params = if(adEnabled){
                            // Forced-ad mode wraps the footer so the AdBean after the EmptyBean
                            // stays in view. Otherwise the footer takes the full RecyclerView
                            // height, which is 0 before the first layout.
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }else{
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rv.height)
                        }
                        it.addView(fv, params)
                    }
                }
            }
        } else if (holder is ItemViewHolder) {
            // Unchecked cast that relies on setData putting only T values into items besides
            // AdBean and EmptyBean.
            val bean = items[position] as T
            //绑定数据
            bindItem(holder, bean)
            //绑定数据点击事件
            if(itemClickListener != null)
                // Handlers are set again on each bind so a recycled holder reports its current
                // bean. A listener set after binding applies only once rows rebind.
                holder.itemView.setOnClickListener { dispatchItemClick(bean, it) }
            if(itemLongClickListener != null)
                holder.itemView.setOnLongClickListener { dispatchItemLongClick(bean, it) }
            //绑定数据root item子View的点击事件
            childClickIds?.takeIf { it.isNotEmpty() }?.let { ids ->
                if (itemChildClickListener != null) {
                    ids.forEach { childId ->
                        val childView = holder.getViewOrNull<View>(childId)
                        childView?.run {
                            setOnClickListener { dispatchChildClick(childId, bean, it) }
                        }
                    }
                }
            }
            childClickIds?.takeIf { it.isNotEmpty() }?.let { ids ->
                if (itemChildViewClickListener != null) {
                    ids.forEach { childId ->
                        val childView = holder.getViewOrNull<View>(childId)
                        childView?.run {
                            // Uses the same ids and setOnClickListener as the block above, so when
                            // both listeners are set this handler replaces the earlier one and
                            // only itemChildViewClickListener is called.
                            setOnClickListener { dispatchChildViewClick(childId, bean, it) }
                        }
                    }
                }
            }
            // Long-click ids come from the public childLongClickIds list, not from childClickIds.
            childLongClickIds?.takeIf { it.isNotEmpty() }?.let { ids ->
                if (itemChildLongClickListener != null) {
                    ids.forEach { childId ->
                        val childView = holder.getViewOrNull<View>(childId)
                        childView?.run {
                            setOnLongClickListener { dispatchChildLongClick(childId, bean, it) }
                        }
                    }
                }
            }
        } else if (holder is AdViewHolder) {
            val bean = items[position] as AdBean
            renderAdContent(holder,bean)
        }
    }


    private fun dispatchItemClick(bean: T,view: View? = null) {
        // Position is the bean's index in sourceData, which leaves out ads. indexOf matches by
        // equals, so equal beans all report the first match, and a bean not in sourceData reports
        // -1.
        itemClickListener!!.invoke(bean, sourceData.indexOf(bean))
    }

    private fun dispatchItemLongClick(bean: T,view: View? = null): Boolean {
        itemLongClickListener!!.invoke(bean, sourceData.indexOf(bean))
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    private fun dispatchChildClick(childId: Int,bean: T,view: View) {
        itemChildClickListener!!.invoke(childId, bean, sourceData.indexOf(bean))
    }

    private fun dispatchChildViewClick(childId: Int,bean: T,view: View) {
        itemChildViewClickListener!!.invoke(childId, bean, view, sourceData.indexOf(bean))
    }

    private fun dispatchChildLongClick(childId: Int,bean: T,view: View): Boolean {
        itemChildLongClickListener!!.invoke(childId, bean, sourceData.indexOf(bean))
        return true
    }

    private fun renderAdContent(holder: AdViewHolder, adBean: AdBean) {
        // If the ad layout lacks this id, nothing below runs.
        val flAdContainer = holder.getViewOrNull<ViewGroup>(getAdContainerId())
        flAdContainer?.run {
            // Emptied on every bind, so without a network the slot shows nothing, even for a
            // loaded ad.
            removeAllViews()
            if (adBean.ad?.getAdView() != null) {
                if(NetworkUtils.isNetworkAvailable()){
                    //分离之前的adView
                    adBean.ad?.getAdView()?.parent?.let {
                        if (it is ViewGroup)
                            it.removeView(adBean.ad?.getAdView())
                    }
                    //重新添加adView
                    addView(adBean.ad?.getAdView())
                }
            } else if (adBean.ad != null) {
                if(NetworkUtils.isNetworkAvailable()){
                    // Closing clears ad but leaves isLoaded true, so later binds skip the load
                    // branch and canLoadAd skips this slot, leaving it empty.
                    AdLoaders.renderFeedAd(this@BaseListAdAdapter.context, this, adBean.ad!!, adClosed = {
                        adBean.ad = null
                    })
                }
            } else {
                //加载广告
                if(!adBean.isLoaded && !adBean.isLoading && !adBean.isFailed && this@BaseListAdAdapter.adLoadable && !this@BaseListAdAdapter.loading){
                    adBean.isLoading = true
                    // Set before the request and cleared by every callback: at once for no ad, or
                    // after 500 ms for a loaded or failed result. Until then no other slot starts
                    // a load.
                    this@BaseListAdAdapter.loading = true
                    // onNoAd leaves the slot unmarked, so it can load again on a later bind.
                    // onAdLoaded only stores the ad, which the two branches above show on later
                    // binds.
                    AdLoaders.startFeedAd(this@BaseListAdAdapter.context, this, onNoAd = {
                        //无广告内容
                        adBean.isLoading = false
                        this@BaseListAdAdapter.loading = false
                    }, onAdLoaded = { ad: Ad, width: Int, height: Int ->
                        //广告数据加载完成
                        adBean.ad = ad
                        adBean.isLoaded = true
                        adBean.isLoading = false
                        postDelayed({ this@BaseListAdAdapter.loading = false }, 500)
                    }, onAdFailed = {
                        //广告加载失败
                        adBean.ad = null
                        adBean.isLoading = false
                        adBean.isFailed = true
                        postDelayed({ this@BaseListAdAdapter.loading = false }, 500)
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than adViewType and normalViewType, including the default
        // emptyViewType of 0, inflates the footer layout.
        return when (viewType) {
            adViewType ->
                AdViewHolder(
                    LayoutInflater.from(parent.context).inflate(getAdLayoutId(), parent, false)
                )
            normalViewType ->
                ItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(getItemLayoutId(), parent, false)
                )
            else ->
                FooterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_footer, parent, false)
                )
        }
    }

    /**
     * 设置 Item 的子 View 的点击事件
     *
     * @param listener 点击事件监听器
     */
    fun setOnItemChildClickListener(listener: ((clickViewId: Int, bean: T, position: Int) -> Unit)) {
        itemChildClickListener = listener
    }

    fun setOnItemChildLongClickListener(listener: ((clickViewId: Int, bean: T, position: Int) -> Unit)) {
        itemChildLongClickListener = listener
    }

    fun setOnItemChildViewClickListener(listener: ((clickViewId: Int, bean: T,view: View, position: Int) -> Unit)) {
        itemChildViewClickListener = listener
    }

    fun setOnItemClickListener(listener: ((bean: T,position: Int) -> Unit)) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ((bean: T,position: Int) -> Unit)) {
        itemLongClickListener = listener
    }

    /**
     * 将适配器附加到RecyclerView
     * 
     * 配置要点：
     * 1. 设置LayoutManager为GridLayoutManager
     * 2. 设置SpanSizeLookup，广告项占满一行
     * 3. 添加滚动监听器，在滚动停止后加载可视区域的广告
     */
    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.run {
            // The adapter is set before the grid, and SpanSizeLookup calls getItemViewType, so
            // span sizes follow items as they are at layout time.
            adapter = this@BaseListAdAdapter
            //配置GridLayoutManager
            val layoutManager = GridLayoutManager(this@BaseListAdAdapter.context, spanCount)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // EmptyBean rows also take the full width, since every type other than data gets
                // spanCount.
                override fun getSpanSize(position: Int): Int {
                    //广告项占满整行，普通项占1个span
                    return if (getItemViewType(position) == normalViewType) 1 else spanCount
                }
            }
            this.layoutManager = layoutManager
            //添加滚动监听，实现广告的按需加载
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // These values are captured by the delayed call below, which reads them 1000
                    // ms later.
                    var startVisibleIndex = -1
                    var endVisibleIndex = -1
                    when (newState) {
                        // Example: the first idle shows items 3 to 9 and stores that range. If
                        // nothing touches the list for 1000 ms, the delayed check sees 3 to 9
                        // again and loads ads there. A drag in the meantime resets the stored
                        // range and blocks loading.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            //滚动停止时，确定可视区域
                            when (val layoutManager = recyclerView.layoutManager) {
                                is GridLayoutManager -> {
                                    startVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                                    endVisibleIndex = layoutManager.findLastVisibleItemPosition()
                                    //第一次赋初值
                                    if(visibleStart == -1 && visibleEnd == -1){
                                        visibleStart = startVisibleIndex
                                        visibleEnd = endVisibleIndex
                                    }
                                }
                            }
                            // 延迟1000ms后再加载广告
                            this@run.postDelayed({ onScrollSettled(startVisibleIndex, endVisibleIndex) }, 1000)
                        }
                        // Blocks new ad loads until a settled idle calls canLoadAd(true). The
                        // settling state changes nothing.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            //手指触碰滚动
                            canLoadAd(false)
                            visibleStart = -1
                            visibleEnd = -1
                        }
                    }
                }
            })
        }
    }

    /**
     * Ads load only if the range seen at this idle matches the stored one, meaning the list stayed
     * put. A touch clears the stored range, so the next idle stores its own; a load clears it too.
     */
    private fun onScrollSettled(startVisibleIndex: Int, endVisibleIndex: Int){
        //可视范围未变化时，加载该范围内的广告
        if(startVisibleIndex == visibleStart && endVisibleIndex == visibleEnd) {
            // With no items both positions are -1 and match the unset values, so canLoadAd only
            // sets adLoadable and returns.
            canLoadAd(true,startVisibleIndex,endVisibleIndex)
            visibleStart = -1
            visibleEnd = -1
        }
    }

    /**
     * 数据项ViewHolder
     */
    class ItemViewHolder(view: View) : BaseViewHolder(view)

    /**
     * 广告项ViewHolder
     */
    class AdViewHolder(view: View) : BaseViewHolder(view)

    /**
     * 广告数据对象
     * 封装广告内容和加载状态
     */
    class AdBean {
        var isLoaded = false   //是否已加载
        var isLoading = false  //是否正在加载
        /**
         * Once set, renderAdContent never loads this slot again. Only a refreshing setData, which
         * creates new AdBeans, gives that position another try.
         */
        var isFailed = false   //是否加载失败
        var ad: Ad? = null     //广告内容
    }

}
