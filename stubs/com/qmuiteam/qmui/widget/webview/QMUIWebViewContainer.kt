// Stand-in for QMUI's QMUIWebViewContainer (the qmui .aar needs appcompat and its own R, absent here): a FrameLayout holding a WebView.
package com.qmuiteam.qmui.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

class QMUIWebViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Safe-area insets are not dispatched here, whatever needDispatchSafeAreaInset says. */
    fun addWebView(webView: WebView, needDispatchSafeAreaInset: Boolean) {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
