// Stand-in for youth Banner (com.youth.banner; the .aar needs recyclerview, viewpager2 and its own R): shows the current page's
// holder, bound by its adapter, and moves to the next page every few seconds while its lifecycle owner is started.
package com.youth.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.Indicator

/**
 * Unlike youth Banner, pages cannot be swiped here; only the timer moves them on.
 */
class Banner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var adapter: BannerAdapter<*, *>? = null
    private var holder: RecyclerView.ViewHolder? = null
    private var indicator: Indicator? = null
    private var current = 0
    private val loop = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) showPage((current + 1) % count)
            postDelayed(this, LOOP_TIME)
        }
    }

    fun setAdapter(adapter: BannerAdapter<*, *>): Banner {
        holder?.let { removeView(it.itemView) }
        this.adapter = adapter
        holder = adapter.onCreateViewHolder(this, 0).also { addView(it.itemView, 0) }
        showPage(0)
        return this
    }

    private fun showPage(position: Int) {
        current = position
        val adapter = adapter ?: return
        if (position < adapter.itemCount) adapter.bindPage(holder!!, position)
        indicator?.onPageChanged(adapter.itemCount, position)
    }

    /** Pages move on from the owner's start to its stop. */
    fun addBannerLifecycleObserver(owner: LifecycleOwner): Banner {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> postDelayed(loop, LOOP_TIME)
                Lifecycle.Event.ON_STOP -> removeCallbacks(loop)
                else -> {}
            }
        })
        return this
    }

    /**
     * Only the current page is drawn here, so the widths (dp) left for the neighbouring pages on each side become the
     * banner's padding; the neighbours' scale has nothing to apply to.
     */
    fun setBannerGalleryEffect(leftItemWidth: Int, rightItemWidth: Int, scale: Float): Banner {
        val density = resources.displayMetrics.density
        setPadding((leftItemWidth * density).toInt(), paddingTop, (rightItemWidth * density).toInt(), paddingBottom)
        return this
    }

    /** attachToBanner puts the indicator at the banner's bottom centre; otherwise it stays where its layout put it. */
    fun setIndicator(indicator: Indicator, attachToBanner: Boolean = true): Banner {
        this.indicator = indicator
        if (attachToBanner) {
            val margin = (8 * resources.displayMetrics.density).toInt()
            addView(indicator.indicatorView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = margin })
        }
        indicator.onPageChanged(adapter?.itemCount ?: 0, current)
        return this
    }

    companion object {
        private const val LOOP_TIME = 3000L
    }
}
