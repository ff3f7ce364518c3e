/*
 * Shows a coupon passed in through the launching intent and lets the user choose between two
 * payment options, tracked by wechatSelected. Submitting calls orderCreate on the view model. The
 * collector on orderCreateState then asks for a WeChat or Alipay payment based on the pay_type
 * that comes back, and two more collectors pass each payment response to a TxHelper flow. A
 * successful payment opens PaySuccessDialog, whose confirm action offers to save a payment QR
 * drawable to the gallery after a media permission request.
 */
package com.ralterix.android.takeaway.ui.activity

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityCouponOrderPayBinding
import com.ralterix.android.takeaway.dialog.PaySuccessDialog
import com.ralterix.android.takeaway.entity.CouponEntity
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.requestImageMediaPermission
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.extensions.storagePermissions
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.ImageDialog
import com.ralterix.android.takeaway.utils.PayAppUtils
import com.ralterix.android.takeaway.utils.TxHelper
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import user.UserManager

class CouponOrderPayActivity : BaseActivity() {

    private lateinit var mDataBinding: ActivityCouponOrderPayBinding

    private val viewModel: CouponViewModel by viewModel()

    private val txHelper: TxHelper by inject()

    private var coupon: CouponEntity? = null
    /**
     * True means the WeChat option (pay type "1") is chosen and false means Alipay ("2");
     * initLater sets the starting value from AppFlags.
     */
    private var wechatSelected = false

    private fun showContactServiceDialog() {
        // The save runs inside the permission callback, so the drawable is written only from
        // there; the dialog parameter is not used.
        CommonDialogs.showSaveDialog(this) { dialog ->
            requestImageMediaPermission(storagePermissions) {
                val imageDialog = ImageDialog(this)
                imageDialog.saveResource(R.drawable.payment_qr_code) {
                    // The save callback gets a Boolean: true shows a success toast and false shows
                    // a failure toast.
                    if (it) {
                        showToast("已保存到手机相册")
                    } else {
                        showToast("图片保存失败")
                    }
                }
            }
        }
    }

    override fun createContentView(): View {
        mDataBinding = ActivityCouponOrderPayBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initLater() {
        wechatSelected = AppFlags.isEnabled()
        // This runs after the flag is read so that the icons match the starting selection.
        refreshPayIcons()
    }

    override fun initData() {
        lifecycleScope.launch {
            // collectLatest cancels work on an earlier response when a new one arrives. A pay_type
            // of "1" goes to WeChat and any other value goes to Alipay; a null order_no is sent as
            // an empty string.
            viewModel.orderCreateState.collectLatest { response ->
                if (response.pay_type == "1") {
                    viewModel.orderPaymentWechat(response.order_no ?: "")
                } else {
                    viewModel.payAli(response.order_no ?: "")
                }
            }
        }

        lifecycleScope.launch {
            // A missing applyPayStr becomes an empty string. Only a true emission from aliPayFlow
            // shows the success dialog, and a newer response cancels collection of the previous
            // flow.
            viewModel.aliPayState.collectLatest { response ->
                txHelper.aliPayFlow(
                    this@CouponOrderPayActivity,
                    response.payData?.applyPayStr ?: ""
                ).collectLatest { paySuccess ->
                    if (paySuccess) {
                        paySuccess()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Works like the Alipay collector, but hands the whole response to wechatPayFlow.
            viewModel.wechatPayState.collectLatest { response ->
                txHelper.wechatPayFlow(response).collectLatest { paySuccess ->
                    if (paySuccess) {
                        paySuccess()
                    }
                }
            }
        }
    }

    override fun preInit() {
        // On API 33 and up the typed overload is used. Older versions use the untyped call and
        // keep the value only if it is a CouponEntity; otherwise coupon stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            coupon = intent.getSerializableExtra("data", CouponEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            val temp = intent.getSerializableExtra("data")
            coupon = if (temp is CouponEntity) temp else null
        }
    }

    override fun initView() {
        if (AppFlags.isEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
        // If coupon is null, the price and title keep their layout defaults.
        coupon?.let {
            mDataBinding.priceText.text = "￥" + it.amount
            mDataBinding.codeText.text = it.title
        }
        mDataBinding.timeText.text = UserManager.currentUserId()
    }

    override fun initListener() {
        mDataBinding.firstImage.setDebouncedClickListener {
            finish()
        }
        // shapeLayout selects Alipay, and firstOptionLayout below selects WeChat.
        mDataBinding.shapeLayout.setDebouncedClickListener {
            wechatSelected = false
            refreshPayIcons()
        }
        mDataBinding.firstOptionLayout.setDebouncedClickListener {
            wechatSelected = true
            refreshPayIcons()
        }
        mDataBinding.submitButton.setDebouncedClickListener {
            // The installed-app check runs only when Alipay is selected.
            if (!wechatSelected && !PayAppUtils.isAlipayInstalled(this)) {
                showToast("请先安装支付宝")
                return@setDebouncedClickListener
            }
            createOrder()
        }
    }

    private fun createOrder() {
        // With no coupon, submitting does nothing.
        val coupon = this.coupon ?: return
        // Pay type "1" is WeChat, "2" is Alipay
        viewModel.orderCreate(
            productId = coupon.id.toString(),
            payType = if (wechatSelected) "1" else "2",
            mobile = UserManager.currentUserId()
        )
    }

    private fun paySuccess() {
        val dialog = PaySuccessDialog()
        // onConfirm is set before showing, so confirming opens the save-QR flow.
        dialog.onConfirm = {
            showContactServiceDialog()
        }
        dialog.showWithArgs(supportFragmentManager)
    }

    private fun refreshPayIcons() {
        // secondImage marks WeChat and thirdImage marks Alipay; only one of them shows the select
        // drawable at a time.
        if (wechatSelected) {
            mDataBinding.secondImage.setImageResource(R.drawable.select)
            mDataBinding.thirdImage.setImageResource(R.drawable.un_select)
        } else {
            mDataBinding.secondImage.setImageResource(R.drawable.un_select)
            mDataBinding.thirdImage.setImageResource(R.drawable.select)
        }
    }
}
