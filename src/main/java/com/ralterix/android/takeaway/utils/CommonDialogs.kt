/*
 * Builds and shows the app's modal dialogs: each function inflates its own layout into a new
 * dialog, fills in texts and colours, wires its buttons to the caller's callbacks and shows it.
 * Every dialog here can also be closed by tapping outside or pressing back. Button handlers run
 * the caller's callback before dismissing, except in the save dialog, which leaves dismissal to
 * the caller through the Dialog it passes. The countdown dialog shares a counter and a Timer with
 * CountdownTask, which counts the confirm button down each second, and its dismiss listener stops
 * both.
 */
package com.ralterix.android.takeaway.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.getColorValue
import com.allen.library.shape.ShapeTextView
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.bean.PermissionEnum
import com.ralterix.android.takeaway.extensions.AppFlags
import java.util.Timer
import kotlin.jvm.internal.Ref
import widget.CommonDialog

/**
 * 通用dialog工具
 */
object CommonDialogs {
    /**
     * 注销dialog
     */
    fun showLogoutDialog(
        activity: Activity,
        msg: CharSequence?,
        onLogout: () -> Unit
    ) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_logout, null)
        // A null msg keeps whatever text the layout already holds.
        msg?.let {
            val tvMessage = view.findViewById<TextView>(R.id.tv_content)
            tvMessage.text = it
            // LinkMovementMethod makes any ClickableSpan inside msg respond to taps, and the
            // transparent highlight hides the tint the tapped span would otherwise get.
            tvMessage.highlightColor = Color.TRANSPARENT
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
        }
        // The safe calls let a layout without these buttons still show, with no handler attached.
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            onLogout()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 提示dialog
     */
    fun showConfirmDialog(
        activity: Activity,
        title: String = "",
        content: String = "",
        onConfirm: () -> Unit
    ) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)
        // An empty title or content keeps the layout's default text rather than blanking it.
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        if (content.isNotEmpty()) {
            tvContent.text = content
        }
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 提示dialog
     */
    fun showSecondaryConfirmDialog(
        activity: Activity,
        title: String = "",
        content: String = "",
        onConfirm: () -> Unit
    ) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_secondary_tip, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }
        if (content.isNotEmpty()) {
            tvContent.text = content
        }
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
    /**
     * 权限
     */
    fun showPermissionDialog(
        activity: Activity,
        permissionEnum: PermissionEnum,
        onCancel: (() -> Unit)? = null,
        confirm: () -> Unit
    ): Dialog {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvCancel = view.findViewById<ShapeTextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)

        // The content text is chosen by the permission kind, and the title keeps the layout's
        // text.
        when (permissionEnum) {
            PermissionEnum.WRITE_EXTERNAL_STORAGE -> tvContent.setText("读写权限已关闭，是否前往设置中打开")
            PermissionEnum.LOCATION -> tvContent.setText("导航功能需要申请定位权限，用于获取您当前位置")
        }
        // onCancel is optional, and the dialog is dismissed whether or not it is given.
        tvCancel.setOnClickListener {
            onCancel?.invoke()
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            confirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // The Dialog is returned so the caller can dismiss it itself, for example once the
        // permission result arrives.
        return dialog
    }

    /**
     * 注销倒计时dialog
     */
    fun showCountdownDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_countdown, null)
        val tvCancel = view.findViewById<ShapeTextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)

        // With the theme flag on, colours come from resources; with it off, fixed ARGB values are
        // used for the confirm button. The first pair styles the confirm button while it is
        // locked, and the second pair styles the cancel button.
        val firstColor = if (AppFlags.isThemeColorEnabled()) activity.getColorValue(R.color.colorRes4) else Color.parseColor("#0D3D3D3D")
        val secondColor = if (AppFlags.isThemeColorEnabled()) activity.getColorValue(R.color.colorRes3) else Color.parseColor("#663D3D3D")
        val firstBackground = if (AppFlags.isThemeColorEnabled()) activity.getColorValue(R.color.colorRes4) else activity.getColorValue(R.color.colorRes1)
        val secondBackground = if (AppFlags.isThemeColorEnabled()) activity.getColorValue(R.color.colorRes1) else activity.getColorValue(R.color.colorRes5)
        // Cancel is restyled only when the theme flag is off; otherwise it keeps the layout's
        // look.
        tvCancel?.let {
            if (!AppFlags.isThemeColorEnabled()) {
                it.setTextColor(secondBackground)
                it.shapeBuilder?.let { builder -> builder.setShapeSolidColor(firstBackground).into(it) }
            }
        }
        tvConfirm?.let {
            it.setTextColor(secondColor)
            it.shapeBuilder?.let { builder -> builder.setShapeSolidColor(firstColor).into(it) }
        }
        // IntRef gives the tick task and the confirm listener one mutable count. The task changes
        // it on the main thread, and the listener reads it there.
        val counter = Ref.IntRef()
        counter.element = 10
        val timer = Timer()
        // The colours are passed in a different order from their declaration. When the count
        // reaches zero, the task therefore gives confirm the text colour secondBackground and the
        // fill firstBackground, which cancel started with. Cancel, if the flag is off, takes
        // confirm's starting secondColor and firstColor.
        val countdownTask = CountdownTask(counter, tvConfirm, tvCancel, timer, secondColor, firstColor, secondBackground, firstBackground)
        // Any dismissal, whether by button, back or outside tap, stops the task and the Timer, so
        // no further ticks are scheduled.
        dialog.setOnDismissListener {
            countdownTask.cancel()
            timer.cancel()
        }
        // The task runs on the Timer's own thread and hands each tick to the main thread.
        timer.schedule(countdownTask, 0, 1000)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            // The first tick runs at once and lowers 10 to 9, so the count reaches 0 about nine
            // seconds after showing. Taps before then do nothing.
            if(counter.element <= 0) {
                onConfirm()
                dialog.dismiss()
            }
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 权限说明dialog
     */
    fun showPermissionRationaleDialog(
        activity: Activity,
        permissionName: String,
        permissionDesc: String
    ): Dialog {
        // A plain Dialog with its own style is used here instead of CommonDialog. There are no
        // buttons, so it closes only by back, an outside tap, or the returned Dialog.
        val dialog = Dialog(activity, R.style.styleRes4)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_desc, null)
        view.findViewById<TextView>(R.id.tv_title).text = permissionName
        view.findViewById<TextView>(R.id.tv_content).text = permissionDesc
        // The window spans the full screen width, takes its content's height and sits at the top,
        // so it can show above a system permission prompt.
        dialog.window?.let {
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.TOP
            it.attributes = lp
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * 自定义dialog
     */
    fun showCustomDialog(
        activity: Activity,
        title: String = "温馨提示",
        titleColor: Int = Color.parseColor("#1C1C1C"),
        content: String,
        contentUsHtml: CharSequence? = null,
        cancelText: String = "取消",
        confirmText: String = "确认",
        cancelTextColor: Int = Color.parseColor("#999999"),
        confirmTextColor: Int = Color.parseColor("#FFFFFF"),
        cancelShapeColor: Int = Color.parseColor("#F2F2F2"),
        confirmShapeColor: Int = Color.parseColor("#F62C6E"),
        confirmBorderColor: Int? = null,
        onCancel: ((Dialog) -> Unit)? = null,
        onConfirm: (Dialog) -> Unit
    ): Dialog {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvCancel = view.findViewById<ShapeTextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)
        tvTitle.text = title
        tvTitle.setTextColor(titleColor)

        // Plain content wins when it is non-empty. contentUsHtml is used only otherwise, and if
        // both are empty the layout's text stays.
        if (content.isNotEmpty()) {
            tvContent.text = content
        } else if (contentUsHtml != null && contentUsHtml.isNotEmpty()) {
            tvContent.text = contentUsHtml
        }
        tvCancel.setText(cancelText)
        tvCancel.setTextColor(cancelTextColor)
        // The shape builder redraws the button's background with the new solid colour; without a
        // builder the background is left as is.
        tvCancel.shapeBuilder?.setShapeSolidColor(cancelShapeColor)?.into(tvCancel)

        tvConfirm.setText(confirmText)
        tvConfirm.setTextColor(confirmTextColor)
        tvConfirm.shapeBuilder?.setShapeSolidColor(confirmShapeColor)?.into(tvConfirm)
        // The stroke, 2 px wide, is added only when a border colour is given and the background
        // produced above is a GradientDrawable.
        confirmBorderColor?.let { (tvConfirm.background as? GradientDrawable)?.setStroke(2, it) }

        tvCancel.setOnClickListener {
            onCancel?.invoke(dialog)
            dialog.dismiss()
        }
        // Both callbacks receive the dialog, but it is dismissed right after they return in either
        // case.
        tvConfirm.setOnClickListener {
            onConfirm(dialog)
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 保存dialog
     */
    fun showSaveDialog(activity: Activity, onSave: (Dialog) -> Unit) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_save, null)
        // Saving does not dismiss; onSave gets the dialog and decides whether to close it.
        view.findViewById<View>(R.id.tv_save).setOnClickListener {
            onSave(dialog)
        }
        // Only the close button, back or an outside tap dismiss this dialog.
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 取消二次确认dialog
     */
    fun showCancelConfirmDialog(
        activity: Activity,
        onConfirm: () -> Unit
    ) {
        val dialog = CommonDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_confirm, null)
        val tvCancel = view.findViewById<ShapeTextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<ShapeTextView>(R.id.tv_confirm)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        // onConfirm runs before dismissal, so it still sees the dialog shown.
        tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
