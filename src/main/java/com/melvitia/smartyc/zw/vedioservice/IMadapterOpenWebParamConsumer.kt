/*
 * When an Rx event fires, opens ZwWebViewActivity with the item's URL and the adapter's access
 * token appended as one more query parameter. The event value itself is not read.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class IMadapterOpenWebParamConsumer<T>(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: Ref.ObjectRef<IMdata?>,
    private val position: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        // The view's context starts the activity, so it must be able to launch activities.
        val context = withView.context
        val bundle = bundleOf(
            "url_key" to "${item.element!!.url}&token=${adapter.accessToken}"
        )
        val intent = Intent(context, ZwWebViewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
