package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.functions.Consumer

/**
 * Opens the file the agent shared for preview; its url already has a query, so the token is added.
 */
class ProtocolClickListener(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: IMdata,
    private val position: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        val context = withView.context
        context.startActivity(Intent(context, ZwWebViewActivity::class.java)
            .putExtras(bundleOf("url_key" to "${item.url}&token=${adapter.accessToken}")))
    }
}
