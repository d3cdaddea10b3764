package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.functions.Consumer

/**
 * Opens the document to sign; the item is remembered so the signing result can be matched to it.
 */
class SignClickListener(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: IMdata,
    private val position: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        adapter.currentDianziqianmingID = item.id
        adapter.currentItem = item
        val context = withView.context
        context.startActivity(Intent(context, ZwWebViewActivity::class.java)
            .putExtras(bundleOf("url_key" to "${item.url}?token=${adapter.accessToken}")))
    }
}
