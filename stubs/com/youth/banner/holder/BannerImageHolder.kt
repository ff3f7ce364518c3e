// Stand-in for youth Banner (com.youth.banner; the .aar needs recyclerview, viewpager2 and its own R): the holder of an image page.
package com.youth.banner.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view as ImageView
}
