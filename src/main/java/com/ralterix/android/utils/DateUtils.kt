/*
 * Date helpers built on Locale.CHINA SimpleDateFormat instances, each created lazily on first use,
 * plus an age check for an epoch-millisecond timestamp. isOlderThanDays uses java.time on API 26
 * and up and Calendar below that.
 */
package com.ralterix.android.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

private val notSameYearDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }

private val commentDateFormat by lazy { SimpleDateFormat("MM/dd HH:mm", Locale.CHINA) }

private val sameYearDateFormat by lazy { SimpleDateFormat("MM/dd", Locale.CHINA) }

private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

private val dateFormat2 by lazy { SimpleDateFormat("yyyy/MM/dd", Locale.CHINA) }

private val chatDateFormat by lazy { SimpleDateFormat("HH:mm", Locale.CHINA) }

fun isOlderThanDays(time: Long, days: Int = 14): Boolean {
    val isOlderThanDays: Boolean
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        val zoneId = ZoneId.systemDefault()
        // The time of day is dropped, so whole calendar days are counted: 23:59 yesterday against
        // 00:01 today gives 1.
        val localDate = Instant.ofEpochMilli(time)
            .atZone(zoneId)
            .toLocalDate()
        val currentDate = LocalDate.now(zoneId)

        // 计算相差的天数
        val diffDays = ChronoUnit.DAYS.between(
            localDate,
            currentDate
        )
        // A future time gives a negative difference, so the result is false.
        isOlderThanDays = diffDays >= days

    } else {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = time
        // This path shifts the full timestamp instead. With days = 1, 23:59 yesterday stays false
        // until the current time is later than 23:59 today.
        calendar.add(Calendar.DAY_OF_YEAR, days)

        val currentCalendar = Calendar.getInstance()

        isOlderThanDays = currentCalendar.after(calendar)
    }

    return isOlderThanDays

}
