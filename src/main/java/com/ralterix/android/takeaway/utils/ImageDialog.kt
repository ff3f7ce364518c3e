/*
 * Shows a drawable resource in the dialog, then draws it onto a bitmap at its intrinsic size and
 * writes it as a PNG into the shared image collection, all on the calling thread. onResult gets
 * what compress returns, and any exception along the way, such as a missing drawable or a failed
 * insert or stream, becomes false.
 */
package com.ralterix.android.takeaway.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.widget.ImageView
import androidx.annotation.DrawableRes
import widget.CommonDialog

/**
 * Shows a bundled image and saves it to the gallery; onResult says whether the save worked.
 */
class ImageDialog(activity: Activity) : CommonDialog(activity) {

    fun saveResource(@DrawableRes res: Int, onResult: (Boolean) -> Unit) {
        setContentView(ImageView(context).apply { setImageResource(res) })
        setCanceledOnTouchOutside(true)
        show()
        val saved = try {
            val drawable = context.getDrawable(res)!!
            // Sizes below 1 are raised to 1, because a drawable without an intrinsic size reports
            // -1 and createBitmap rejects zero or negative sizes.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
        onResult(saved)
    }
}
