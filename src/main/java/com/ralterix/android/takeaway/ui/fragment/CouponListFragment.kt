/*
 * Shows a grid of coupons and, when a feature flag allows it, an image banner whose slides open a
 * tips detail screen. initExtra starts the view model loading the coupon list. initData collects
 * the view model's state into the adapter. initEvent creates that adapter and sets up the grid and
 * banner, and initWidget sends coupon taps to the detail activity. The adapter field is shared by
 * these steps and stays null until initEvent runs, so calls on it before then have no effect.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.FragmentCouponListBinding
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.DividerOrientation
import com.ralterix.android.takeaway.extensions.applyDecoration
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.activity.CouponDetailActivity
import com.ralterix.android.takeaway.ui.activity.StubActivity
import com.ralterix.android.takeaway.ui.adapter.CouponListAdAdapter
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponListFragment : BaseFragment() {
    private var adAdapter: CouponListAdAdapter? = null

    private val viewModel by viewModel<CouponViewModel>()

    companion object {
        fun newInstance(): CouponListFragment {
            return CouponListFragment()
        }

        /**
         * Start type fragment.
         */
        private fun startTypeFragment(
            list: List<Int>,
            fragment: CouponListFragment,
            data: Int?,
            position: Int
        ) {
            // Slides that are out of range open nothing; for example, position 1 passes list[1] =
            // 2 as the "type" argument. The data value is not used.
            if (position >= 0 && position < list.size) {
                StubActivity.start(
                    fragment.requireActivity(),
                    MoneySavingTipsDetailFragment::class.java.name
                ) { it.putInt("type", list[position]) }
            }
        }
    }

    /**
     * Slide i opens type bannerTypeList[i], so the image list and the type list must stay the same
     * length and order. For example, the second slide opens type 2.
     */
    private fun initBanner() {
        //轮播图
        val list = listOf(
            R.drawable.coupon_banner_1,
            R.drawable.coupon_banner_2,
            R.drawable.coupon_banner_3
        )
        //对应图片的type
        val bannerTypeList = listOf(0, 2, 3)

        //填充Banner
        val bannerView = mDataBinding.root.findViewById<Banner>(R.id.banner)
        // findViewById returns null when the inflated layout has no banner view, and then the
        // whole setup is skipped.
        bannerView?.let { bannerHolder ->
            val bannerAdapter: BannerAdapter<Int, BannerImageHolder> =
                object : BannerImageAdapter<Int>(list) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        model: Int,
                        position: Int, size:    Int) {
                        Glide.with(holder.itemView)
                            .load(model)
                            .into(holder.imageView)

                        // FIT_XY stretches each image to fill the slide and ignores its aspect
                        // ratio.
                        holder.imageView.adjustViewBounds = true
                        holder.imageView.scaleType =
                            ImageView.ScaleType.FIT_XY
                    }
                }
            // Links the banner to this fragment's lifecycle before the display options below are
            // applied.
            bannerHolder.setAdapter(bannerAdapter).addBannerLifecycleObserver(this)
            val scale = 8
            bannerHolder.setBannerGalleryEffect(
                0,
                scale,
                1.0f
            )
            bannerHolder.setIndicator(RectangleIndicator(requireContext()))
            bannerAdapter
                .setOnBannerListener { data, position ->
                    startTypeFragment(
                        bannerTypeList,
                        this@CouponListFragment,
                        data,
                        position
                    )
                }
        }
    }

    /**
     * Assigned only in createContentView, so initBanner and initEvent fail if they run before it.
     */
    private lateinit var mDataBinding: FragmentCouponListBinding

    override fun createContentView(): View {
        mDataBinding = FragmentCouponListBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initExtra() {
        super.initExtra()
        // Loading starts here, but results reach the grid only through the collector in initData.
        viewModel.loadCouponList()
    }

    override fun initData() {
        // The collection lives in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            // While adAdapter is still null, each emitted list is dropped rather than queued, so
            // the adapter has to exist before the first emission to show it. The adapter adds its
            // own ad row, so the list's type-1 ad entries are left out.
            viewModel.couponListState.collectLatest { list ->
                adAdapter?.setData(list.filter { it.itemType == 0 })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the light status bar font comes back after another screen
        // changes it.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initEvent() {
        // init recycler
        adAdapter = CouponListAdAdapter(requireActivity())
        // Adds grid dividers to the coupon list before the adapter is attached to it.
        mDataBinding.couponList.applyDecoration {
            orientation = DividerOrientation.GRID
            setDivider(12, true)
        }
        //绑定adapter
        adAdapter?.attachToRecyclerView(mDataBinding.couponList)
        // With the flag off, the banner view keeps no adapter, indicator or click handler.
        if (AppFlags.isBannerEnabled()) {
            initBanner()
        }
    }

    /**
     * Left empty because loading already starts in initExtra.
     */
    override fun loadData() {
    }


    override fun initWidget() {
        // Only item_coupon is registered as a child click id, so the when below handles only that
        // id. The tapped item goes to CouponDetailActivity under the "data" extra.
        adAdapter?.setChildClickIds(R.id.item_coupon)
        adAdapter?.setOnItemChildClickListener { viewId, data, _ ->
            when (viewId) {
                R.id.item_coupon -> {
                    startActivity(
                        Intent(activity, CouponDetailActivity::class.java)
                            .putExtra("data", data)
                    )
                }
            }
        }
    }
}
