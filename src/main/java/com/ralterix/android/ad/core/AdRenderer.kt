/*
 * Puts a loaded ad on screen and reports its events through the callback.
 */
package com.ralterix.android.ad.core

interface AdRenderer {
    fun render(ad: Ad, renderCallback: RenderCallback)
}
