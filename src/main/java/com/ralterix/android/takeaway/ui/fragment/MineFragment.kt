/*
 * "Mine" tab: inflates its binding, routes five menu rows to login or user info, the coupon order
 * list, a contact-service image, feedback and about pages, and renders a feed ad into the header
 * container. onResume reapplies the status bar style and refreshes the avatar and name from
 * UserManager each time the page comes back to the foreground. Like the other hooks, it reads the
 * lateinit mDataBinding, so createContentView must have run first.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.FragmentMineBinding
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.storagePermissions
import com.ralterix.android.takeaway.extensions.requestImageMediaPermission
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.activity.AboutActivity
import com.ralterix.android.takeaway.ui.activity.CouponOrderListActivity
import com.ralterix.android.takeaway.ui.activity.FeedbackActivity
import com.ralterix.android.takeaway.ui.activity.LoginActivity
import com.ralterix.android.takeaway.ui.activity.UserInfoActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.ImageDialog
import user.UserManager

class MineFragment : BaseFragment() {

    companion object {
        fun newInstance() = MineFragment()
    }

    // 使用 lateinit 定义 binding
    lateinit var mDataBinding: FragmentMineBinding

    override fun createContentView(): View {
        mDataBinding = FragmentMineBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initWidget() {
        // 初始化控件
        mDataBinding.fifthMenuRow.setDebouncedClickListener {
            // 处理登录或进入用户信息页面的逻辑
            if (UserManager.isLoggedIn().not()) {
                LoginActivity.start(requireContext())
            } else {
                UserInfoActivity.start(requireContext())
            }
        }

        mDataBinding.fourthMenuRow.setDebouncedClickListener {
            // 直接进入优惠券订单列表页面
            val intent = Intent(activity, CouponOrderListActivity::class.java)
            startActivity(intent)
        }

        mDataBinding.secondMenuRow.setDebouncedClickListener {
            showContactServiceDialog()
        }

        mDataBinding.thirdMenuRow.setDebouncedClickListener {
            FeedbackActivity.start(requireContext())
        }

        mDataBinding.firstMenuRow.setDebouncedClickListener {
            AboutActivity.start(requireContext())
        }
    }

    override fun initData() {
        // 无特殊实现
    }

    override fun initEvent() {
        // 初始化事件
    }

    override fun loadData() {
        // 渲染广告
        AdLoaders.startFeedAd(requireActivity(), mDataBinding.headerContainer)
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is reapplied on every resume, but only when immersive mode is on;
        // statusBarDarkFont(false) asks for light status bar text.
        if (AppFlags.isImmersive()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
        // Update avatar and name only on resume
        val defaultAvatar = R.drawable.ic_default_avatar
        val user = UserManager.getLoginResponse()
        // The nickname needs both a saved login response and the logged-in state; if either is
        // missing the prompt text shows instead. The avatar is the default drawable in both
        // branches.
        if (user != null && UserManager.isLoggedIn()) {
            mDataBinding.avatarImage.setImageResource(defaultAvatar)
            mDataBinding.nameText.text = user.nickname
        } else {
            mDataBinding.avatarImage.setImageResource(defaultAvatar)
            // The prompt wording follows AppFlags.isLoginEnabled(): "请登录" when enabled, "登录/注册"
            // otherwise.
            mDataBinding.nameText.text = if (AppFlags.isLoginEnabled()) "请登录" else "登录/注册"
        }
    }

    /**
     * 显示联系客服的弹窗
     */
    private fun showContactServiceDialog() {
        // Each step runs only from the previous one's callback. Confirming the save dialog
        // requests storagePermissions, a grant triggers saving the contact drawable, and the save
        // result picks the success or failure toast.
        CommonDialogs.showSaveDialog(requireActivity()) {
            requireActivity().requestImageMediaPermission(storagePermissions) {
                ImageDialog(requireActivity()).saveResource(R.drawable.img_contact_service) { success ->
                    if (success) {
                        showToast("已保存到手机相册")
                    } else {
                        showToast("图片保存失败")
                    }
                }
            }
        }
    }
}
