/*
 * Runs a phone-number and SMS-code login screen. It inflates the view binding, shows the user
 * agreement and privacy policy as clickable links, and attaches input watchers and click handlers.
 * Sending a code calls the repository on an IO coroutine; on success it starts a countdown that
 * greys out the send text until the timer finishes. Logging in checks an 11-character phone and a
 * non-empty code, then requires the agreement checkbox, asking through a dialog when it is
 * unchecked. On success the phone and login data are stored and the screen closes; onDestroy
 * cancels any running countdown.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityLoginBinding
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.LinkClickableSpan
import com.ralterix.android.takeaway.utils.UrlProvider
import user.UserManager
import span.LinkSpanBuilder
import app.util.getColorValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen without extras, so it always starts with empty inputs.
         */
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private lateinit var mDataBinding: ActivityLoginBinding
    /**
     * Koin resolves the repository when the activity instance is constructed, before any lifecycle
     * callback runs.
     */
    private val loginRepo: LoginRepository = get()
    // 隐私政策链接
    private val privacyUrl = UrlProvider.policyUrlWithChannel
    // 服务协议链接
    private val agreementUrl = UrlProvider.serviceUrlWithChannel

    override fun createContentView(): View {
        // mDataBinding is lateinit, so initView, initListener, the watchers' binding and the
        // countdown callbacks all rely on this having run first.
        mDataBinding = ActivityLoginBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {}

    override fun initView() {
        mDataBinding.apply {
            // 返回按钮
            logoImage.setDebouncedClickListener {
                finish()
            }

            // 添加可点击的协议高亮链接（用户协议和隐私政策）
            agreementText.movementMethod = LinkMovementMethod.getInstance()
            agreementText.highlightColor = 0  // 关闭按压高亮
            // The spans only get clicks because LinkMovementMethod was set on this view two lines
            // above.
            agreementText.text = buildAgreementLinks(this@LoginActivity)
        }
    }

    override fun initListener() {
        mDataBinding.apply {
            // 手机号输入监听 - 控制按钮启用
            this.phoneInput.addTextChangedListener(PhoneTextWatcher(this))

            // 验证码输入监听 - 控制按钮启用
            this.passwordInput.addTextChangedListener(VerifyCodeTextWatcher(this))

            // 发送验证码点击事件
            this.privacyText.setOnClickListener { view -> onSendCodeClick(this, this@LoginActivity, view) }

            // 登录按钮
            this.loginButton.setOnClickListener { view -> onLoginClick(this, this@LoginActivity, view) }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(seconds: Int, onTick: (Int) -> Unit) {
        // The timer is kept in the field so onDestroy can cancel it; starting a second countdown
        // replaces the reference to the first.
        countDownTimer = VerifyCountDownTimer(seconds, onTick, seconds * 1000L).start()
    }

    /**
     * Stays null until a code has been sent successfully, so the safe call in onDestroy skips
     * cancel when no countdown ever started.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        // The countdown stops with the screen, so it no longer holds or updates it.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 构建协议提示（包含用户协议和隐私政策的高亮链接）
     */
    private fun buildAgreementPrompt(context: android.content.Context): CharSequence {
        // Unlike buildAgreementLinks, this version starts with a fixed text line and a newline, so
        // the links sit on their own second line inside the dialog.
        val builder = SpannableStringBuilder()

        // 第一行：固定文字
        builder.append("我已阅读并同意\n")

        // 第二行：用户协议（高亮）
        val agreementSpan = LinkSpanBuilder.build(
            text = "《用户协议》",
            clickableSpan = LinkClickableSpan(
                url = this.agreementUrl,
                linkColor = context.getColorValue(R.color.agreement_link),
                linkName = "用户协议"
            )
        )
        builder.append(agreementSpan)
        builder.append("和")
        // 隐私政策（高亮）
        val privacySpan = LinkSpanBuilder.build(
            text = "《隐私政策》",
            clickableSpan =  LinkClickableSpan(
                url = this.privacyUrl,
                linkColor = context.getColorValue(R.color.agreement_link),
                linkName = "隐私政策"
            )
        )
        builder.append(privacySpan)
        // Both builders return an immutable SpannedString copy, so the shown text keeps its spans
        // and cannot be edited afterwards.
        return SpannedString(builder)
    }

    /**
     * 构建协议链接（根页面Login使用）（包含用户协议和隐私政策的高亮链接）
     */
    private fun buildAgreementLinks(context: android.content.Context): CharSequence {
        val builder = SpannableStringBuilder()

        // 用户协议链接
        val agreementLink = LinkSpanBuilder.build(
            text = "《用户协议》",
            clickableSpan =  LinkClickableSpan(
                url = this.agreementUrl,
                linkColor = context.getColorValue(R.color.agreement_link),
                linkName = "用户协议"
            )
        )
        builder.append(agreementLink)

        builder.append("和")

        // 隐私协议链接
        val privacyLink = LinkSpanBuilder.build(
            text = "《隐私政策》",
            clickableSpan =  LinkClickableSpan(
                url = this.privacyUrl,
                linkColor = context.getColorValue(R.color.agreement_link),
                linkName = "隐私政策"
            )
        )
        builder.append(privacyLink)

        return SpannedString(builder)
    }

    /**
     * 请求登录
     * @param phone 手机号
     * @param verifyCode 验证码
     */
    private fun requestUserLogin(phone: String, verifyCode: String) {
        // 在IO线程启动协程发起网络请求
        CoroutineScope(Dispatchers.IO).launch {
            // The when below covers the Success and Error results, and each branch switches to the
            // main thread before it touches the UI.
            val response = loginRepo.phoneLogin(phone, verifyCode)
            when (response) {
                is NetworkResult.Success -> {
                    // 阻塞保存登录所用的手机号
                    runBlocking {
                        // Koin resolves the data store here, inside the coroutine rather than as a
                        // field. Waiting on runBlocking makes the mobile write finish before the
                        // login is saved and the screen closes.
                        val loginDataStore: LoginDataStore = get()
                        loginDataStore.updateMobile(phone)
                    }

                    // 切换到主线程更新UI
                    withContext(Dispatchers.Main) {
                        // The response data goes to UserManager before finish(), so the login is
                        // stored by the time the screen closes.
                        UserManager.saveLogin(response.data)
                        this@LoginActivity.showToast("登录成功")
                        finish()
                    }
                }

                is NetworkResult.Error -> {
                    // 业务错误处理（主线程）
                    withContext(Dispatchers.Main) {
                        // When the error has no message, the fixed fallback text is shown instead.
                        this@LoginActivity.showToast(response.error.errorMessage ?: "登录失败，稍后重试！")
                    }
                }
            }

        }
    }

    /**
     * 发送验证码
     * @param phone 手机号
     */
    private fun requestVerifyCode(phone: String) {
        // 在IO线程启动协程发起网络请求
        CoroutineScope(Dispatchers.IO).launch {
            val response = loginRepo.sendVerifyCode(phone)
            when (response) {
                is NetworkResult.Success -> {
                    // 成功：切换到主线程更新UI
                    withContext(Dispatchers.Main) {
                        this@LoginActivity.showToast("验证码短信已发送！")
                        // 开启60秒倒计时（UI更新在主线程）
                        startCountDown(60) { time ->
                            mDataBinding.privacyText.text = "${time}秒后获取"
                            mDataBinding.privacyText.setTextColor(Color.GRAY)
                            mDataBinding.privacyText.isClickable = false
                        }
                    }
                }

                is NetworkResult.Error -> {
                    // 错误：切换到主线程显示错误
                    withContext(Dispatchers.Main) {
                        this@LoginActivity.showToast(response.error.errorMessage ?: "获取短信失败，稍后重试！")
                    }
                }
            }
        }
    }


    // 验证码倒计时（内部类）
    private inner class VerifyCountDownTimer(
        private var remaining: Int,  // 剩余秒数，每次onTick先递减再回调
        private val tickListener: (Int) -> Unit,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Puts back the initial label, switches the colour to red and makes the text clickable
         * again for another request.
         */
        override fun onFinish() {
            // 恢复可点击状态
            mDataBinding.privacyText.text = "发送验证码"
            mDataBinding.privacyText.setTextColor(Color.RED)
            mDataBinding.privacyText.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Starting from 60, the first tick shows 59, because the count is decremented before
            // the callback.
            remaining--
            tickListener(remaining)
        }
    }

    // 发送验证码点击事件
    private fun onSendCodeClick(binding: ActivityLoginBinding, context: LoginActivity, view: View) {
        val phone = binding.phoneInput.text.toString()
        // Only the trimmed length is checked: " 13800000000 " passes with 11 characters, while 10
        // or 12 characters show the invalid-phone toast.
        if (phone.trim().length != 11) {
            context.showToast("手机号无效！")
            return
        }
        context.requestVerifyCode(phone)
    }

    // 登录按钮点击事件
    private fun onLoginClick(binding: ActivityLoginBinding, context: LoginActivity, view: View) {
        val phone = binding.phoneInput.text.toString()
        val verifyCode = binding.passwordInput.text.toString()

        // The checks run in order: phone length first, then an empty code, then the agreement
        // checkbox. The first failing check shows its message and stops.
        when {
            phone.trim().length != 11 -> {
                context.showToast("手机号无效！")
                return
            }

            verifyCode.trim().isEmpty() -> {
                context.showToast("请输入验证码！")
                return
            }

            !binding.rememberCheckBox.isChecked -> {
                // The confirm callback flips the unchecked box to checked and then logs in with
                // the phone and code captured at click time.
                CommonDialogs.showLogoutDialog(context, buildAgreementPrompt(context)) {
                    binding.rememberCheckBox.isChecked = !binding.rememberCheckBox.isChecked
                    context.requestUserLogin(phone, verifyCode)
                }
                return
            }
            else -> {
                // With the box already checked, login starts at once with no dialog.
                context.requestUserLogin(phone, verifyCode)
            }
        }

    }

    /**
     * 登录按钮的样式控制
     */
    private class PhoneTextWatcher(private val binding: ActivityLoginBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * The phone length comes from the edited text and the code length from the binding. For
         * example, phone "138" and an empty code give alpha 0.3 with the button disabled.
         */
        override fun afterTextChanged(editable: Editable?) {
            // 1. 先判断手机号和验证码输入框的内容长度
            val phoneNum = editable.toString().length
            val psdNum = binding.passwordInput.text?.length ?: 0
            // 2. 判断是否可以点击
            val isClick = phoneNum > 0 && psdNum > 0
            // 3. 设置按钮的样式
            binding.loginButton.alpha = if (isClick) 1.0f else 0.3f
            // 4. 设置按钮是否可用
            binding.loginButton.isEnabled = isClick
        }
    }

    /**
     * 登录按钮的样式控制
     */
    private class VerifyCodeTextWatcher(private val binding: ActivityLoginBinding) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Mirrors PhoneTextWatcher with the roles swapped: the code length comes from the edited
         * text and the phone length from the binding, so editing either field gives the same
         * button state.
         */
        override fun afterTextChanged(editable: Editable?) {
            // 1. 先判断手机号和验证码输入框的内容长度
            val phoneNum = binding.phoneInput.text?.length ?: 0
            val psdNum = editable.toString().length
            // 2. 判断是否可以点击
            val isClick = phoneNum > 0 && psdNum > 0
            // 3. 设置按钮的样式
            binding.loginButton.alpha = if (isClick) 1.0f else 0.3f
            // 4. 设置按钮是否可用
            binding.loginButton.isEnabled = isClick
        }
    }
}
