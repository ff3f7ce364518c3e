/*
 * Shows the signed-in user's avatar and nickname and offers two account actions: logout and
 * unregistering. Each action first asks for confirmation through a dialog chosen by the AppFlags
 * state. It then calls the repository in lifecycleScope, clears UserManager's stored login, starts
 * a guest login and closes the activity. The guest login runs in its own scope, so its result can
 * be saved after the activity is gone. mDataBinding is assigned only in createContentView, and
 * reading it before that throws UninitializedPropertyAccessException.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityUserInfoBinding
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import user.UserManager
import com.ralterix.android.takeaway.extensions.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class UserInfoActivity : BaseActivity() {
    private lateinit var mDataBinding: ActivityUserInfoBinding
    /**
     * Resolved from Koin when the activity object is constructed, before any lifecycle hook runs.
     */
    private val loginRepo: LoginRepository = get()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun createContentView(): View {
        mDataBinding = ActivityUserInfoBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initLater() {
        super.initLater()
        //更新用户信息
        val loginResponse = UserManager.getLoginResponse()
        // Both checks must pass for the views to be filled; otherwise the layout's own defaults
        // stay. The avatar is always the bundled default image and is never taken from the
        // response.
        if (loginResponse != null && UserManager.isLoggedIn()) {
            mDataBinding.imageView.setImageResource(R.drawable.default_avatar)
            mDataBinding.textView.text = loginResponse.nickname
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // Tourists see one title and every other state sees the other, whether or not a login is
        // stored.
        mDataBinding.titleBar.titleText.text = if (AppFlags.isTourist()) "个人中心" else "账号管理"
    }

    override fun initListener() {
        mDataBinding.titleBar.backIcon.setDebouncedClickListener { finish() }
        mDataBinding.shapeTextView.setDebouncedClickListener {
            // Tourist or logged-in users get the cancel/confirm dialog, and anyone else gets the
            // titled warning dialog. Both branches run the same sequence and differ only in their
            // toast text.
            if (AppFlags.isTourist() || AppFlags.isLoggedIn()) {
                CommonDialogs.showCancelConfirmDialog(this@UserInfoActivity) {
                    // Waits, off the main thread, until logout returns, so clearing and the
                    // tourist login only start after it.
                    lifecycleScope.launch {
                        loginRepo.logout()
                        UserManager.clearLogin()
                        // touristLogin returns as soon as it launches its coroutine, so the toast
                        // and finish() run before the guest login has an answer.
                        touristLogin()
                        showToast("退出登录成功")
                        finish()
                    }
                }
            } else {
                CommonDialogs.showConfirmDialog(
                    this@UserInfoActivity, "温馨提示",
                    content = "确定要退出登录吗？\n退出登录后将无法使用相关服务"
                ) {
                    lifecycleScope.launch {
                        loginRepo.logout()
                        UserManager.clearLogin()
                        touristLogin()
                        showToast("退出成功！")
                        finish()
                    }
                }
            }
        }
        // Unregistering mirrors logout, but tourist or logged-in users confirm through a countdown
        // dialog instead.
        mDataBinding.shapeLayout.setDebouncedClickListener {
            if (AppFlags.isTourist() || AppFlags.isLoggedIn()) {
                CommonDialogs.showCountdownDialog(
                    activity = this@UserInfoActivity,
                ) {
                    // Same order as logout: wait for unregister, clear, start tourist login,
                    // then close.
                    lifecycleScope.launch {
                        // The value returned by unregister() is not inspected, and the login is
                        // cleared whatever it returns. If the call throws, the coroutine stops
                        // before clearLogin.
                        loginRepo.unregister()
                        UserManager.clearLogin()
                        touristLogin()
                        showToast("注销成功")
                        finish()
                    }
                }
            } else {
                CommonDialogs.showConfirmDialog(
                    this@UserInfoActivity, "温馨提示",
                    content = "账号注销后用户的个人身份、账户信息\n" +
                            "以及会员权益都会被清空且无法恢复,\n" +
                            "请确认是否注销?"
                ) {
                    lifecycleScope.launch {
                        loginRepo.unregister()
                        UserManager.clearLogin()
                        touristLogin()
                        showToast("注销成功！")
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Runs in a scope not bound to this activity, so it keeps going after finish(). The login is
     * saved only once loginRepo.guestLogin() returns Success; results other than Success and Error are
     * ignored.
     */
    private fun touristLogin() {
        // A new scope is created on each call, so repeated calls run independent guest logins on
        // the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val results = loginRepo.guestLogin()
            when (results) {
                is NetworkResult.Success -> {
                    // Switching to Main keeps saveLogin and the toast on the UI thread and in that
                    // order, once the network result is in.
                    withContext(Dispatchers.Main) {
                        UserManager.saveLogin(results.data)
                        showShortToast("游客登录成功")
                    }
                }

                is NetworkResult.Error -> {
                    withContext(Dispatchers.Main) {
                        showToast("游客登录Error")
                    }
                }

                else -> {}
            }
        }
    }
}
