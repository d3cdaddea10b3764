/*
 * On click, opens the in-app web view on a payment page. The page URL carries the access token and
 * the matter's id, amounts and remark as query parameters.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.zw.inquiries.bean.Business
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

class PayClickListener(
    private val matter: Business,
    private val activity: HandleDetailsActivity,
    private val handleDetails: HandleDetails
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only payRemark is URL-encoded, and the other values are inserted as their plain string
        // form.
        val bundle = bundleOf(
            "url_key" to "${Setting.baseUrl}/h5/#/beforeMatterPayment?token=${activity.accessToken}&userMatterId=${matter.id}&payAmount=${matter.payAmount}&payRemark=${Uri.encode(matter.payRemark.toString())}&hasPayAmount=${matter.hasPayAmount}"
        )
        val intent = Intent(activity, ZwWebViewActivity::class.java)
        // Extras are attached only if bundleOf returned a bundle. Without one, the intent carries
        // no url_key.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }
}
