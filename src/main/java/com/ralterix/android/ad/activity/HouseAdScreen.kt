package com.ralterix.android.ad.activity

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralterix.android.ad.core.AdSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The house-ad screens' close button: it ends the screen. */
internal fun Activity.closeButton() = TextView(this).apply {
    // This is a text glyph, not a drawable, so it needs no resource.
    text = "✕"
    textSize = 22f
    setTextColor(Color.WHITE)
    setPadding(32, 32, 32, 32)
    setOnClickListener { finish() }
}

/** The ad's picture, downloaded off the main thread; a failed download leaves it empty. */
internal fun Activity.picture(url: String?) = ImageView(this).also { image ->
    image.scaleType = ImageView.ScaleType.FIT_CENTER
    // The download runs on AdSdk's scope, not the activity's. It keeps going after the screen
    // closes, and showImage then sets a view that is no longer shown.
    AdSdk.coroutineScope().launch {
        // Any failure while opening or decoding becomes null, so a bad url leaves the image empty
        // instead of crashing.
        val bitmap = withContext(Dispatchers.IO) { runCatching { AdSdk.imageLoader().loadBitmap(this@picture, url) }.getOrNull() }
        // The GIF check is a case-sensitive suffix test, so ".GIF" or a url with a query string
        // counts as a still image.
        AdSdk.imageLoader().showImage(bitmap, image, url?.endsWith(".gif") == true)
    }
}

/**
 * The view is only as large as its content, pinned to the given corner of the FrameLayout.
 */
internal fun wrapContent(gravity: Int) =
    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity)
