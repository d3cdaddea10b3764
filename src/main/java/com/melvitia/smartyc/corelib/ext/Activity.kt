/*
 * Extension helpers for Android contexts. One captures the window's decor view as a PNG at the
 * external storage root and returns its path. Two gate an action on values read from the private
 * "shared_pref" preferences. startAuth runs its check inside startLogin, so the real-name check
 * only happens once isLogin is true. When a check fails, the user is sent to an activity whose
 * class is resolved by name at runtime.
 */
package com.melvitia.smartyc.corelib.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream

/**
 * Activity的扩展函数
 */

//截屏 保存到sdcard
fun Activity.screenshot(): String? {
    val file = Environment
        .getExternalStorageDirectory()
    // The file is named by the current millisecond timestamp, giving a path like <storage
    // root>/<millis>.png.
    val fileName = file.path + File.separator + System.currentTimeMillis() + ".png"
    val v = window.decorView
    v.isDrawingCacheEnabled = true
    v.buildDrawingCache()
    val ce = v.drawingCache
    val bmp: Bitmap? = Bitmap.createBitmap(ce)
    return if (bmp != null) {
        try {
            val file2 = File(fileName)
            FileOutputStream(file2).use { out ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            fileName
        } catch (e: Exception) {
            // Any failure while opening or writing the file returns null instead of a path.
            null
        }
    } else null
}

/**
 * 判断用户是否登录，如果没有登录，会跳转到登录页面
 */
fun Context.startLogin(block: () -> Unit = {}) {
    // Any exception is caught and ignored, including a missing activity class, so neither the
    // block nor the navigation takes effect.
    try {
        val sp = getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
        val isLogin = sp.getBoolean("isLogin", false)
        if (isLogin) {
            block()
        } else {
            startActivity(Intent(this, Class.forName("com.melvitia.smartyc.gz.login.activity.LoginActivity")))
        }

    } catch (e: Exception) {

    }
}

/**
 * 判断用户是否实名认证， 如果没有则跳转到实名验证页面
 */
fun Context.startAuth(block: () -> Unit = {}) {
    try {
        this.startLogin {
            val sp = getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
            val userName = sp.getString("realName", "")
            // A missing realName and an empty one both count as not verified.
            if (userName.isNullOrEmpty()) {
                Toast.makeText(this, "需要先实名认证", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, Class.forName("com.melvitia.smartyc.zw.verified.activity.VerifiedActivity")))
            } else {
                block()
            }
        }

    } catch (e: Exception) {
    }
}
