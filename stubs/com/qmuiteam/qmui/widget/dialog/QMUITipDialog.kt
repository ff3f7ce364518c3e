// Stand-in for QMUI's QMUITipDialog (the qmui .aar needs appcompat and its own R, absent here): a plain Dialog showing the tip word.
package com.qmuiteam.qmui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

class QMUITipDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var tipWord: CharSequence? = null

        /** Only ICON_TYPE_NOTHING is called for, so the tip shows no icon. */
        fun setIconType(iconType: Int): Builder = this

        fun setTipWord(tipWord: CharSequence?): Builder = apply { this.tipWord = tipWord }

        fun create(cancelable: Boolean): QMUITipDialog = QMUITipDialog(context).apply {
            setCancelable(cancelable)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setContentView(TextView(context).apply {
                text = tipWord
                setPadding(padding, padding, padding, padding)
            })
        }

        companion object {
            const val ICON_TYPE_NOTHING = 0
        }
    }
}
