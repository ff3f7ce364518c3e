/*
 * Base dialog fragment that inflates its content through a subclass-supplied view binding, then
 * sizes, positions, dims and animates its window once the dialog exists. The binding is only valid
 * between onCreateView and onDestroyView. onViewCreated runs the subclass setup hooks and applies
 * the show animation. After the dialog appears, it swaps in the dismiss animation so entry and
 * exit can differ. Showing and dismissing go through transactions that tolerate an already-saved
 * fragment manager state, and dismissal also hides the keyboard and runs the dismiss callback.
 */
package com.ralterix.android.takeaway.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ralterix.android.takeaway.R

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    private var _binding: T? = null

    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView, because _binding is null outside that span.
     */
    protected val binding: T get() = _binding!!

    /**
     * 是否在显示时弹出软键盘
     */
    protected open var adjustResize = false

    /**
     * 窗口重力位置，默认center
     */
    protected open val gravity = Gravity.CENTER

    /**
     * 显示动画
     */
    @StyleRes
    protected open val showAnimation: Int = R.style.styleRes2
    
    /**
     * 隐藏动画
     */
    @StyleRes
    protected open val dismissAnimation: Int = R.style.styleRes3
    
    /**
     * 背景遮罩透明度
     */
    protected open val dimAmount: Float = 0.5f

    /**
     * 可重写的回调方法
     */
    protected open val onShowCallback: () -> Unit = {}
    protected open val onDismissCallback: () -> Unit = {}

    abstract fun initView()
    abstract fun initListener()
    /**
     * The returned binding's root becomes this fragment's view in onCreateView.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 重写本方法以自定义对话框宽度
     */
    protected open fun getWidthLayoutParam(screenWidth: Int): Int {
        // Receives the screen width in pixels from onStart; an override may return a pixel size
        // derived from it instead of a layout constant.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    /**
     * 重写本方法以自定义对话框高度
     */
    protected open fun getHeightLayoutParam(screenHeight: Int): Int {
        // Receives the screen height in pixels; defaulting to WRAP_CONTENT lets the content decide
        // the dialog height.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later binding access
        // throws.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws if the fragment is no longer attached when the dismiss arrives.
        hideKeyboard(requireActivity())
        onDismissCallback()
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to size or style, so setup stops here.
        val window = dialog?.window ?: return
        // The attributes copy is edited and then reassigned to window.attributes, which is what
        // makes the new width and height take effect.
        val params = window.attributes

        
        // 设置宽度
        params.width = getWidthLayoutParam(getScreenSize(window.context)[0])
        
        // 设置高度
        params.height = getHeightLayoutParam(getScreenSize(window.context)[1])
        
        // 应用参数
        window.attributes = params

        // 设置背景遮罩透明度
        window.setDimAmount(dimAmount)
        // A transparent window background leaves only the binding root's own background visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Combined with a MATCH_PARENT width and a WRAP_CONTENT height, a BOTTOM gravity would pin
        // the dialog to the screen's lower edge.
        window.setGravity(gravity)

        

        if (adjustResize) {
            // Asks for the soft keyboard to be shown whenever this window gains focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        
        // 设置进出动画
        dialog?.window?.setWindowAnimations(showAnimation)
        
        // 在对话框显示后执行回调并设置退出动画
        dialog?.setOnShowListener { _ ->
            onShowCallback()
            // The show animation is already applied; posting defers the switch to dismissAnimation
            // until after the show, so it only governs the exit.
            view.post {
                dialog?.window?.setWindowAnimations(dismissAnimation)
            }
        }
    }

    /**
     * 显示对话框，带有参数初始化
     */
    fun showWithArgs(manager: FragmentManager, argsInit: (Bundle.() -> Unit)? = null) {
        // Arguments are replaced by a fresh bundle only when argsInit is given; otherwise any
        // existing arguments stay.
        argsInit?.let { init ->
            arguments = Bundle().also { bundle ->
                bundle.init()
            }
        }

        // Tag is the class simple name followed by the hash code, so two instances of the same
        // dialog class get different tags.
        show(manager, this::class.java.simpleName + this.hashCode())
    }



    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets this fragment's private dismissed and shown flags, as DialogFragment.show does.
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The fragment is added with no container. commitAllowingStateLoss avoids an exception
        // when the manager has already saved its state.
        manager.beginTransaction().also { trans ->
            trans.add(this, tag)
        }.commitAllowingStateLoss()
    }

    ///隐藏弹窗
    override fun dismiss() {
        // Routes every dismiss through the state-loss-tolerant variant, matching show.
        dismissAllowingStateLoss()
    }




    fun hideKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            // The keyboard is hidden only when the activity's decor view currently has a window
            // token.
            activity.window.decorView.windowToken?.let { windowToken ->
                inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Returns width then height in pixels of the default display; onStart reads index 0 for width
     * and index 1 for height.
     */
    private fun getScreenSize(context: Context): IntArray {
        val result = IntArray(2)

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()

        defaultDisplay.getMetrics(outMetrics)

        result[0] = outMetrics.widthPixels
        result[1] = outMetrics.heightPixels

        return result
    }


}
