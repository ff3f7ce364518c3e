/*
 * Hosts one fragment, named by a class-name string in the launch intent, with an optional banner
 * ad and title bar. start packs the class name, both flags and any caller extras into one intent.
 * On first creation, onCreate builds the fragment through FragmentCreator, passes it the whole
 * extras bundle as arguments and stores the same bundle in StubViewModel. Any value emitted on the
 * view model's sharedEvents finishes the activity.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StubActivity: BaseActivity() {

    private val viewModel: StubViewModel by viewModel<StubViewModel>()
    /**
     * Assigned in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding:com.ralterix.android.takeaway.databinding.ActivityStubBinding

    companion object {
        /**
         * block: 向启动参数中添加额外数据，会作为Fragment的arguments传入
         */
        fun start(context: Context, clazzName: String,showAd:Boolean = true,showTitle:Boolean = false, block: ((Bundle)->Unit)? =  null) {
            val intent = Intent(context, StubActivity::class.java)
            intent.putExtra("clazz", clazzName)
            intent.putExtra("show_ad", showAd)
            intent.putExtra("show_title", showTitle)
            if (block != null) {
                val bundle = Bundle()
                block.invoke(bundle)
                // These extras are merged after the three fixed ones, so a block that writes
                // "clazz", "show_ad" or "show_title" overrides them.
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View? {
        mBinding = com.ralterix.android.takeaway.databinding.ActivityStubBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing class name becomes the empty string, which the length check below treats as no
        // fragment to show.
        val cls = intent.getStringExtra("clazz") ?: ""
        val showAd = intent.getBooleanExtra("show_ad",true)
        val showTitle = intent.getBooleanExtra("show_title",false)
        // After recreation the fragment manager restores the fragment itself, so building one only
        // without saved state keeps that restored instance and its state.
        if (savedInstanceState == null) {
            if (cls.length > 0) {
                val args = intent?.extras
                viewModel.saveInitArgs(args)
                supportFragmentManager.beginTransaction().apply {
                    val fragment = FragmentCreator.createFragment(cls)
                    args?.apply {
                        fragment.arguments = this
                    }
                    replace(R.id.fragment_container, fragment,cls)
                    commitAllowingStateLoss()
                }
            }
        }

        lifecycleScope.launch {
            // The emitted string is ignored, so any emission, such as one from close(), ends the
            // activity.
            viewModel.sharedEvents.collectLatest {
                finish()
            }
        }

        if (showAd) {
            AdLoaders.showBannerAd(this)
        }
        // 设置标题和返回键
        if(showTitle) {
            mBinding.titleBar.apply {
                root.visibility = View.VISIBLE
                backIcon.setDebouncedClickListener() {
                    finish()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {

    }
}
