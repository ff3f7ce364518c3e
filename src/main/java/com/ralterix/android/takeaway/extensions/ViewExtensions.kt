/*
 * Extension helpers for views: a limiter for numeric EditText input, visibility shortcuts, and a
 * click listener debounced by ClickDebouncer. The limiter caps the length with an InputFilter and
 * corrects the text after each edit in a TextWatcher.
 */
package com.ralterix.android.takeaway.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import v4.ClickDebouncer

/**
 * 输入框限制长度扩展函数
 * @param maxLength 最多长度
 * @param decimalPlaces 保留小数位数
 * */
fun EditText.limitInputLength(maxLength: Int = 8, decimalPlaces: Int = 1) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        override fun afterTextChanged(
            editable: Editable?
        ) {
            // Each replace call edits the text again and re-enters this watcher, and the corrected
            // text then passes these checks unchanged; any exception is swallowed.
            try {
                var str = editable.toString()
                if (str.contains(".")) {
                    // With decimalPlaces 1, "12.345" has three digits after the dot, so it is cut
                    // to "12.3".
                    if (str.length - 1 - str.indexOf(".") > decimalPlaces) {
                        str = str.substring(0, str.indexOf(".") + decimalPlaces + 1)
                        editable?.replace(0, editable.length, str.trim())
                    }
                }
                // A lone "." becomes "0.".
                if (str.trim() == ".") {
                    str = "0$str"
                    editable?.replace(0, editable.length, str.trim())
                }
                // A leading zero followed by anything other than a dot, as in "05", resets the
                // whole text to "0", while "0.5" is kept.
                if (str.startsWith("0") && str.trim().length > 1) {
                    if (str.substring(1, 2) != ".") {
                        editable?.replace(0, editable.length, "0")
                    }
                }
            } catch (e: Exception) {
            }
        }
    })
}

/**
 * 显示
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 隐藏
 */
fun View.gone() {
    visibility = View.GONE
}
/**
 * 隐藏
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置带防抖功能的点击监听器
 * 
 * @param debounceTime 防抖时间间隔（毫秒），默认200ms
 * @param onClick 点击回调
 */
fun View.setDebouncedClickListener(debounceTime: Long = 200L, onClick: (View) -> Unit) {
    setOnClickListener(ClickDebouncer.create(debounceTime, onClick))
}
