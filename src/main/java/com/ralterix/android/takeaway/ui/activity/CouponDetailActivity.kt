/*
 * Shows the details of one coupon passed in the launching intent and offers to buy it or to save a
 * customer-service image. preInit reads the coupon from the "data" extra. initView fills the
 * prices, title, hot badge and info image from it, and initListener wires the back, service and
 * submit taps. When AppFlags.isPlainAmount() is true, the status bar uses light text, the first
 * amount drops its ￥ prefix, and an extra layout_submit view also submits. Submitting opens
 * CouponOrderPayActivity with the same coupon for a logged-in user, or LoginActivity otherwise.
 */
package com.ralterix.android.takeaway.ui.activity

import user.UserManager
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityCouponDetailBinding
import com.ralterix.android.takeaway.entity.CouponEntity
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.requestImageMediaPermission
import com.ralterix.android.takeaway.extensions.showToast
import com.ralterix.android.takeaway.extensions.storagePermissions
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.ImageDialog
import appctx.AppContext
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponDetailActivity : BaseActivity() {

    private val viewModel: CouponViewModel by viewModel()

    private lateinit var mDataBinding: ActivityCouponDetailBinding


    /**
     * Stays null when the extra is missing or is not a CouponEntity. In that case initView fills
     * nothing and goToOrderPay returns without starting anything.
     */
    private var coupon : CouponEntity? = null

    override fun createContentView(): View {
        mDataBinding = ActivityCouponDetailBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {
    }

    override fun initLater() {

    }

    private fun onSubmitClick(){
        goToOrderPay()
    }

    private fun onServiceClick(){
        showContactServiceDialog()
    }

    override fun preInit() {
        // From API 33 the typed overload is used. Older versions use the deprecated call with a
        // safe cast, so a wrong type yields null instead of throwing.
        coupon = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra("data", CouponEntity::class.java)
        }else{
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("data") as? CouponEntity
        }
    }

    override fun initView() {
        if (AppFlags.isPlainAmount()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
        coupon?.let {
            // For example, an amount of "20" shows as "20" in plain mode and "￥20" otherwise,
            // while textTwo always carries the prefix.
            mDataBinding.textOne.text = if (AppFlags.isPlainAmount()) it.amount else "￥${it.amount}"
            mDataBinding.textTwo.text = "￥${it.amount}"
            mDataBinding.textThree.text = "￥${it.fakeAmount}"
            // Assigning flags replaces all existing paint flags with only strike-through and
            // anti-aliasing, so the fake amount shows crossed out.
            mDataBinding.textThree.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            mDataBinding.iconTwo.visibility = if(it.isHot) View.VISIBLE else View.GONE

            mDataBinding.textFour.text = it.title
            loadInfoImage(it.info, mDataBinding.iconThree)


        }
    }

    private fun loadInfoImage(info: String?, imageView: ImageView) {
        // Loads through the application context with all disk caching, at the image's original
        // size rather than the view's size.
        Glide.with(AppContext.appCtx)
            .load(info)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(imageView)
    }

    override fun initListener() {
        mDataBinding.iconOne.setDebouncedClickListener {
            finish()
        }
        mDataBinding.titleText.setDebouncedClickListener {
            onServiceClick()
        }

        mDataBinding.codeText.setDebouncedClickListener {
            onSubmitClick()
        }
        if (AppFlags.isPlainAmount()) {
            // The safe call skips wiring when the inflated layout has no layout_submit view.
            mDataBinding.root.findViewById<View>(R.id.layout_submit)?.let {
                it.setDebouncedClickListener { onSubmitClick() }
            }
        }
    }

    private fun showContactServiceDialog() {
        // Each step runs inside the previous one's callback: the save dialog, then the storage
        // permission request, then saving the drawable. The boolean result of the save picks the
        // success or failure toast.
        CommonDialogs.showSaveDialog(this) {
            requestImageMediaPermission(storagePermissions) {
                ImageDialog(
                    this
                ).saveResource(R.drawable.contact_service_image) {
                    if (it) {
                        showToast("已保存到手机相册")
                    } else {
                        showToast("图片保存失败")
                    }
                }
            }
        }
    }

    private fun goToOrderPay() {
        // Returns early when no coupon was read, so neither the pay screen nor login is opened.
        coupon?: return
        if (UserManager.isLoggedIn()) {
            val intent = Intent(this, CouponOrderPayActivity::class.java)
            intent.putExtra("data", coupon)
            startActivity(intent)
        } else {
            // The login intent carries no coupon, so nothing from this screen reaches the login
            // flow.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

}
