/*
 * Handles a submit screen for the current user that records a registration date and city name,
 * keyed by user id and type. start passes the city and type through the Intent, and initView reads
 * them back. When the button is pressed with a network connection, both values are stored in MMKV.
 * After a one-second delay a confirm dialog appears, which chains to a second dialog naming the
 * city and a brand chosen by type.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.utils.NetworkUtils
import com.ralterix.android.takeaway.databinding.ActivityWorkExperienceBinding
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.CacheKeys
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.MMKVUtil
import user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkExperienceActivity : BaseActivity() {

    private lateinit var mDataBinding: ActivityWorkExperienceBinding

    /**
     * These are nullable because initView assigns the results of intent?.getStringExtra and
     * intent?.getIntExtra, which are null when there is no intent.
     */
    private var cityName: String? = ""
    private var type: Int? = 0

    companion object {

        fun start(context: Context, cityName: String, type: Int) {
            val intent = Intent(context, WorkExperienceActivity::class.java)
            intent.putExtra("key_city_name", cityName)
            intent.putExtra("key_type", type)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        cityName = intent?.getStringExtra("key_city_name")
        type = intent?.getIntExtra("key_type", 0)
    }

    override fun createContentView(): View {
        mDataBinding = ActivityWorkExperienceBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initListener() {
        mDataBinding.titleBar.actionText.text = "工作经验"
        mDataBinding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }
        mDataBinding.shapeTextView.setDebouncedClickListener {
            if (NetworkUtils.isNetworkAvailable()) {
                // Both keys combine user id and type, so each type keeps its own date and city per
                // user. They are written before the delay, so they persist even if the activity
                // closes before any dialog appears.
                MMKVUtil.put(CacheKeys.registerDateKey(UserManager.userId, type), System.currentTimeMillis())
                MMKVUtil.put(CacheKeys.cityNameKey(UserManager.userId, type), cityName ?: "")
                // Waits off the main thread, then switches to Main to show the dialog.
                // lifecycleScope cancels this if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Default) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        showRegisterPassDialog()
                    }
                }
            } else {
                // Nothing is stored when offline, so earlier cached values stay unchanged.
                showToast("网络错误，提交失败")
            }
        }
    }

    override fun initData() {
    }

    private fun showRegisterPassDialog() {
        CommonDialogs.showConfirmDialog(this) {
            // This runs from the first dialog's callback and adds a 500 ms pause before the second
            // dialog.
            lifecycleScope.launch(Dispatchers.Default) {
                delay(500)
                withContext(Dispatchers.Main) {
                    // Only type 0 picks the first label. Any other value, such as 1, picks the
                    // second.
                    val brand: String = if (type != null && type == 0) "美团" else "饿了么"
                    val title: String =
                        "信息初步提交完毕,请携带健康证、身份证到" + (cityName ?: "") + brand + "信息初步提交完毕"
                    CommonDialogs.showConfirmDialog(
                        this@WorkExperienceActivity,
                        content = title
                    ) {
                        // The activity finishes here or from the back icon, never directly after
                        // the first dialog.
                        finish()
                    }
                }
            }
        }
    }
}
