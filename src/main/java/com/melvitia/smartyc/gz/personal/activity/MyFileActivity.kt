/*
 * Lists the user's saved files from the local database, grouped under their matter names, and
 * offers a popup per file to open it with another app or to delete it. Each resume reloads the
 * list; setMyFileAdapter groups it into header strings followed by that matter's files. The row
 * binder and tap consumers call showPopup, whose delete action calls deleteFile, which removes the
 * file and then reloads the list.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.widget.PopupWindowCompat

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.gz.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_my_file.*

import me.drakeet.multitype.ItemViewBinder

class MyFileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_file)
        // Header rows: each String item is a matter name, and the inflated layout's root must be a
        // TextView because onBindViewHolder casts it.
        file_recycler_view.register(String::class.java, object : ItemViewBinder<String, ViewHolder>() {
            override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    inflater.inflate(
                        R.layout.layout_my_file_matter_name_item,
                        parent,
                        false
                    )
                )
            }

            override fun onBindViewHolder(holder: ViewHolder, item: String) {
                (holder.itemView as TextView).text = item
            }

        })
        // File rows are bound by MyFileItemBinder, which gets this activity so its rows can reach
        // showPopup.
        file_recycler_view.register(MyFile::class.java, MyFileItemBinder(this))
        title="我的文件"
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means files saved while the screen was hidden show up; the
        // query runs inside map, on the scheduler handed to toMain.
        val disposable = Observable.just("")
            .map {
                MyDatabase.getInstance(this).myFileDao.getMyFileList()
            }.toMain(Schedulers.io())
            .subscribe(Consumer {
                setMyFileAdapter(it)
            }, Consumer {
                it.printStackTrace()
            }, Action {

            })
        addToCompositeDisposable(disposable)
    }

    /**
     * Groups files by matterName and flattens the groups, e.g. [A(x), B(y), C(x)] gives "x", A, C,
     * "y", B; the group order follows HashMap iteration, not the database order.
     */
    private fun setMyFileAdapter(list: List<MyFile>) {
        val matterMap = hashMapOf<String, List<MyFile>>()
        list.forEach {
            // A file's existing group is copied and extended, so files keep their list order
            // inside each group.
            val myFileList =
                if (matterMap.containsKey(it.matterName)) matterMap[it.matterName] else mutableListOf()
            val newList = myFileList.orEmpty().toMutableList()
            newList.add(it)
            val matterName = it.matterName
            // Files with a null matterName are never stored, so they do not appear in the list.
            if (matterName != null) {
                matterMap[matterName] = newList
            }
        }

        val adapterList = mutableListOf<Any?>()
        matterMap.entries.forEach {
            adapterList.add(it.key)
            adapterList.addAll(it.value)
        }

        file_recycler_view.setItems(adapterList)
    }

    /**
     * itemView must be, or contain, a view with id action_button; it is looked up there for both
     * the anchor and its position.
     */
    fun showPopup(item: MyFile, itemView: View) {
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.layout_my_file_action, null, false)
        val mPopupWindow =
            PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        //设置PopupWindow外部区域是否可触摸
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        mPopupWindow.setBackgroundDrawable(ColorDrawable())
        mPopupWindow.setTouchInterceptor(PopupTouchInterceptor(mPopupWindow))

        // The activity window is dimmed to half alpha while the popup is open; the dismiss
        // listener below puts alpha back to 1.
        val lp = window.attributes
        lp.alpha = 0.5f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // placement choice below needs.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2)
        itemView.findViewById<ImageButton>(R.id.action_button).getLocationOnScreen(location)

        val listLocation = IntArray(2)
        file_recycler_view.getLocationOnScreen(listLocation)

        // Space left below the button inside the list: list top + list height − button top −
        // button height, e.g. 200 + 1000 − 900 − 48 = 252.
        val itemViewBottom =
            listLocation[1] + file_recycler_view.measuredHeight - location[1] - itemView.findViewById<ImageButton>(
                R.id.action_button
            ).measuredHeight
        // With 252 px free and a 300 px popup, the else branch runs and the popup opens above the
        // button with the downward arrow.
        if (itemViewBottom > contentView.measuredHeight) { //有足够的高度显示弹窗
            //找到布局中的小箭头的view
            val imageView: ImageView =
                contentView.findViewById<View>(R.id.arrow_top_image_view) as ImageView
            imageView.visible()
            val imageDownView: ImageView =
                contentView.findViewById<View>(R.id.arrow_down_image_view) as ImageView
            imageDownView.gone()


            // Opens below the button, shifted left by the popup's measured width plus 4dp.
            PopupWindowCompat.showAsDropDown(
                mPopupWindow,
                itemView.findViewById<ImageButton>(R.id.action_button),
                -(contentView.measuredWidth + 4f.dpToPx()).toInt(),
                0,
                Gravity.RIGHT
            )

        } else {
            val imageTopView: ImageView =
                contentView.findViewById<View>(R.id.arrow_top_image_view) as ImageView
            imageTopView.gone()
            val imageDownView =
                contentView.findViewById<View>(R.id.arrow_down_image_view) as ImageView
            imageDownView.visible()
            // The y offset of −(button height + popup height), e.g. −(48 + 300) = −348, lifts the
            // popup from below the button to just above it.
            PopupWindowCompat.showAsDropDown(
                mPopupWindow,
                itemView.findViewById<ImageButton>(R.id.action_button),
                -(contentView.measuredWidth + 4f.dpToPx()).toInt(),
                -(itemView.findViewById<ImageButton>(R.id.action_button).measuredHeight + contentView.measuredHeight),
                Gravity.RIGHT
            )
        }
        val otherOpenTextView = contentView.findViewById<TextView>(R.id.other_open_text_view)

        // throttleFirst ignores taps that come within one second of an accepted one, so one tap
        // opens one chooser.
        RxView.clicks(otherOpenTextView).throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mPopupWindow.dismiss()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val fileUri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    fileUri = FileProvider.getUriForFile(
                        this,
                        "com.atputian.ycpublicservice.gz.fileprovider",
                        File(item.path)
                    )
                } else {
                    fileUri = Uri.fromFile(File(item.path))
                }
                // The MIME type comes from the path's extension and is null when the extension is
                // unknown.
                val type: String? =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(item.path)
                    )
                intent.setDataAndType(fileUri, type)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no app can handle the intent, the exception is caught and a toast is shown
                // instead of crashing.
                try {
                    startActivity(Intent.createChooser(intent, item.name))
                } catch (ex: Exception) {
                    "暂无可用应用".toast()
                }
            }

        val deleteTextView = contentView.findViewById<TextView>(R.id.delete_text_view)
        // The same one-second throttle keeps a double tap from starting two deletions of the same
        // file.
        RxView.clicks(deleteTextView).throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mPopupWindow.dismiss()

               deleteFile(item)
            }
        mPopupWindow.setOnDismissListener {
            //在弹窗消失时恢复透明度为不透明
            val lp = window.attributes
            lp.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp

        }

    }
    private fun deleteFile(myFile:MyFile){
        // Deletes the file on disk, then its database row, then reads the list again inside the
        // same chain, so the adapter is refreshed only after both removals.
        val disposable = Observable.just("")
            .map {
                File(myFile.path).delete()
                MyDatabase.getInstance(this)
                    .myFileDao.delete(myFile)

            }
            .map {
                MyDatabase.getInstance(this)
                    .myFileDao
                    .getMyFileList()
            }.toMain(Schedulers.io())
            .subscribe(Consumer {
                setMyFileAdapter(it)
            }, Consumer{
                it.printStackTrace()
            }, Action{

            })
        addToCompositeDisposable(disposable)
    }
}
