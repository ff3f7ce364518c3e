/*
 * Collects a registration form (front and back ID card photos from the gallery, a phone number, a
 * city picked on another screen and a work location), then passes the city and platformType to
 * WorkExperienceActivity. Tapping a photo slot sets isFrontCard inside the storage-permission
 * callback and then launches the picker. The shared result callback reads that flag to decide
 * which Uri and view to fill. The city arrives later as a ChooseCityEvent. Submitting runs
 * validateForm, then a network check, then opens the next step and closes this screen.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.ralterix.android.ad.utils.NetworkUtils
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityRegisterMeituanBinding
import com.ralterix.android.takeaway.event.ChooseCityEvent
import com.ralterix.android.takeaway.extensions.requestStoragePermission
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.ui.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Declared open so a subclass can override platformType and reuse the whole form unchanged.
 */
open class RegisterMeiTuanActivity : BaseActivity() {

    /** 0 = Meituan, 1 = Ele.me: the type handed on to the work-experience step. */
    protected open val platformType = 0

    private lateinit var binding: ActivityRegisterMeituanBinding
    private var isFrontCard = false // 标记当前上传的是正面（true）还是反面（false）
    /**
     * Both Uris stay null until a picture is chosen, and validateForm refuses to submit while
     * either is null.
     */
    private var frontImageUri: Uri? = null
    private var backImageUri: Uri? = null
    /**
     * Assigned in initListener; until then the safe call in pickImage launches nothing.
     */
    private var imagePickerLauncher: ActivityResultLauncher<Intent>? = null

    override fun createContentView(): View {
        // Binding is assigned here, so any lifecycle hook that runs earlier and touches it throws
        // on the lateinit access.
        binding = ActivityRegisterMeituanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initListener() {
        binding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }

        binding.firstImageView.setDebouncedClickListener {
            requestStoragePermission {
                isFrontCard = true
                pickImage()
            }
        }

        binding.secondImageView.setDebouncedClickListener {
            requestStoragePermission {
                isFrontCard = false
                pickImage()
            }
        }

        binding.linearLayout.setDebouncedClickListener {
            ChooseCityActivity.start(this)
        }

        binding.shapeTextView.setDebouncedClickListener {
            if (validateForm()) {

                if (NetworkUtils.isNetworkAvailable()) {
                    // Reads the TextView that onChooseCityEvent fills; validateForm has already
                    // rejected a blank value.
                    val city = binding.textView.text.toString()

                    WorkExperienceActivity.start(this, city, platformType)
                    // Finishing removes this form from the back stack, so backing out of the next
                    // step does not return here.
                    finish()
                } else {
                    showToast("网络错误，提交失败")
                }
            }
        }

        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onImagePicked(result)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseCityEvent(event: ChooseCityEvent) {
        // A null bean leaves the current city text unchanged.
        event.bean?.let {
            binding.textView.text = it.name
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, with no photos and an empty phone field, only the missing front photo is reported.
     */
    private fun validateForm(): Boolean {
        // 获取所有输入数据
        val phone = binding.firstEditText.text?.toString().orEmpty()      // 手机号
        val city = binding.textView.text?.toString().orEmpty()            // 城市（TextView）
        val workLocation = binding.secondEditText.text?.toString().orEmpty() // 意向地点

        // 1. 检查身份证照片
        if (frontImageUri == null) {
            showToast("请上传身份证正面")
            return false
        }
        if (backImageUri == null) {
            showToast("请上传身份证反面")
            return false
        }

        // 检查手机号
        if (phone.isBlank()) {
            showToast("请输入手机号")
            return false
        }
        // Only the length is checked. An 11-character entry passes, and a 10-character one shows
        // the format toast.
        if (phone.length != 11) {
            showToast("请输入正确的手机号")
            return false
        }

        // 检查意向城市
        if (city.isBlank()) {
            showToast("请选择意向城市")
            return false
        }

        // 检查意向地点
        if (workLocation.isBlank()) {
            showToast("请填写意向地点")
            return false
        }


        return true
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }

        imagePickerLauncher?.launch(intent)
    }

    private fun onImagePicked(result: ActivityResult) {
        val data = result.data
        val imageUri = data?.data
        // A cancelled pick, or a result without a Uri, keeps both stored Uris as they were and
        // only shows a toast.
        if (result.resultCode == RESULT_OK && imageUri != null) {
            if (isFrontCard) {
                frontImageUri = imageUri
                // Fills the tapped slot. The card drawable shows while loading and stays if the
                // load fails.
                Glide.with(this)
                    .load(imageUri)
                    .centerCrop()
                    .error(R.drawable.bg_id_card_front)
                    .placeholder(R.drawable.bg_id_card_front)
                    .into(binding.firstImageView)
            } else {
                backImageUri = imageUri
                Glide.with(this)
                    .load(imageUri)
                    .centerCrop()
                    .error(R.drawable.bg_id_card_reverse)
                    .placeholder(R.drawable.bg_id_card_reverse)
                    .into(binding.secondImageView)
            }
        } else {
            showToast("未选择图片")
        }
    }

    companion object {
        /**
         * Starts the form without extras, so the platform type comes from the class rather than
         * the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterMeiTuanActivity::class.java))
        }
    }

}
