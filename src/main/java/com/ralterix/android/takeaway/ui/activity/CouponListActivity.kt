/*
 * Shows coupons in a two-column grid. The view model loads the list, and the activity collects
 * `couponListState` and passes each emitted list to the adapter. The adapter lets rows of type 1
 * span the full width. Tapping an item of type 0 opens `CouponDetailActivity` with that item as
 * the "data" extra.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralterix.android.takeaway.databinding.ActivityCouponListBinding
import com.ralterix.android.takeaway.extensions.applyDecoration
import com.ralterix.android.takeaway.extensions.clearItemDecorations
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.ui.adapter.CouponAdapter
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import com.ralterix.android.takeaway.extensions.DividerOrientation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener

/**
 * 优惠券列表
 */
class CouponListActivity : BaseActivity() {
    /**
     * Assigned in createContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataBinding: ActivityCouponListBinding
    private val viewModel: CouponViewModel by viewModel()

    override fun createContentView(): View {
        mDataBinding = ActivityCouponListBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initLater() {
        // Only starts the load; the results arrive through couponListState, which initData
        // collects.
        viewModel.loadCouponList()
    }

    override fun initData() {
        lifecycleScope.launch {
            // collectLatest cancels a pending handler when a newer list is emitted, and collection
            // stops when lifecycleScope is cancelled on destroy.
            viewModel.couponListState.collectLatest {
                mAdapter.setList(it)
            }
        }
    }

    override fun initView() {
        initRV()
    }

    override fun initListener() {
        mDataBinding.backIcon.setDebouncedClickListener {
            finish()
        }
    }

    /**
     * Lazy, so the adapter is built on first use, whether that is in initRV or in the state
     * collector.
     */
    private val mAdapter by lazy {
        CouponAdapter().apply {
            // 类型为 1 的条目占满两列
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    // With the two-column grid from initRV, a type-1 item takes both spans and
                    // fills its row, while other items take one span, so two of them sit side by
                    // side.
                    1 -> 2
                    else -> 1
                }
            }
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Only type-0 items respond; taps on other types are ignored.
                if (item.itemType == 0) {
                    Intent(this@CouponListActivity, CouponDetailActivity::class.java).apply {
                        putExtra("data",item)
                        startActivity(this)
                    }
                }
            }
        }
    }

    private fun initRV() {
        mDataBinding.couponList.apply {
            // Removes earlier decorations so that running initRV again does not stack dividers.
            clearItemDecorations()
            layoutManager = GridLayoutManager(this@CouponListActivity,2)
            applyDecoration {
                setDivider(20, true)
                orientation = DividerOrientation.GRID
            }
            adapter = mAdapter
        }
    }
}
