package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent

/** The same sign-up form for the Ele.me platform; its submission is stored as type 1. */
class RegisterELeMeActivity : RegisterMeiTuanActivity() {

    /**
     * This is the only difference from the parent form: submissions carry type 1.
     */
    override val platformType = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterELeMeActivity::class.java))
        }
    }
}
