/*
 * Shows one web page in an in-app WebView, with a title bar, a loading view and an animated
 * progress bar. A caller passes the URL and an optional title as intent extras through start, and
 * initView builds the WebView, attaches two callback clients and loads the URL. Page callbacks
 * send progress values through sendProgressMessage to ProgressHandler, which animates the bar on
 * the main looper and resets and hides it when the page finishes. The title comes from the extra
 * when one is given, otherwise from the page, and setPageTitle writes it.
 */
package com.ralterix.android.takeaway.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.ralterix.android.takeaway.databinding.ActivitySimpleBrowserBinding
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.extensions.visible
import webclient.BaseWebViewClient
import webview.SimpleWebView

class SimpleBrowserActivity : BaseActivity() {
    companion object {
        /**
         * The keys "url" and "title" must match what initView reads; a null title makes the screen
         * take the page's own title instead.
         */
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, SimpleBrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in createContentView; every view access below relies on that having run first,
     * otherwise reading it throws.
     */
    lateinit var mDataBinding: ActivitySimpleBrowserBinding
    lateinit var mSimpleWebView: SimpleWebView

    // 页面标题
    private var pageTitle: String? = null
    override fun createContentView(): View {
        mDataBinding = ActivitySimpleBrowserBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {
    }

    override fun initView() {
        // A missing URL becomes an empty string, which skips loadUrl below.
        val url = intent.getStringExtra("url") ?: ""
        // 获取标题参数
        pageTitle = intent.getStringExtra("title")

        // 如果有传入的标题，立即设置
       setPageTitle(pageTitle)
        // Created before the WebView clients are attached, because their callbacks post to it.
        mProgressHandler = ProgressHandler(mDataBinding.progressBar)
        mSimpleWebView = SimpleWebView(this)


        // 配置 WebView 设置
        mSimpleWebView.webChromeClient = ProgressWebChromeClient()
        mSimpleWebView.webViewClient = PageStateWebViewClient()
        mSimpleWebView.requestFocus(View.FOCUS_DOWN)
        // 添加 WebView 到容器
        mDataBinding.webViewContainer.addWebView(mSimpleWebView, false)


        // 加载 URL
        if (url.isNotEmpty()){
            mSimpleWebView.loadUrl(url)
        }
        // Shown after the load is started; hideLoading, called from onPageFinished, hides it
        // again.
        showLoading()
        // Replaces the client set above, so without a title extra only this subclass receives
        // chrome callbacks.
        if (pageTitle.isNullOrEmpty()) {
            // Extends ProgressWebChromeClient, so the progress bar and the refusal of full-screen
            // views stay when the page's own title is shown.
            mSimpleWebView.webChromeClient=object :ProgressWebChromeClient(){
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    setPageTitle(title)
                }
            }
        }

    }

    override fun initListener() {
        mDataBinding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }
    }

    lateinit var mProgressHandler: ProgressHandler

    open inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // 只处理进度增加的情况，避免进度回退
            if (newProgress > mDataBinding.progressBar.progress) {
                sendProgressMessage(ProgressHandler.MSG_UPDATE_ANIMATE, newProgress, 100)
            }
        }

        /**
         * Calling onCustomViewHidden at once tells the WebView the requested full-screen view is
         * already closed, so it is never shown.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // 不显示自定义视图（如全屏视频），直接通知隐藏
            callback?.onCustomViewHidden()
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    inner class PageStateWebViewClient : BaseWebViewClient(false,true) {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoading()
            // Resets the bar to 0 and hides it at once; the handler does not read the 100 argument
            // for this message.
            sendProgressMessage(ProgressHandler.MSG_FINISH_ANIMATE, 100, 0)
            // 如果没有预设标题，则使用页面内的标题
            if (this@SimpleBrowserActivity.getTitle().isNullOrEmpty()) {
                setPageTitle(view?.title)
            }

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (this@SimpleBrowserActivity.getTitle().isNullOrEmpty()) {
                setPageTitle(view?.title)
            }
            // Only when the bar is at 0, fresh or reset by a finish, a slower 500 ms move to 30
            // gives feedback before real progress reports arrive.
            if (mDataBinding.progressBar.progress == 0) {
                sendProgressMessage(ProgressHandler.MSG_UPDATE_ANIMATE, 30, 500)
            }
        }
    }

    fun hideLoading() {
        mDataBinding.loadingView.gone()
    }

    fun sendProgressMessage(what: Int, arg1: Int, arg2: Int) {
        // Message.obtain takes a pooled message already targeted at the handler; since the handler
        // runs on the main looper, messages are handled in the order they are sent.
        val message = Message.obtain(mProgressHandler)
        message.what = what
        message.arg1 = arg1
        message.arg2 = arg2
        mProgressHandler.sendMessage(message)
    }

    fun showLoading() {
        mDataBinding.loadingView.visible()

    }

    /**
     * Null or empty input is ignored, so a page without a title never blanks one already shown.
     * Both the activity title, which the web client checks, and the title bar text are updated.
     */
    fun setPageTitle(s: String?) {
        if (!s.isNullOrEmpty()){
        setTitle(s)
        mDataBinding.titleBar.actionText.text=s}

    }


    class ProgressHandler(
        private val progressBar: ProgressBar,
        looper: Looper = Looper.getMainLooper()
    ) : Handler(looper) {

        companion object {
            // 定义消息类型常量
            const val MSG_UPDATE_ANIMATE = 1
            const val MSG_FINISH_ANIMATE = 2
        }

        private var targetProgress = 0
        private var duration:Int =0
        private var animator: ObjectAnimator? = null

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATE_ANIMATE -> {
                    targetProgress = msg.arg1
                    duration = msg.arg2

                    progressBar.visibility = View.VISIBLE

                    // 取消之前的动画
                    if (animator?.isRunning == true) {
                        animator?.cancel()
                    }

                    // 创建新的动画
                    animator = ObjectAnimator.ofInt(progressBar, "progress", targetProgress)
                        .apply {
                            setDuration(this@ProgressHandler.duration.toLong())
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    // 动画结束，如果进度达到100%，发送完成消息
                                    if (progressBar.progress == 100) {
                                        sendEmptyMessageDelayed(MSG_FINISH_ANIMATE, 500)
                                    }
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }

                    animator?.start()
                }
                MSG_FINISH_ANIMATE -> {

                    targetProgress =0
                    duration=0
                    // Progress is zeroed before the running animation is cancelled, so the
                    // onAnimationEnd that the cancel triggers sees 0 and does not schedule another
                    // finish.
                    progressBar.progress=0
                    progressBar.visibility = View.GONE

                    // 取消之前的动画
                    if (animator?.isRunning == true) {
                        animator?.cancel()
                    }

                    // 创建新的动画
                    animator = ObjectAnimator.ofInt(progressBar, "progress", targetProgress)
                        .apply {
                            setDuration(this@ProgressHandler.duration.toLong())
                            removeAllListeners()
                        }

                }
            }
        }
    }
}
