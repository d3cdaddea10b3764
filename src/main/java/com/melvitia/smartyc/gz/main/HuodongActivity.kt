/*
 * Shows a fixed notice page whose rows act as shortcuts: the back label closes the screen, one row
 * opens the phone dialer, and another opens VideoFirstActivity or the login screen.
 */
package com.melvitia.smartyc.gz.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity

class HuodongActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_huodong)
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_activity_title).text = "重点人群免费体检通知"
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is needed.
            val data = Uri.parse("tel:" + "02300000000")
            val intent = Intent(Intent.ACTION_DIAL, data)
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.rl_man).setOnClickListener {
            // The login state is read at each click, so logging in elsewhere and coming back
            // changes where this row leads.
            if (LoginLiveData.isLogin) {
                startActivity(Intent(this,VideoFirstActivity::class.java))
            }else{
                startActivity(Intent(this,LoginActivity::class.java))
            }
        }
    }
}
