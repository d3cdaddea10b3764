package com.melvitia.smartyc.gz.message.activity

import android.os.Bundle
import android.widget.TextView

import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.message.fragment.MessageFragment

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        findViewById<TextView>(R.id.tv_activity_back).apply {
            setOnClickListener {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_activity_title).apply {
            text = "系统消息"
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, but then
        // the added fragment can be lost.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.message_content_layout, MessageFragment())
                .commitAllowingStateLoss()
        }
    }
}
