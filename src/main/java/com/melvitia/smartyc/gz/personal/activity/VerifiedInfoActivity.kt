/*
 * Shows the real name from LoginLiveData and the current user's certificate number, each passed
 * through its masking extension before display.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.os.Bundle
import android.widget.TextView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.hideCertNo
import com.melvitia.smartyc.corelib.ext.hideName
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData

/**
 * 实名信息：显示已认证的姓名和身份证号，只露出姓和号码的首尾几位
 */
class VerifiedInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verified_info)
        title = "实名信息"
        findViewById<TextView>(R.id.name_text_view).text = LoginLiveData.realName.hideName()
        // With no logged-in user the line is set to null and so shows nothing.
        findViewById<TextView>(R.id.id_cord_text_view).text = LoginLiveData.value?.certNo?.hideCertNo()
    }
}
