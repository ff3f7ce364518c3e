package webview

import android.content.Context
import android.webkit.WebView

/**
 * The in-app browser's WebView, with JavaScript and DOM storage on for the policy pages.
 */
class SimpleWebView(context: Context) : WebView(context) {
    init {
        // The policy pages need JavaScript and DOM storage on.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
