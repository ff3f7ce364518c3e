// Stand-in for Coil's ImageRequest (coil; its aar needs AndroidX): what to load and into which ImageView.
package coil.request

import android.content.Context
import android.widget.ImageView

class ImageRequest private constructor(val data: Any?, val target: ImageView?) {
    class Builder(context: Context) {
        private var data: Any? = null
        private var target: ImageView? = null

        fun data(data: Any?): Builder = apply { this.data = data }

        fun target(imageView: ImageView): Builder = apply { target = imageView }

        fun build(): ImageRequest = ImageRequest(data, target)
    }
}
