// Stand-in for Glide (com.bumptech.glide; its aar needs AndroidX): sets a resource id, Bitmap, Drawable or local Uri on an ImageView;
// an http(s) URL is downloaded off the main thread and its bitmap set on it (the placeholder shows meanwhile, the error drawable if it fails).
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.net.URL
import kotlin.concurrent.thread

object Glide {
    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager()

    @JvmStatic
    fun with(view: View): RequestManager = RequestManager()
}

class RequestManager internal constructor() {
    fun load(model: Any?): RequestBuilder = RequestBuilder().load(model)

    /**
     * asGif gives a plain builder, so a GIF shows still where Glide would animate it.
     */
    fun asGif(): RequestBuilder = RequestBuilder()
}

class RequestBuilder internal constructor() {
    private var model: Any? = null
    private var placeholderId = 0
    private var errorId = 0
    private var centerCrop = false

    fun load(model: Any?): RequestBuilder = apply { this.model = model }

    /** Nothing is cached. */
    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestBuilder = this

    /** Images are set as they are; no resizing. */
    fun override(width: Int, height: Int): RequestBuilder = this

    fun placeholder(resourceId: Int): RequestBuilder = apply { placeholderId = resourceId }

    fun error(resourceId: Int): RequestBuilder = apply { errorId = resourceId }

    fun centerCrop(): RequestBuilder = apply { centerCrop = true }

    fun into(view: ImageView) {
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        when (val model = model) {
            is Int -> view.setImageResource(model)
            is Bitmap -> view.setImageBitmap(model)
            is Drawable -> view.setImageDrawable(model)
            is Uri -> view.setImageURI(model)
            is String -> {
                val uri = Uri.parse(model)
                when (uri.scheme) {
                    in LOCAL_SCHEMES -> view.setImageURI(uri)
                    "http", "https" -> fetch(model, view)
                    else -> showFailure(view)
                }
            }
            else -> showFailure(view)
        }
    }

    private fun fetch(url: String, view: ImageView) {
        if (placeholderId != 0) view.setImageResource(placeholderId)
        // No earlier request on the view is cancelled, unlike Glide, so a late download can
        // replace a newer image.
        thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            // Async, as Dispatchers.Main posts: a frame still waiting to be drawn does not hold it back.
            Handler.createAsync(Looper.getMainLooper()).post { if (bitmap != null) view.setImageBitmap(bitmap) else showFailure(view) }
        }
    }

    private fun showFailure(view: ImageView) {
        val resourceId = if (errorId != 0) errorId else placeholderId
        if (resourceId != 0) view.setImageResource(resourceId)
    }

    private companion object {
        val LOCAL_SCHEMES = setOf("file", "content", "android.resource")
    }
}
