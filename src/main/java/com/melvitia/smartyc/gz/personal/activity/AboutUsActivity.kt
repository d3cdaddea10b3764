/*
 * Shows the about-us screen with a fixed title; tapping the phone text view places a call to a
 * fixed number through the call extension.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.os.Bundle
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.call
import com.melvitia.smartyc.gz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AboutUsActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about_us)
        this.title = "关于我们"

        // throttleFirst keeps only the first tap in each one-second window, so rapid taps start a
        // single call.
        RxView.clicks(findViewById<TextView>(R.id.phone_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                "02300000000".call(this)
            }

    }


}
