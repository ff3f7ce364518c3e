/*
 * Home tab screen: inflates its binding, points the two buttons at toRegister with type 0 and 1,
 * fills a three-image banner whose taps open guide pages, and loads a feed ad into the content
 * container. toRegister puts the registration flow behind a reward ad. In the ad's success
 * callback it reads this user's stored registration time for the chosen type. It then opens that
 * type's registration activity or shows a confirmation dialog. mDataBinding is lateinit, so
 * createContentView must run before any other hook reads it, or the access throws.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.FragmentHomeBinding
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.activity.RegisterELeMeActivity
import com.ralterix.android.takeaway.ui.activity.RegisterMeiTuanActivity
import com.ralterix.android.takeaway.ui.activity.RegisterRequireActivity
import com.ralterix.android.takeaway.ui.activity.RegisterTutorialActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.MMKVUtil
import com.ralterix.android.takeaway.utils.CacheKeys
import com.ralterix.android.utils.isOlderThanDays
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import user.UserManager

class HomeFragment : BaseFragment() {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    // 使用 lateinit 定义 binding
    lateinit var mDataBinding: FragmentHomeBinding

    override fun createContentView(): View {
        mDataBinding = FragmentHomeBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    /**
     * The type number links each button to a cache key and a registration page: rightButton uses 0
     * and leftButton uses 1.
     */
    override fun initWidget() {
        // 初始化控件
        mDataBinding.rightButton.setDebouncedClickListener {
            toRegister(0)
        }
        mDataBinding.leftButton.setDebouncedClickListener {
            toRegister(1)
        }
    }

    override fun initData() {
        // 无特殊实现
    }

    override fun initEvent() {
        // 初始化事件

        initBanner()
    }

    override fun loadData() {
        AdLoaders.startFeedAd(requireActivity(), mDataBinding.contentContainer)
    }

    private fun initBanner() {
        // 初始化轮播图
        val localImageData = listOf(
            R.drawable.home_banner_1,
            R.drawable.home_banner_2,
            R.drawable.home_banner_3
        )

        // Banner items are drawable resource ids; each bind enqueues an asynchronous Coil request
        // that loads the id into the holder's ImageView, so the image shows once the request
        // finishes, not during binding.
        val bannerAdapter = object : BannerImageAdapter<Int>(localImageData) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                val imageView = holder.imageView
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(data)
                        .target(imageView)
                        .build()
                )
            }
        }

        mDataBinding.banner.apply {
            setAdapter(bannerAdapter)
            // viewLifecycleOwner ties the banner to the view's lifecycle, which ends when the view
            // is destroyed, rather than the fragment's, which can outlive it.
            addBannerLifecycleObserver(viewLifecycleOwner)
            // false keeps the indicator in its own place in the layout instead of adding it inside
            // the banner.
            setIndicator(mDataBinding.indicator, false)
        }

        // Positions follow the order of localImageData: 0 opens the tutorial, 1 and 2 open the
        // requirement page with a title and page index 1 or 2, and any other position does
        // nothing.
        bannerAdapter.setOnBannerListener { _, position ->
            when (position) {
                0 -> {
                    RegisterTutorialActivity.start(requireContext())
                }

                1 -> {
                    RegisterRequireActivity.start(requireContext(), "注册要求", 1)
                }

                2 -> {
                    RegisterRequireActivity.start(requireContext(), "避坑指南", 2)
                }
            }
        }
    }

    private fun toRegister(type: Int) {
        // Everything below runs only from successAction. The last registration time is keyed by
        // user id and type, and a missing entry reads as 0L before isOlderThanDays decides.
        AdLoaders.startRewardAd(requireActivity(), successAction = {
            // 进入注册的回调
            val lastTime =
                MMKVUtil.get(CacheKeys.registerDateKey(UserManager.userId, type), 0L)
            if (isOlderThanDays(lastTime)) {
                // Types other than 0 and 1 open nothing here.
                when (type) {
                    0 -> {
                        RegisterMeiTuanActivity.start(requireContext())
                    }

                    1 -> {
                        RegisterELeMeActivity.start(requireContext())
                    }

                    else -> {}
                }
            } else {
                // Only type 0 gets the first label; every other type, including 1, falls to the
                // else label.
                val name = when (type) {
                    0 -> {
                        "美团"
                    }

                    else -> {
                        "饿了么"
                    }
                }
                // The city is read with the same user id and type as the timestamp, so the dialog
                // names the city saved for this registration type.
                val cityName = MMKVUtil.get(CacheKeys.cityNameKey(UserManager.userId, type), "")
                CommonDialogs.showConfirmDialog(
                    requireActivity(), content = "信息初步提交完毕,请携带健康证、身份证到$cityName${name}骑手招聘总部办理入职"
                ) { }
            }
        })
    }
}
