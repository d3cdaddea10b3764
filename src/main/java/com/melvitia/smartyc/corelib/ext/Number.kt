/*
 * Formatting helpers for numbers. A millisecond timestamp becomes a relative Chinese time label,
 * and a byte count becomes a size string rounded to two decimals, in KB up to TB.
 */
package com.melvitia.smartyc.corelib.ext

import android.util.Log
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Double/Float/Long/Int的扩展函数
 */

/**
 * 将毫秒时间戳转换为友好的时间显示
 */
fun Long.long2friendlyTime(): String {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.MILLISECOND] = 0
    val today = calendar.timeInMillis //今天零点零分零秒的毫秒数
    // Times at or before today's local midnight show 昨天 with HH:mm if they are less than 24 hours
    // earlier, and a full date otherwise. For example, 23:30 the previous day is 30 minutes before
    // midnight and shows 昨天 23:30.
    if (this <= today) {
        return if (today - this < 24 * 60 * 60 * 1000L) {
            val format = SimpleDateFormat("HH:mm")
            "昨天 " + format.format(Date(this))
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            format.format(Date(this))
        }
    } else {

        // For times after midnight, the gap to now picks the label. A gap of 2.5 hours gives 2小时前,
        // and exactly 4 hours still gives 3小时前. A timestamp later than now gives a negative gap,
        // which falls under 刚刚.
        val dif = System.currentTimeMillis() - this
        Log.d("时间差值", dif.toString())
        val hour60 = 60 * 60 * 1000L
        when {
            dif < hour60 -> return "刚刚"
            dif < 2 * hour60 -> return "1小时前"
        }
        when {
            (2 * hour60) <= dif && (3 * hour60) > dif -> return "2小时前"
            (3 * hour60) <= dif && (4 * hour60) >= dif -> return "3小时前"
        }
        val format = SimpleDateFormat("HH:mm")
        return format.format(Date(this))
    }
}


/**
 *  将字节B转换成KB、MB、GB、TB格式显示
 */
fun Double.formatSize(): String {
    val translate = 1024.0 //单位换算
    val translateUnit = 1.0 //换算单位
    // Each step divides by 1024 and stops at the first unit whose value is below 1. For example,
    // 1536.0 gives K = 1.5 and M below 1, so the result is 1.50KB. Inputs under 1024 return 0KB.
    val K = this / translate
    if (K < translateUnit) {
        return "0KB"
    }
    val M = K / translate
    if (M < translateUnit) {
        // Building from toString rounds the decimal the double prints rather than its exact binary
        // value.
        val bigDecimal = BigDecimal(K.toString())
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
    }
    val G = M / translate
    if (G < translateUnit) {
        val bigDecimal = BigDecimal(M.toString())
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
    }
    val T = G / translate
    if (T < translateUnit) {
        val bigDecimal = BigDecimal(G.toString())
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
    }
    val bigDecimal = BigDecimal(T)
    return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
}
