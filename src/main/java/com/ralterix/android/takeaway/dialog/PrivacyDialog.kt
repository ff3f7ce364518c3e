/*
 * Builds and shows a privacy-consent dialog whose wording depends on the isVariantOne/isVariantTwo
 * flags and on the configured channel. showPrivacyDialog inflates the dialog and fills the title,
 * welcome line and body through the set*Text helpers. It then adds one of two action layouts and
 * links the agreement text through applyLinkSpans, whose span classes open the service or policy
 * URL in SimpleBrowserActivity. The dialog cannot be cancelled, so only the agree and disagree
 * actions close it, each firing its callback.
 */
package com.ralterix.android.takeaway.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.DialogPrivacyBinding
import com.ralterix.android.takeaway.databinding.LayoutPrivacyActionDefaultBinding
import com.ralterix.android.takeaway.databinding.LayoutPrivacyActionStrictBinding
import com.ralterix.android.takeaway.extensions.AppFlags.isVariantOne
import com.ralterix.android.takeaway.extensions.AppFlags.isVariantTwo
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.SimpleBrowserActivity

import config.ConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.gujun.android.span.span

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import widget.CommonDialog

object PrivacyDialog : KoinComponent {

    /**
     * Injected lazily through Koin, but the two URL fields below read config.channel while the
     * object is initialised, so Koin must be started before PrivacyDialog is first touched.
     */
    val config: ConfigRepository by inject()


    /**
     * A missing "serviceUrl" property falls back to an empty prefix, leaving just the channel
     * string as the URL.
     */
    val serviceUrl: String = getKoin().getProperty("serviceUrl", "") + config.channel

    val policyUrl: String = getKoin().getProperty("policyUrl", "") + config.channel

    /**
     * Shows the plain welcome at once, then swaps in the template with the business id once
     * AdConfigCache has one; if it never appears, the plain welcome stays.
     */
    fun setBusinessId(activity: FragmentActivity, tvBusiness: TextView) {

        val welcome = when {
            isVariantOne() -> {
                "欢迎您使用${activity.resources.getString(R.string.app_name)}"
            }

            isVariantTwo() -> {
                "欢迎来到${activity.resources.getString(R.string.app_name)}"
            }

            else -> {
                "欢迎使用${activity.resources.getString(R.string.app_name)}"
            }
        }

        // Each template has one %s for the business id, while the welcome above has no
        // placeholder.
        val template = when {
            isVariantOne() -> {
                "欢迎您使用${activity.resources.getString(R.string.app_name)}!(%s)"
            }

            isVariantTwo() -> {
                "欢迎来到${activity.resources.getString(R.string.app_name)}(%s)"
            }

            else -> {
                "欢迎使用${activity.resources.getString(R.string.app_name)}(%s):"
            }
        }
        tvBusiness.text = welcome
        var businessId = AdConfigCache.businessId
        if (businessId.isNotEmpty()) {
            tvBusiness.text = template.format(businessId)
        } else {
            // Polling runs in the activity's lifecycleScope, so it stops if the activity is
            // destroyed before the id arrives.
            activity.lifecycleScope.launch {
                var count = 0
                // At most 10 checks one second apart, about 10 s in all. If the id first appears
                // on the third check, count is 2 and the loop breaks after the text update.
                while (businessId.isEmpty() && count < 10) {
                    businessId = AdConfigCache.businessId
                    if (businessId.isNotEmpty()) {
                        withContext(Dispatchers.Main){
                            tvBusiness.text = template.format(businessId)
                        }
                        break
                    }
                    count++
                    delay(1000)
                }
            }
        }
    }


    /**
     * An invisible content view is left untouched. Only the default variant builds tappable spans;
     * variant one is a single unlinked span and variant two a plain string.
     */
    fun setContentText(activity: FragmentActivity, tvContent: TextView) {
        if (tvContent.visibility != View.VISIBLE) {
            return
        }
        tvContent.text = when {
            isVariantOne() -> span {
                span("在您使用${activity.resources.getString(R.string.app_name)}提供的服务时，我们将在您阅读完毕并同意相关协议之后，按照更新后隐私政策的规定收集、使用及共享您的个人信息。我们希望通过隐私政策向您介绍我们如何收集、处理、使用您的个人信息")
            }

            isVariantTwo() -> "如您有任何疑问，您可以联系我方客服进行解决！"

            else -> span {
                span("请您在使用我们的服务前仔细阅读")
                span("“用户服务协议”") {
                    onClick = {
                        SimpleBrowserActivity.start(activity, serviceUrl, "用户服务协议")
                    }
                }
                span("与")
                span("“隐私政策”") {
                    onClick = {
                        SimpleBrowserActivity.start(activity, policyUrl, "隐私政策")
                    }
                }
            }
        }
        // LinkMovementMethod is what routes taps to the onClick spans, and a highlight colour of 0
        // stops the tapped span from flashing a background.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = 0

    }

    /**
     * Both links must occur in content, because indexOf returns -1 for a missing one and that
     * start index is passed straight to setSpan. Only the first occurrence of each is linked.
     * Example: in "《服务协议》及《隐私协议》", linkA spans 0..6 and linkB spans 7..13.
     */
    fun applyLinkSpans(
        textView: TextView,
        linkColor: Int,
        content: String,
        linkA: String,
        linkB: String
    ) {
        val linkAIndex = content.indexOf(linkA)
        val linkAEndIndex = linkAIndex + linkA.length
        val linkBIndex = content.indexOf(linkB)
        val linkBEndIndex = linkBIndex + linkB.length
        val ssb = SpannableStringBuilder(content)
        ssb.setSpan(
            ServiceLinkSpan(textView, linkA, linkColor),
            linkAIndex,
            linkAEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            PolicyLinkSpan(textView, linkB, linkColor),
            linkBIndex,
            linkBEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0
        textView.text = ssb
    }

    /**
     * Draws its range in spanColor without an underline. On tap it opens serviceUrl, titled with
     * the link text stripped of its book-title marks, so "《服务协议》" becomes "服务协议".
     */
    class ServiceLinkSpan(
        private val view: TextView,
        private val linkText: String,
        private val spanColor: Int
    ) :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = spanColor
        }

        override fun onClick(widget: View) {
            SimpleBrowserActivity.start(
                view.context, serviceUrl,
                linkText.replace("《", "").replace("》", "")
            )
        }
    }

    /**
     * Same drawing as ServiceLinkSpan, but a tap opens policyUrl.
     */
    class PolicyLinkSpan(
        private val view: TextView,
        private val linkText: String,
        private val spanColor: Int
    ) :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = spanColor
        }

        override fun onClick(widget: View) {
            SimpleBrowserActivity.start(
                view.context, policyUrl,
                linkText.replace("《", "").replace("》", "")
            )
        }
    }

    fun setTitleText(activity: FragmentActivity, tvTitle: TextView) {
        val title = when {
            isVariantOne() -> {
                "温馨提示"
            }

            isVariantTwo() -> {
                "用户协议及隐私政策概要"
            }

            else -> {
                "欢迎来到${activity.resources.getString(R.string.app_name)}"
            }
        }
        tvTitle.text = title

    }

    fun showPrivacyDialog(
        activity: FragmentActivity,
        isRequireCheckBox: Boolean,
        onAgree: () -> Unit,
        onDisAgree: () -> Unit
    ) {
        // One dialog and its views are created per call; nothing is cached in the object between
        // calls.
        val dialog = CommonDialog(activity)
        val binding = DialogPrivacyBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        val linkColor = activity.getColor(R.color.link_text)

        // This full sentence is passed to applyLinkSpans as the content. serviceLink and "《隐私协议》"
        // are the two substrings inside it that become clickable.
        val agreementText = when {
            isVariantOne() -> "《服务协议》及《隐私协议》"
            isVariantTwo() -> "《服务协议》及《隐私协议》"
            else -> "《用户协议》和《隐私协议》"
        }
        val serviceLink = when {
            isVariantOne() -> "《服务协议》"
            isVariantTwo() -> "《服务协议》"
            else -> "《用户协议》"
        }
        val contentContainer = binding.contentContainer

        // 设置标题文字
        val tvTitle = binding.agreeButton
        setTitleText(activity, tvTitle)

        //设置欢迎语
        val tvBusiness = binding.titleText
        setBusinessId(activity, tvBusiness)

        //设置中间内容
        val tvContent = binding.contentText
        setContentText(activity, tvContent)

        // 设置底部操作
        if (!isRequireCheckBox || config.channel != "003") {
            val privacy = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(activity))
            contentContainer.addView(privacy.root)

            val tvPrivacyLink = privacy.tvPrivacyLink
            applyLinkSpans(tvPrivacyLink, linkColor, agreementText, serviceLink, "《隐私协议》")

            // Marks the check icon as selected, then dismisses and calls onAgree 500 ms later, so
            // the selected state is visible before the dialog closes.
            privacy.sllAgree.setDebouncedClickListener {
                privacy.ivCheck.isSelected = true
                privacy.ivCheck.postDelayed(
                    {
                        dialog.dismiss()
                        onAgree()
                    },
                    500
                )
            }
            // Tapping the icon itself goes through the same agree path as the row.
            privacy.ivCheck.setDebouncedClickListener {
                privacy.sllAgree.performClick()
            }

            privacy.stvDisagree.setDebouncedClickListener {
                dialog.dismiss()
                onDisAgree()
            }
        } else {
            val privacy = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(activity))
            contentContainer.addView(privacy.root)

            val tvPrivacyLink = privacy.tvPrivacyLink
            applyLinkSpans(tvPrivacyLink, linkColor, agreementText, serviceLink, "《隐私协议》")

            // Agreeing here needs the checkbox ticked; otherwise the dialog stays open and a toast
            // asks the user to agree. Variant two falls through to the else wording.
            privacy.sllAgree.setDebouncedClickListener {
                if (privacy.checkBox.isChecked) {
                    dialog.dismiss()
                    onAgree()
                } else {
                    activity.showToast(
                        when {
                            isVariantOne() -> {
                                "请阅读并同意《服务协议》及《隐私政策》"
                            }

                            else -> {
                                "请阅读并同意《用户协议》及《隐私政策》"
                            }
                        }
                    )
                }
            }
            privacy.stvDisagree.setDebouncedClickListener {
                dialog.dismiss()
                onDisAgree()
            }
        }
        // With outside taps and back presses disabled, onAgree or onDisAgree is the only way out
        // of the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // When the activity is already finishing, the dialog is never shown and neither callback
        // runs.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
