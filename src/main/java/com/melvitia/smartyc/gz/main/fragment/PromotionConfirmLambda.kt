/*
 * Confirm handler for the promotion dialog: it starts Login2ProActivity from the result consumer's
 * fragment, passing the consumer's key under LOGIN_PRO and the promoter name under LOGIN_NAME.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.login.activity.Login2ProActivity

class PromotionConfirmLambda(private val name: String,
                             private val consumer: PromotionResultConsumer
):Function1<View,Unit> {
    /**
     * The clicked view is ignored; all data comes from the constructor and the consumer.
     */
    override fun invoke(it: View) {
        val fragment = consumer.fragment
        val bundle = bundleOf(Login2ProActivity.LOGIN_PRO to consumer.key,Login2ProActivity.LOGIN_NAME to name)
        val intent = Intent(fragment.context,Login2ProActivity::class.java)
        // If bundleOf returns null, the activity still starts, just without extras.
        if(bundle!=null){
            intent.putExtras(bundle)
        }
        fragment.startActivity(intent)
    }

}
