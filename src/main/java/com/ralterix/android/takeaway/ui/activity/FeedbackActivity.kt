/*
 * Screen for entering feedback text and optional contact details. Typing updates a character
 * counter and enables the submit button only while the text is non-empty;
 * AppFlags.isFeedbackSuccess() decides whether the button is restyled with colours or just faded.
 * Submitting shows a toast and closes the screen 1.5 seconds later. The title bar text comes from
 * the "title" extra put by Launcher.start.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.getColorValue
import appctx.AppContext
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityFeedbackBinding
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity() {
    
    /**
     * Set only in createContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: ActivityFeedbackBinding
    
    override fun createContentView(): View {
        mDataBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        return mDataBinding.root
    }
    
    override fun initData() {}
    
    override fun initView() {
        // Null when the activity is started without the extra, which leaves the title text empty.
        mDataBinding.titleBar.actionText.text = intent.getStringExtra("title")
    }
    
    override fun initListener() {
        mDataBinding.titleBar.backIcon.setDebouncedClickListener { finish() }
        mDataBinding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(editable: Editable?) {
                val len = editable.toString().length
                // Shows, for example, "12/500"; the limit is only displayed here, not enforced by
                // this code.
                mDataBinding.countText.text = "$len/${500}"
                // The same flag chooses between two button styles: colour changes through
                // updateSubmitButton, or alpha 1.0 against 0.3 with only the enabled state
                // toggled.
                if (AppFlags.isFeedbackSuccess()) {
                    updateSubmitButton(len > 0)
                } else {
                    mDataBinding.submitButton.alpha =
                        if (len > 0) 1.0f else 0.3f
                    mDataBinding.submitButton.isEnabled = len > 0
                }
            }
        })
        mDataBinding.submitButton.setDebouncedClickListener {
            // A null text becomes an empty string, so the empty check below also catches it.
            val content = mDataBinding.contentInput.text?.toString() ?: ""
            val contact = mDataBinding.contactInput.text?.toString() ?: ""
            
            if (content.isEmpty()) {
                showToast("请输入反馈内容！")
                return@setDebouncedClickListener
            }
            
            // The flag only picks which toast message is shown.
            val submitResult = AppFlags.isFeedbackSuccess()
            val message = if (submitResult) "提交成功" else "感谢您的宝贵意见！"
            
            showToast(message)
            
            // 延迟1.5秒后返回
            lifecycleScope.launch(Dispatchers.Default) {
                delay(1500)
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }
    
    private fun updateSubmitButton(enabled: Boolean) {
        // ARGB hex values, with the alpha byte first.
        val disabledBgColor = Color.parseColor("#0D3D3D3D") // 半透明的深灰色
        val disabledTextColor = Color.parseColor("#663D3D3D") // 40%透明度的深灰色
        val enabledBgColor = AppContext.appCtx.getColorValue(R.color.submit_enabled_bg)
        val enabledTextColor = AppContext.appCtx.getColorValue(R.color.submit_enabled_text)
        
        val bgColor = if (enabled) enabledBgColor else disabledBgColor
        val textColor = if (enabled) enabledTextColor else disabledTextColor
        
        mDataBinding.submitButton.isEnabled = enabled
        mDataBinding.submitButton.setTextColor(textColor)
        // When shapeBuilder is null the background stays unchanged, though the enabled state and
        // text colour are still applied.
        mDataBinding.submitButton.shapeBuilder?.setShapeSolidColor(bgColor)?.into(mDataBinding.submitButton)
    }
    
    companion object Launcher {
        /**
         * Passing null explicitly overrides the default and stores a null title extra.
         */
        fun start(context: Context, title: String? = "意见反馈") {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
