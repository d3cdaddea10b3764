/*
 * Shows a result screen whose title and status text come from the launching Intent's TITLE and
 * STATUS extras, with both the back label and the button simply closing it.
 */
package com.melvitia.smartyc.gz.qianbao

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R

class MianmizhifuOpenStatusActivity : BaseActivity() {

    /**
     * The JVM getter is renamed to getTitle_2; Kotlin callers still use titleText, while Java
     * callers must use the renamed getter.
     */
    @get:JvmName("getTitle_2")
    val titleText by lazy {
        // Read lazily on first access in onCreate, after the Intent is available; a missing extra
        // yields null, which leaves the TextView empty.
        intent.getStringExtra(TITLE)
    }
    val status by lazy {
        intent.getStringExtra(STATUS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mianmizhifu_open_status)

        val tvTitle = findViewById<TextView>(R.id.tv_activity_title)
        tvTitle.text = titleText
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_fanhui).setOnClickListener {
            finish()
        }

        val statusTv = findViewById<TextView>(R.id.tv_status)
        statusTv.text = status
    }

    /**
     * Callers must put extras under these keys for the screen to show anything.
     */
    companion object{
        val TITLE = "TITLE"
        val STATUS = "STATUS"
    }
}
