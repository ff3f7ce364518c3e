package webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * needDispatchSafeAreaInset: insets are applied again once a page has loaded;
 * interceptSchemes: links that are not http(s) (app schemes) are not loaded in the page.
 */
open class BaseWebViewClient(
    private val needDispatchSafeAreaInset: Boolean,
    private val interceptSchemes: Boolean
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        interceptSchemes && url != null && !url.startsWith("http")

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished page, not only the first.
        if (needDispatchSafeAreaInset) view?.requestApplyInsets()
    }
}
