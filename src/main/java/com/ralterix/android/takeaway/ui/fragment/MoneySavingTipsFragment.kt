/*
 * Builds the money-saving tips screen from a generated binding, loads a banner ad into it and
 * routes taps to other screens. createContentView must run before loadData and initWidget, since
 * both read the binding it sets. Four tip views each start StubActivity hosting
 * MoneySavingTipsDetailFragment with a different "type" value, which that fragment maps to a
 * layout, while the ad container opens CouponListActivity.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.content.Intent
import android.view.View
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.databinding.FragmentMoneySavingTipsBinding
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.activity.CouponListActivity
import com.ralterix.android.takeaway.ui.activity.StubActivity
import di.Dependency
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import org.koin.android.ext.android.inject

class MoneySavingTipsFragment : BaseFragment() {

    /**
     * Reading this before createContentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: FragmentMoneySavingTipsBinding

    private val dependency: Dependency by inject()

    override fun createContentView(): View? {
        mDataBinding = FragmentMoneySavingTipsBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun loadData() {
        // The banner goes into cardView, so the binding must already be inflated here.
        AdLoaders.loadBanner(requireActivity(), mDataBinding.cardView)
    }

    override fun initWidget() {

        mDataBinding.adContainer.setDebouncedClickListener {
            startActivity(Intent(activity, CouponListActivity::class.java))
        }

        mDataBinding.thirdTipImage.setDebouncedClickListener {
            // The lambda writes the "type" key that MoneySavingTipsDetailFragment reads in
            // onCreate, so the key string must match exactly. Type 0 is not among that fragment's
            // listed cases and shows its else layout, fragment_money_saving_tips_meituan.
            StubActivity.start(requireActivity(), MoneySavingTipsDetailFragment::class.java.name) {
                it.putInt(
                    "type",
                    0
                )
            }
        }
        // Type 1 selects fragment_money_saving_tips_eleme.
        mDataBinding.firstTipImage.setDebouncedClickListener {
            StubActivity.start(requireActivity(), MoneySavingTipsDetailFragment::class.java.name) {
                it.putInt(
                    "type",
                    1
                )
            }
        }
        // Despite its name, closeButton does not leave this screen; type 2 opens
        // fragment_money_saving_tips_order.
        mDataBinding.closeButton.setDebouncedClickListener {
            StubActivity.start(requireActivity(), MoneySavingTipsDetailFragment::class.java.name) {
                it.putInt(
                    "type",
                    2
                )
            }
        }
        // Type 3 selects fragment_money_saving_tips_health.
        mDataBinding.secondTipImage.setDebouncedClickListener {
            StubActivity.start(requireActivity(), MoneySavingTipsDetailFragment::class.java.name) {
                it.putInt(
                    "type",
                    3
                )
            }
        }
    }
}
