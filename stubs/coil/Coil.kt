// Stand-in for Coil (coil; its aar needs AndroidX): an image loader that sets a resource id, Bitmap or Uri on the request's ImageView; other data (a URL) is not fetched.
package coil

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import coil.request.ImageRequest

object Coil {
    /**
     * This gives a new loader on every call, where Coil hands back one shared loader.
     */
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = ImageLoader()
}

class ImageLoader internal constructor() {
    fun enqueue(request: ImageRequest) {
        val target = request.target ?: return
        when (val data = request.data) {
            is Int -> target.setImageResource(data)
            is Bitmap -> target.setImageBitmap(data)
            is Uri -> target.setImageURI(data)
        }
    }
}
