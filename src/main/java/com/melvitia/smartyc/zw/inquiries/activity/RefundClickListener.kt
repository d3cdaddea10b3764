/*
 * On click, opens the in-app web view on a refund page whose URL holds only the access token and
 * the matter id. Unlike the payment listener, it sends no amounts or remark.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.zw.inquiries.bean.Business
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

class RefundClickListener(
    private val matter: Business,
    private val activity: HandleDetailsActivity,
    private val handleDetails: HandleDetails
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = bundleOf(
            "url_key" to "${Setting.baseUrl}/h5/#/beforeMatterRefund?token=${activity.accessToken}&userMatterId=${matter.id}"
        )
        val intent = Intent(activity, ZwWebViewActivity::class.java)
        // Extras are attached only when bundleOf returns a bundle.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }
}
