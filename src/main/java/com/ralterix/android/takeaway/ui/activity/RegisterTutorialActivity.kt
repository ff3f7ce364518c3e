/*
 * Shows a static registration tutorial screen whose only behaviour is closing itself from the
 * title bar's back icon. BaseActivity drives the lifecycle hooks, and start opens it without
 * extras.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralterix.android.takeaway.databinding.ActivityRegisterTutorialBinding
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseActivity

class RegisterTutorialActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterTutorialBinding

    /**
     * The binding is assigned here, so initListener must run after this or its lateinit access
     * throws.
     */
    override fun createContentView(): View {
        binding = ActivityRegisterTutorialBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterTutorialActivity::class.java))
        }
    }

}
