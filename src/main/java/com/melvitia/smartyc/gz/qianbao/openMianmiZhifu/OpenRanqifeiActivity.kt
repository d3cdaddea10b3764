/*
 * Puts the open_ranqifei_view layout into the base activity's framelayout_open_kahao container and
 * lets every submission pass, because checkLegality always returns true.
 */
package com.melvitia.smartyc.gz.qianbao.openMianmiZhifu

import android.os.Bundle
import android.widget.FrameLayout

import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.qianbao.OpenMianmizhifuActivity

class OpenRanqifeiActivity : OpenMianmizhifuActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater
            .inflate(R.layout.open_ranqifei_view, null, false)
        findViewById<FrameLayout>(R.id.framelayout_open_kahao).addView(inflate)
    }

    override fun checkLegality(): Boolean {
        return true
    }

}
