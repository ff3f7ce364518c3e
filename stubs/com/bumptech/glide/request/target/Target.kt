// Stand-in for Glide's Target (com.bumptech.glide; its aar needs AndroidX): the size constant the code passes.
package com.bumptech.glide.request.target

interface Target {
    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
    }
}
