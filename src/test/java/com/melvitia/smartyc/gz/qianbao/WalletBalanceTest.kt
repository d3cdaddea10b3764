package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.widget.TextView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Job 76: the wallet's balance and its records, reached from the "My" tab's wallet row.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the wallet screen shows my balance from the server and my top-up record`() {
        server = AppTest.consented()
        LoginLiveData.accessToken = server.tokenFor("13800000001")
        LoginLiveData.isLogin = true
        LoginLiveData.account = "13800000001"
        val wallet = Robolectric.buildActivity(MyQianbaoRecordActivity::class.java, Intent(App.context, MyQianbaoRecordActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val shown = { AppTest.shownTexts(wallet.window.decorView) }
        AppTest.waitUntil("the balance and the record") { "余额充值" in shown() && wallet.findViewById<TextView>(R.id.tv_money_all).text.toString() == "200.00" }
        assertEquals("200.00", wallet.findViewById<TextView>(R.id.tv_money_all).text.toString())
        assertEquals("200.00", wallet.findViewById<TextView>(R.id.tv_money_can_use).text.toString())
        assertEquals(true, "+200.00" in shown())
    }
}
