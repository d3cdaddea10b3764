/*
 * Takes the top-up screen through the pay center to the pay result and checks the order the stub
 * server stored. The Alipay PayTask is switched by setPaid to report a payment. Each screen is
 * built from the intent the previous one started, and its controller is kept for teardown; stop
 * also resets PayTask so a later test does not start paid.
 */
package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.payment.activity.PayResultActivity
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Topping up the wallet through the pay center, reached from the "My" tab's top-up row.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTopUpTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        PayTask.setPaid(false)
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `topping up 200 by Alipay saves a top-up order on the server and shows a paid result`() {
        server = AppTest.signedIn()
        val topUp = Robolectric.buildActivity(YuEchongzhiActivity::class.java, Intent(App.context, YuEchongzhiActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val grid = topUp.findViewById<RecyclerView>(R.id.recycleview_yu_e)
        // The amount grid fills asynchronously; six options are expected before the first one is
        // tapped.
        AppTest.waitUntil("the amounts") { grid.childCount == 6 }
        grid.getChildAt(0).performClick()
        val toPay = shadowOf(topUp).nextStartedActivity
        assertEquals(PayCenterActivity::class.java.name, toPay.component?.className)

        val pay = Robolectric.buildActivity(PayCenterActivity::class.java, toPay).also { screens.add(it) }.setup().get()
        assertEquals(listOf("支付宝支付"), AppTest.shownTexts(pay.findViewById(R.id.rl_chose_zhifubao)))
        pay.findViewById<View>(R.id.rl_chose_zhifubao).performClick()
        // Set after choosing Alipay and before paying, so the pay call reports success.
        PayTask.setPaid(true)
        pay.findViewById<View>(R.id.tv_pay_lijipay).performClick()
        // The result screen starts only once the payment reply has been handled.
        AppTest.waitUntil("the result page") { shadowOf(pay).peekNextStartedActivity() != null }
        val result = shadowOf(pay).nextStartedActivity
        assertEquals(PayResultActivity::class.java.name, result.component?.className)
        assertTrue(result.getBooleanExtra(PayResultActivity.IS_SUCC, false))

        // Several orders may be stored, so the one carrying the result's order number is picked.
        val order = JsonParser().parse(server.dump("orders")).asJsonArray.map { it.asJsonObject }
            .first { it["orderNum"].asString == result.getStringExtra(PayResultActivity.ORDER_NUM) }
        assertEquals("15", order["type"].asString)
        // The first grid option is the 200 top-up, as totalFee shows.
        assertEquals(200.0, order["totalFee"].asDouble, 0.001)
        assertEquals("13800000001", order["num"].asString)
    }
}
