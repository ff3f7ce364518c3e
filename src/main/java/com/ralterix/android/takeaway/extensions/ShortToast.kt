package com.ralterix.android.takeaway.extensions

import android.widget.Toast
import appctx.AppContext

/**
 * 轻量级短时间的Toast
 * @param msg 提示的文字
 * @param isLong 是否显示长时间提示
 */
fun showShortToast(msg: String,isLong:Boolean = false){
  // Uses the application context, so this works without an Activity.
  Toast.makeText(AppContext.appCtx, msg, if(isLong)Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
