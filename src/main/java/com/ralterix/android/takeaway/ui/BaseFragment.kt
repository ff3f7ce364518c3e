/*
 * Base fragment that builds its view through createContentView, then runs a fixed setup order in
 * onViewCreated. On the first resume while not hidden, it calls loadData once per instance. On
 * later resumes it calls onResumeAgain only when the public needsResume flag has been set, then
 * clears the flag. Subclasses may opt into EventBus registration, which is removed in onDestroy.
 */
package com.ralterix.android.takeaway.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import event.VipEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    /**
     * 标志位，防止多次请求数据
     */
    private var isLoaded = false

    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    protected val className: String = javaClass.simpleName //类名

    /**
     * 初始化Extra，子类根据需求可重写本方法
     */
    protected open fun initExtra() {

    }


    //------------------------------------子类必须重写的抽象方法----------------------------------------------------//

    //创建内容容器视图
    protected abstract fun createContentView(): View?

    /**
     * 初始化各种数据
     */
    protected abstract fun initData()

    /**
     * 初始化各种事件监听器
     */
    protected abstract fun initEvent()


    /**
     * 懒加载
     */
    protected abstract fun loadData()

    /**
     * 初始化小部件
     */
    protected abstract fun initWidget()



    //----------------------------子类可选重写的方法------------------------//
    protected open fun initImmersionBar() {
        // Makes the status bar transparent, with dark status bar text when isImmersionEnabled
        // returns true, which is the default.
        com.gyf.immersionbar.ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(isImmersionEnabled())
            .init()
    }

    protected open fun initTop() {

    }
    protected open fun isImmersionEnabled(): Boolean {
        return true
    }

    /**
     * 第二次返回执行的方法
     */
    protected open fun onResumeAgain() {

    }



    //----------------------------生命周期---------------------------------------//

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater and container are ignored; the subclass builds the view itself.
        return createContentView()
    }



    override fun onResume() {
        super.onResume()
        // 首次可见时懒加载，之后按需执行onResumeAgain
        if (!isLoaded && !isHidden) {
            // If the fragment is hidden on its first resume, loading waits until a later resume
            // while visible. isLoaded is never reset, so a recreated view does not load again.
            loadData()
            isLoaded = true
        } else if (needsResume) {
            // Because of the else-if, the resume that performs the first load never runs
            // onResumeAgain, even if needsResume is already true.
            onResumeAgain()
            needsResume = false
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup order is immersion bar, top area, events, widgets, data, then extras; EventBus
        // registration comes last.
        initImmersionBar()
        initTop()
        initEvent()
        initWidget()
        initData()
        initExtra()
        if (isEventBusEnabled()) {
             // The isRegistered check stops the same fragment from registering twice when its view
             // is recreated.
             if (!EventBus.getDefault().isRegistered(this)) {
                 EventBus.getDefault().register(this)
             }
        }
    }

    /**
     * 是否启用事件总线
     */
    protected open fun isEventBusEnabled(): Boolean = false

    override fun onDestroy() {
        // 取消注册事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering happens in onDestroy rather than onDestroyView, so events still arrive
            // while the view is gone.
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipEvent) {

    }

    /**
     * One-shot request for onResumeAgain on the next resume after the first load.
     */
    var needsResume = false

}
