package com.ralterix.android.takeaway.extensions

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 保留几位小数
 * @param value 数字
 * @param scale 保留位数
 * @return String 小数
 * */
fun formatDecimal(value: Double, scale: Int): String{
    // BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 rounds to 2.67.
    val rounded = BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toDouble()
    return String.format("%.${scale}f", rounded)
}
