/*
 * Shows a list of coupon orders in a RecyclerView backed by CouponOrderAdapter. initLater asks the
 * view model to load the list, and initData collects couponOrderListState so that each emitted
 * list replaces the adapter contents, with an empty layout shown when the list is empty. Tapping
 * the contact_service child view opens a save dialog which, after the media permission request,
 * saves a contact image and reports the result by toast. mDataBinding is lateinit and set in
 * createContentView, so initView, initRV and initListener need that call to have run first.
 */
package com.ralterix.android.takeaway.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityCouponOrderListBinding
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.disableChangeAnimation
import com.ralterix.android.takeaway.extensions.applyDecoration
import com.ralterix.android.takeaway.extensions.requestImageMediaPermission
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.extensions.storagePermissions
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.ui.adapter.CouponOrderAdapter
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.ImageDialog
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener

class CouponOrderListActivity : BaseActivity() {
    /**
     * Assigned only in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: ActivityCouponOrderListBinding
    private val viewModel: CouponViewModel by viewModel()
    /**
     * Built on first access, which here is initRV or the collector in initData, so one adapter
     * instance with these listeners serves the whole activity.
     */
    val mAdapter: CouponOrderAdapter by lazy {
        CouponOrderAdapter().apply {
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    1 -> 2
                    else -> 1
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val item = data[position]
                when (item.itemType) {

                }
            }
            // Only the contact_service id is acted on; clicks from any other child view are
            // ignored.
            setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.contact_service) {
                    showContactServiceDialog()
                }
            }
        }
    }

    private fun initRV() {
        mDataBinding.recyclerView.apply {
            disableChangeAnimation()
            layoutManager = LinearLayoutManager(this@CouponOrderListActivity)
            // The divider is added only outside immersive mode, the opposite case from initView,
            // which styles the status bar only in immersive mode.
            if (!AppFlags.isImmersive()) {
                applyDecoration {
                    setDivider(12, true)
                }
            }
            adapter = mAdapter
        }
    }

    /**
     * 联系客服弹窗
     */
    private fun showContactServiceDialog() {
        CommonDialogs.showSaveDialog(this) {
            // The save is nested inside both the dialog callback and the permission callback, so
            // it runs only after both callbacks fire.
            requestImageMediaPermission(storagePermissions) {
                val imageDialog = ImageDialog(this)
                // result picks between the success toast and the failure toast.
                imageDialog.saveResource(R.drawable.contact_service_image) { result ->
                    if (result) {
                        showToast("已保存到手机相册")
                    } else {
                        showToast("图片保存失败")
                    }
                }
            }
        }
    }

    override fun createContentView(): View {
        mDataBinding = ActivityCouponOrderListBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initLater() {
        // The loaded orders arrive through couponOrderListState, which initDataObserver collects.
        viewModel.loadCouponOrderList()

    }

    override fun initData() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an older list when a newer one arrives. An empty
            // list clears the adapter before the empty view is set, so no stale rows stay behind
            // it.
            viewModel.couponOrderListState.collectLatest { list ->
                if (list.isEmpty()) {
                    mAdapter.setList(null)
                    mAdapter.setEmptyView(R.layout.layout_empty)
                } else {
                    mAdapter.setList(list)
                }
            }
        }
    }

    override fun initView() {
        if (AppFlags.isImmersive()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
        initRV()
    }

    override fun initListener() {
        mDataBinding.backImage.setDebouncedClickListener {
            finish()
        }
    }
}
