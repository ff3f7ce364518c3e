/*
 * Shows the about screen: a version line, extra info entries filled in by a mediator, and rows
 * that each open a document in SimpleBrowserActivity with a fixed title. Koin supplies the config
 * repository and two string properties, and the binding created in createContentView is used by
 * initView and initListener.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityAboutBinding
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.ui.SimpleBrowserActivity
import com.ralterix.android.takeaway.utils.UrlProvider
import config.ConfigRepository
import org.koin.java.KoinJavaComponent

class AboutActivity :BaseActivity(){
    companion object{
        fun start(context:Context){
            context.startActivity(Intent(context,AboutActivity::class.java))
        }
    }
    override fun createContentView(): View {
        // initView and initListener read this lateinit binding, so it must be assigned here first.
        mDataBinding= ActivityAboutBinding.inflate(layoutInflater)
        return mDataBinding.root
    }
    lateinit var mDataBinding:ActivityAboutBinding
    override fun initData() {
    }

    override fun initView() {
            mDataBinding.titleBar.actionText.setText("关于我们")
            // Reading configRepository here triggers its lazy Koin lookup; the text combines a
            // fixed version literal, the channel and the ad SDK version.
            val appVersion = "v1.0.7 ${configRepository.channel} ${AdSdk.sdkVersion()}"
            mDataBinding.aboutText.text=appVersion
        // getProperty casts to the default's type, so a non-String value under this key fails. The
        // default "" is returned when the key is absent.
        val projectId = KoinJavaComponent.getKoin().getProperty("projectId","")
        val appClient = KoinJavaComponent.getKoin().getProperty("appClient","")
        // Given lifecycleScope, so any work it starts in that scope is cancelled when the activity
        // is destroyed. A click opens the entry's link, and a null link becomes an empty string,
        // which SimpleBrowserActivity does not load.
        val mediator = ExtraInfoLayoutMediator(mDataBinding.extraInfoLayout)
        mediator.attach(
            scope = lifecycleScope,
            projectId = projectId,
            appClient = appClient,
            onItemClicked = {
                SimpleBrowserActivity.start(
                    this@AboutActivity,it.link?:"","APP备案查询"
                )
            }
        )

    }

    override fun initListener() {
        mDataBinding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }
        mDataBinding.layoutThird.setOnClickListener {
            SimpleBrowserActivity.start(this@AboutActivity, UrlProvider.serviceUrlWithChannel,"用户协议")
        }
        mDataBinding.layoutSecond.setOnClickListener {
            SimpleBrowserActivity.start(this@AboutActivity, UrlProvider.policyUrlWithChannel,"隐私政策")
        }
        // The safe call means a layout without this view simply gets no listener instead of
        // throwing.
        findViewById<View>(R.id.layoutPersonalInfo)?.setDebouncedClickListener {
            SimpleBrowserActivity.start(this@AboutActivity, UrlProvider.personInfoUrlWithChannel,"个人信息收集清单")
        }
        findViewById<View>(R.id.layoutThirdPartyInfo)?.setDebouncedClickListener {
            SimpleBrowserActivity.start(this@AboutActivity, UrlProvider.thirdInfoUrlWithChannel,"第三方信息共享清单")
        }


    }
    /**
     * Resolved from Koin only on first read, in initView; if no ConfigRepository is registered,
     * the lookup throws there.
     */
    private val configRepository: ConfigRepository by lazy {
        KoinJavaComponent.getKoin().get(ConfigRepository::class, null, null)
    }
}
