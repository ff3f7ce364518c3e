/*
 * Base holder for the adapter's rows that finds child views by id in itemView. Its helpers quietly
 * ignore ids that are absent from the row's layout.
 */
package com.ralterix.android.takeaway.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.visible

/**
 * 基础ViewHolder
 * RecyclerView.ViewHolder的封装类，提供了通用的视图操作方法
 * @param view ViewHolder对应的根视图
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * 设置View的可见性
     * @param viewId View的资源ID
     * @param visible 可见性状态，true显示，false隐藏
     */
    fun setVisible(@IdRes viewId: Int, visible: Boolean) {
        // A missing id does nothing. visible() and gone() come from the project's view extensions.
        val view = getViewOrNull<View>(viewId)
        view?.let {
            if (visible) {
                it.visible()
            } else {
                it.gone()
            }
        }
    }
    
    /**
     * 设置TextView的文本内容
     * @param viewId TextView的资源ID
     * @param text 要设置的文本内容
     */
    fun setText(@IdRes viewId: Int, text: String) {
        val view = getViewOrNull<View>(viewId)
        // An id that points to a view other than a TextView is skipped too.
        if(view != null && view is TextView)
            view.text = text
    }

    /**
     * 根据ID查找子View，找不到时返回null
     * @param viewId View的资源ID
     */
    fun <T : View> getViewOrNull(@IdRes viewId: Int): T? = itemView.findViewById(viewId)

}
