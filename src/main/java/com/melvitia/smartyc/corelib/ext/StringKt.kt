/*
 * Extension functions on String, nullable String, Int and List<String> that wrap common Android
 * tasks: showing toasts and CommonDialog windows, opening the dialer or the package installer, and
 * reshaping text for display. Each Int variant resolves its string resource with getString and
 * hands the text to the matching String variant. The text helpers mask ID numbers, names and phone
 * numbers, format prices, color a substring, build an MD5 hex digest and turn relative paths into
 * full URLs under Setting.baseUrl. Toasts use the shared App.context, while dialogs and intents
 * need a Context from the caller.
 */
@file:JvmName("StringKt")

package com.melvitia.smartyc.corelib.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.os.toast
import com.melvitia.smartyc.corelib.R
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.widget.CommonDialog
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun String.toast(duration: Int = Toast.LENGTH_SHORT) =
        App.context.toast(this, duration)

/**
 * 适用于操作成功的页面
 * */
fun String.successToast(duration: Int = Toast.LENGTH_SHORT) {
    val ctx = App.context
    val toast = Toast(ctx)
    // The layout is inflated with no parent, so its root layout params are not applied. The view
    // then becomes the toast's custom view, and CENTER gravity with zero offsets places it
    // mid-screen.
    val view = LayoutInflater.from(ctx).inflate(R.layout.layout_success_toast, null, false)
    val textView = view.findViewById<TextView>(R.id.toast_text_view)
    textView.text = this
    toast.view = view
    toast.duration = duration
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Int.toast(duration: Int = Toast.LENGTH_SHORT) =
        App.context.toast(this, duration)


fun Int.successToast(duration: Int = Toast.LENGTH_SHORT) {
    // The id must name a string resource, or getString throws before any toast is built.
    App.context.getString(this).successToast(duration)
}

fun String.dialog(context: Context) {
    CommonDialog(CommonDialog.Type.COMMON, context)
            .setTitle(this)
            .show()
}

fun Int.dialog(context: Context) {
    context.getString(this).dialog(context)
}

/**
 * 适用于错误
 * */
fun String.errorDialog(context: Context) {
    CommonDialog(CommonDialog.Type.ERROR, context)
            .setTitle(this)
            .show()
}

fun Int.errorDialog(context: Context) {
    context.getString(this).errorDialog(context)
}


/**
 * 拨打电话
 * */
fun String.call(context: Context) {
    val intent = Intent(Intent.ACTION_DIAL)
    // The number goes into the tel: URI as given. ACTION_DIAL only opens the dialer with the
    // number filled in; it does not place the call.
    val data = Uri.parse("tel:$this")
    intent.data = data
    context.startActivity(intent)
}

/**
 * MD5编码
 * */
fun String.md5(): String {
    // 加密后的16进制字符串
    try {
        val instance = MessageDigest.getInstance("MD5")
        // substring(0) yields the same text, and toByteArray encodes it as UTF-8.
        val digest = instance.digest(substring(0).toByteArray())
        val sb = StringBuffer()
        for (b in digest) {
            //获取低八位有效值
            var i = b.toInt() and 0xff
            //将整数转化为16进制
            var hexString = Integer.toHexString(i)
            // Padding keeps every byte at two digits, e.g. byte 0x0A gives "a", padded to "0a", so
            // a successful digest is 32 hex characters.
            if (hexString.length < 2) {
                //如果是一位的话，补0
                hexString = "0$hexString"
            }
            sb.append(hexString)
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // This is reached only when MD5 is unavailable, and the caller then gets an empty string.
    return ""
}

/**
 * 添加空格
 */
fun String.addSpacing(): String {
    // A single space goes between characters, e.g. "1234" becomes "1 2 3 4", and an empty string
    // stays empty.
    return TextUtils.join(" ", this.toCharArray().toMutableList())
}

/**
 * 安装apk
 */
fun String.install(context: Activity) {
    var intent = Intent(Intent.ACTION_VIEW)
    var uri: Uri
    // From Android N on, file URIs cannot be handed to other apps, so a FileProvider content URI
    // is used. Its authority must match a provider declared in the manifest, or getUriForFile
    // throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        uri = FileProvider.getUriForFile(context, "com.atputian.ycpublicservice.gz.fileprovider", File(this))
    } else {
        uri = Uri.fromFile(File(this))
    }

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // These grant flags let the installer open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    context.startActivity(intent)
}

/**
 * 还原转义的HTML，并调整视频标签
 */
fun String?.replaceHtml(): String {
    // Order matters: "-;" becomes "&" first, and "&amp;" is decoded before the other entities, so
    // "-;amp;lt;" ends as "<". Kotlin's replace(String, String) is literal, not regex. Every
    // replace hits each occurrence anywhere in the text, not only inside tags.
    return this?.replace("-;", "&")?.replace("&amp;", "&")
        ?.replace("&lt;", "<")?.replace("&gt;", ">")?.replace("&quot;", "\"")
        ?.replace("&percent;", "%")?.replace("&equal;", "=")
        ?.replace("&cl;", "#")
        ?.replace("embed", "video")
        ?.replace("type=\"video/x-ms-asf-plugin\"", "controls preload")
        ?.replace("autostart=\"true\"", "")
        ?.replace("autostart=\"false\"", "")
        ?.replace("loop=\"false\"", "style=\"clear:both;display:block;margin:auto\"")
        ?.replace("loop=\"true\"", "style=\"clear:both;display:block;margin:auto\"")
        ?.replace("\"640\"", "\"350\"")
        ?.replace("\"498\"", "\"272\"")
        ?.replace("\"550\"", "\"350\"")
        ?.replace("\"400\"", "\"272\"")
        ?: ""
}

/**
 * 隐藏身份证号
 */
fun String.hideCertNo(): String {
    return if (length > 7) {
        // The first three and last three characters are kept and the middle is starred, e.g.
        // "ABCDEFGHIJ" becomes "ABC****HIJ". Strings of seven characters or fewer are returned
        // unchanged.
        this.replaceRange(3, this.length - 3, "*".times(length - 6))
    } else {
        this
    }
}

/**
 * 隐藏姓名
 */
fun String?.hideName(): String {
    // Only the first character is kept, e.g. "ABC" becomes "A**". Null gives "" and an empty
    // string stays empty.
    return this?.let { if (it.isEmpty()) it else it.replaceRange(1, it.length, "*".times(it.length - 1)) } ?: ""
}

/**
 * 隐藏手机号
 */
fun String?.hidePhone(): String {
    return this?.let {
        // Only 11-character strings are masked, at positions 3 to 6, e.g. "12345678901" becomes
        // "123****8901". Other lengths pass through and null gives "".
        if (it.length == 11) {
            it.replaceRange(3, 7, "*".times(4))
        } else {
            it
        }
    } ?: ""
}

/**
 * A count of zero or less gives an empty string.
 */
fun String.times(times: Int): String {
    val sb = StringBuilder()
    for (i in 0 until times) {
        sb.append(this)
    }
    return sb.toString()
}

/**
 * 数字转中文
 * */
fun String.getChineseNum(): String {
    // Text that does not parse maps to 0 and comes back as "0". Numbers outside 1 to 12 come back
    // as their decimal digits, e.g. "13" gives "13".
    return when (val num = toIntOrNull() ?: 0) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        4 -> "四"
        5 -> "五"
        6 -> "六"
        7 -> "七"
        8 -> "八"
        9 -> "九"
        10 -> "十"
        11 -> "十一"
        12 -> "十二"
        else -> num.toString()
    }
}

/**
 * 部分内容设置颜色
 * */
fun String.andColor(subString: String): SpannableString {
    val str = this
    return if (str.contains(subString)) {
        val ss = SpannableString(str)
        // Only the first occurrence is colored, because split[0] is the text before it. For
        // example, in "a-b-c" with "-" the span runs from 1 to 2.
        val split = str.split(subString)
        if (split.size >= 2) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the color,
            // but text inserted at its end does not.
            ss.setSpan(ForegroundColorSpan(
                ResourcesCompat.getColor(App.context.resources, R.color.colorPrimary, null)),
                split[0].length,
                split[0].length + subString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        ss
    } else {
        SpannableString(str)
    }
}


/**
 * 转为金钱
 * */
fun String?.toPrice(addRMB: Boolean = true): String {
    // Missing or unparsable input is shown as 0.00, and a yen sign is prepended when addRMB is
    // true, e.g. "3.456" gives "¥3.46". String.format uses the default locale, so the decimal
    // separator follows it.
    return try {
        if (addRMB) {
            "\u00a5${String.format("%.2f", this?.toFloatOrNull() ?: 0f)}"
        } else {
            String.format("%.2f", this?.toFloatOrNull() ?: 0f)
        }
    } catch (e: Exception) {
        String.format("%.2f", "0".toFloatOrNull())
    }
}

/**
 * 图片路径
 * */
fun String?.imageUrl(addAssets: Boolean = false): String {
    return this?.run {
        // Values starting with http, file, content or /storage are treated as complete and
        // returned as is. Any other value has one leading slash dropped and is appended to
        // Setting.baseUrl, with "assets/" in between when addAssets is set, e.g. "/img/a.png"
        // becomes baseUrl + "img/a.png".
        if (!startsWith("http") && !startsWith("file") && !startsWith("content") && !startsWith("/storage")) {
            if (startsWith("/")) {
                if (addAssets) {
                    Setting.baseUrl + "assets/" + substring(1)
                } else {
                    Setting.baseUrl + substring(1)
                }
            } else {
                if (addAssets) {
                    Setting.baseUrl + "assets/" + this
                } else {
                    Setting.baseUrl + this
                }
            }
        } else {
            this
        }
    } ?: ""
}

/**
 * 文件路径转为上传表单
 */
fun List<String>.toParts(): List<MultipartBody.Part> {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    forEach { url ->
        val file = File(url)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The file's name serves as both the field name and the file name, so two paths ending in
        // the same name give parts with the same field name.
        builder.addFormDataPart(file.name, file.name, requestBody)
    }
    // Only the parts are returned, not the built MultipartBody.
    return builder.build().parts()
}
