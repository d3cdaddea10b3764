/*
 * Shows a fixed explanation screen for the monthly parking card: the layout supplies the content,
 * and the code only sets the title and makes the back control finish the activity.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.os.Bundle

import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R

import kotlinx.android.synthetic.main.activity_month_record_shuoming.*

class MonthRecordShuomingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_month_record_shuoming)

        //返回按钮监听
        tv_activity_back.setOnClickListener { finish() }
        tv_activity_title.text = "停车月卡说明"


    }
}
