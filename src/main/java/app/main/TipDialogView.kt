package app.main

import android.view.LayoutInflater
import android.view.View

/** A view the ad library lays over the screen, such as the one over a reward video. */
interface TipDialogView {
    /**
     * createView builds the overlay from the given inflater; bindView fills in a view.
     */
    fun createView(layoutInflater: LayoutInflater): View

    fun bindView(view: View)
}
