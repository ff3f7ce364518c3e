package com.ralterix.android.takeaway.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 格式化时间
 * @param time 时间（毫秒）
 * @param format 指定日期格式
 * @return String 指定string格式
 * */
fun formatTime(time: Long, format: String): String {
    @SuppressLint("SimpleDateFormat")
    val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
    // A new formatter is made on each call, so no formatter state is shared between threads.
    // Output uses the device's default time zone.
    return simpleDateFormat.format(time)
}

/**
 * 解析时间
 * @param time 时间
 * @param format 格式
 * @return Long 毫秒
 * */
fun parseTime(time: String, format: String = "yyyy-MM-dd HH:mm:ss"): Long {
    // Returns 0 when parsing fails or throws, so a bad string looks the same as the epoch.
    var resultTime = 0L
    try {
        @SuppressLint("SimpleDateFormat")
        val simpleDateFormat = SimpleDateFormat(format, Locale.CHINESE)
        val parse = simpleDateFormat.parse(time)
        if (parse != null) {
            val calendar = Calendar.getInstance()
            calendar.time = parse
            resultTime = calendar.timeInMillis
        }
    } catch (e: Exception) {
    }
    return resultTime
}
