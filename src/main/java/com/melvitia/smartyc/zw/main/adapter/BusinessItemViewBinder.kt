/*
 * Binds Window items to a row that shows the name, where only the name text is tappable. For a
 * logged-in user, a tap takes the item's value as a URL, appends gzid, a millisecond timestamp and
 * an upper-case MD5 sign built from those two plus a fixed suffix, and opens the result in
 * ZwWebViewActivity under url_key. When the user is not logged in, the tap posts MESSAGE_LOGIN on
 * RxBus instead. Items whose value is null ignore taps.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.md5
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Window
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_business_item.view.*
import me.drakeet.multitype.ItemViewBinder
import okhttp3.HttpUrl

class BusinessItemViewBinder : ItemViewBinder<Window, ViewHolder>() {

    /**
     * Stored as a string with default "0"; its value goes into both the sign input and the gzid
     * query parameter, so the two always match.
     */
    private val gzid by PropertyBySharedPref(default = "0")

    /**
     * Read on each tap through the delegate, so logging in changes behaviour without rebinding.
     */
    private val isLogin by PropertyBySharedPref(default = false)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_business_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Window) {
        holder.itemView.apply {
            business_name_tv.text = item.name

            // Clicks are taken from business_name_tv, not the whole row, and throttled to the
            // first tap per second.
            RxView.clicks(business_name_tv).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val value = item.value;
                    // A null value exits silently: no login prompt and no navigation.
                    if (value != null) {
                        if (isLogin) {
                            // Milliseconds since the epoch as a decimal string; the same string is
                            // used in the sign and in the time parameter.
                            val time = System.currentTimeMillis().toString()
                            // okhttp returns null for strings that are not well-formed http or
                            // https URLs, and the safe calls below then carry that null forward.
                            val itemUrl = HttpUrl.parse(value)

                            // sign = upper-case MD5 of gzid + time + salt
                            val signStr = gzid + time + "SIGN_SALT_PLACEHOLDER"
                            // Example: gzid "0" and time "1234" give a sign input of "0" + "1234"
                            // followed by the fixed suffix; its hex MD5 is upper-cased before
                            // sending.
                            val sign = signStr.md5().toUpperCase()
                            // addQueryParameter percent-encodes each value and appends it, leaving
                            // any parameters of the same name already in the URL in place.
                            val uri = itemUrl?.newBuilder()
                                ?.addQueryParameter("gzid", gzid)
                                ?.addQueryParameter("time", time)
                                ?.addQueryParameter("sign", sign)
                                ?.build()

                            // Null when the value did not parse, in which case url_key carries
                            // null to the web activity.
                            val resultStr = uri?.toString()
                            val bundle = bundleOf("url_key" to resultStr)
                            val intent = Intent(context, ZwWebViewActivity::class.java)
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            context.startActivity(intent)
                        } else {
                            // Same login broadcast as the other binders, so one listener handles
                            // all of them.
                            RxBus.post(Message(MESSAGE_LOGIN, ""))
                        }
                    }
                }


        }
    }
}
