// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide; its aar needs AndroidX): the constant the code passes.
package com.bumptech.glide.load.engine

class DiskCacheStrategy private constructor() {
    companion object {
        @JvmField
        val ALL = DiskCacheStrategy()
    }
}
