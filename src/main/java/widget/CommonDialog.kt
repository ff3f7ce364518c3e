package widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Centred dialog without title or frame, so the content layout's own shape shows.
 */
open class CommonDialog(activity: Activity) : Dialog(activity) {
    init {
        // The no-title feature has to be requested before any content is set. The transparent
        // background lets the layout's own corners show.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
