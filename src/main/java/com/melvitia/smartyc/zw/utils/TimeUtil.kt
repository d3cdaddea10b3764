/*
 * Holds one process-wide elapsed-time counter and two formatters. startTimer drives a TextView
 * once per second until endTimer clears isStart and cancels it; while isStart is true, further
 * starts are ignored.
 */
package com.melvitia.smartyc.zw.utils

import android.os.CountDownTimer
import android.widget.TextView
import java.text.SimpleDateFormat

object TimeUtil {

    var isStart = false
    var timer: CountDownTimer? = null

    //秒转分秒
    fun getFormatMS(time: Int): String {
        // Minutes are not wrapped into hours: 3725 seconds gives 62:05.
        val ss = time % 60
        val mm = time / 60
        return String.format("%02d:%02d", mm, ss)
    }

    fun startTimer(timeView: TextView) {
        if (isStart) {
            return
        }
        var time = 0
        // 计时一天，每秒刷新一次已用时间
        timer = object : CountDownTimer(3600000L * 24, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time++
                timeView.text = getFormatMS(time)
            }

            override fun onFinish() {
            }
        }
        timer?.start()
        isStart = true
    }

    fun endTimer() {
        isStart = false
        timer?.cancel()
    }


    /*
    * 时间转换成小时分钟
    * */
    fun long2HM(time: Long): String {
        // Uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("HH:mm")
        return sdf.format(time)
    }
}
