// Stand-in for youth Banner (com.youth.banner; the .aar needs recyclerview, viewpager2 and its own R): a tap on a page.
package com.youth.banner.listener

fun interface OnBannerListener<T> {
    fun onBannerClick(data: T, position: Int)
}
