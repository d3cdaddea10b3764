/*
 * Reacts to a tap on one saved-file row (the emitted value is ignored), sending PDF files to an
 * in-app notice viewer and showing the action popup for all other files. The activity and the row
 * view are held only to start that viewer or to anchor the popup.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import com.google.gson.Gson
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.activity.HandleNoticeWebActivity
import com.melvitia.smartyc.zw.main.bean.Notice

import io.reactivex.functions.Consumer

class ItemActionConsumer(
    private val itemView: View,
    private val suffix: String,
    private val activity: MyFileActivity,
    private val file: MyFile
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The check is a substring match, so any suffix containing "pdf" goes this way;
        // file.noticeJson must parse into a Notice that the viewer receives under notice_key, with
        // download_key set to true.
        if (suffix.contains("pdf")) {
            val notice = Gson().fromJson<Notice>(file.noticeJson, Notice::class.java)
            val bundle = bundleOf(
                "notice_key" to notice,
                "name_key" to file.matterName,"download_key" to true
            )
            val intent = Intent(activity, HandleNoticeWebActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            activity.startActivity(intent)
        } else {
            // The button itself is passed as the anchor; showPopup looks up action_button inside
            // the view it gets, and a View's findViewById also matches the view itself when the
            // ids are equal.
            val imageButton = itemView.findViewById<ImageButton>(R.id.action_button)
            activity.showPopup(file, imageButton)
        }
    }

}
