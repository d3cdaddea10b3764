package com.melvitia.smartyc.gz.payment

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.payment.activity.FlowPaymentActivity
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 68: a data-plan top-up, reached from the data-plan service tile.
 */
@RunWith(RobolectricTestRunner::class)
class FlowTopUpTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `a phone number brings its carrier's plans and paying one opens the pay centre with that plan's order`() {
        server = AppTest.consented()
        LoginLiveData.accessToken = server.tokenFor("13800000001")
        LoginLiveData.isLogin = true
        LoginLiveData.account = "13800000001"
        val flow = Robolectric.buildActivity(FlowPaymentActivity::class.java, Intent(App.context, FlowPaymentActivity::class.java))
            .also { screens.add(it) }.setup().get()
        flow.findViewById<EditText>(R.id.payment_number_edit_text).setText("13800000001")
        val shown = { AppTest.shownTexts(flow.window.decorView).joinToString(" ") }
        AppTest.waitUntil("the carrier and its plans") { "中国移动" in shown() && "全国流量1GB" in shown() }

        val prices = flow.findViewById<RecyclerView>(R.id.price_recycler_view)
        prices.getChildAt(0).findViewById<TextView>(R.id.payment_text_view).performClick()
        AppTest.waitUntil("the choice") { true }
        flow.findViewById<TextView>(R.id.payment_button).performClick()
        AppTest.waitUntil("the pay centre") { shadowOf(flow).peekNextStartedActivity() != null }
        val next = shadowOf(flow).nextStartedActivity
        assertEquals(PayCenterActivity::class.java.name, next.component?.className)
        val order = next.getParcelableExtra<PaymentOrderRequest>(PayCenterActivity.ORDER_REQUEST_KEY)!!
        assertEquals("流量充值", order.body)
        assertEquals("13800000001", order.num)
        assertEquals("F1G", order.productCode)
    }
}
