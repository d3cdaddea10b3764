/*
 * Shows a dialog for an Apk with its version name and remarks; the close button only dismisses it,
 * and the update text starts the download of the Apk's path. download writes to update.apk in the
 * app's downloads folder and reports the percentage in the dialog's text. On success it dismisses
 * the dialog and installs the file; on failure it dismisses the dialog and shows a toast.
 * LoginLiveData.isDownLoad is set before the request and cleared when the download succeeds, fails
 * or is dropped with the activity's window.
 */
package com.melvitia.smartyc.gz.update

import android.app.Activity
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.install
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.DownloadHandle
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.widget.BaseDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.update.bean.Apk
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 版本更新：提示新版本，确认后下载安装包并安装。
 * While the download runs LoginLiveData.isDownLoad is true, so a second check does not prompt again.
 */
object UpdateUtil {
    fun update(activity: Activity, apk: Apk) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false)
        // Not cancellable, so only the close button or the end of the download dismisses it.
        val dialog = BaseDialog(activity).apply {
            setContentView(view)
            setCancelable(false)
        }
        view.findViewById<TextView>(R.id.update_hint_text_view).text =
            "发现新版本 ${apk.versionName ?: ""}\n${apk.remarks ?: ""}"
        view.findViewById<ImageButton>(R.id.update_close_button).setOnClickListener { dialog.dismiss() }
        val updateTextView = view.findViewById<TextView>(R.id.update_text_view)
        updateTextView.setOnClickListener {
            // A null path returns before the button is disabled, so the tap does nothing and can
            // be repeated.
            val path = apk.path ?: return@setOnClickListener
            // Disabled first, so further taps cannot start a second download into the same file.
            updateTextView.isEnabled = false
            // The dialog stays open and shows the progress until the download ends.
            download(activity, path, apk.fileSize, dialog) { progress ->
                updateTextView.post { updateTextView.text = "正在下载 $progress%" }
            }
        }
        dialog.show()
    }

    private fun download(activity: Activity, url: String, fileSize: Long?, dialog: BaseDialog, progress: (Int) -> Unit) {
        // Falls back to internal storage when the external files folder is unavailable.
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
        // A fixed name, so each download overwrites the previous file.
        val apkPath = File(dir, "update.apk").path
        LoginLiveData.isDownLoad = true
        "新版本下载中".toast()
        val disposable = FileApiService.api<FileApi>().download(url)
            .compose(DownloadHandle.handle(apkPath, fileSize, progress))
            .toMain(Schedulers.io())
            .subscribe({
                LoginLiveData.isDownLoad = false
                dialog.dismiss()
                it.install(activity)
            }, {
                LoginLiveData.isDownLoad = false
                dialog.dismiss()
                "下载失败，请稍后再试".toast()
            })
        // When the activity's window is torn down, a running download is disposed so it stops
        // updating the gone dialog, and the flag is reset because neither subscribe callback will
        // run.
        activity.window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Skipped once the download has ended, since its callback already reset the flag.
                if (!disposable.isDisposed) {
                    disposable.dispose()
                    LoginLiveData.isDownLoad = false
                }
            }
        })
    }
}
