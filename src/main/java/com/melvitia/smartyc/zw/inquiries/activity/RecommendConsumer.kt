/*
 * Opens the notice screen for a recommended matter whenever any value arrives. It passes the
 * matter's id, name, government id and xiaoduoUrl as extras.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.content.Intent
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Recommend
import io.reactivex.functions.Consumer

class RecommendConsumer<T>(
    private val recommend: Recommend,
    private val activity: HandleDetailsActivity
) : Consumer<T> {

    override fun accept(t: T) {
        // governmentId is turned into a string through a safe call, so a null id stays null
        // instead of becoming text.
        val bundle = bundleOf(
            "id_key" to recommend.matterId,
            "name_key" to recommend.matterName,
            "gov_id_key" to recommend.governmentId?.toString(),
            "xiao_duo_key" to recommend.xiaoduoUrl
        )
        val intent = Intent(activity, HandleNoticeActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

}
