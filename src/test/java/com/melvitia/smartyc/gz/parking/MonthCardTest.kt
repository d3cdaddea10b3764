package com.melvitia.smartyc.gz.parking

import android.content.Intent
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardBuyActivity
import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.ParkingMonthlyCardActivity
import com.melvitia.smartyc.gz.parking.activity.ParkingVerifyActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 63: buying a month card for a bound plate, reached from the month-card screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that the cards and the plates are laid out
class MonthCardTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `a plate within the arrears limit with its stored photos buys a card only with the right SMS code`() {
        server = AppTest.signedIn()
        val cards = Robolectric.buildActivity(ParkingMonthlyCardActivity::class.java, Intent(App.context, ParkingMonthlyCardActivity::class.java))
            .also { screens.add(it) }.setup().get()
        Ui.shows(cards, "包月卡")
        cards.findViewById<View>(R.id.tv_sure).performClick()
        Ui.tap(ShadowDialog.getLatestDialog().window!!.decorView, "同意")
        val buy: ParkingMonthlyCardBuyActivity = AppTest.open(Ui.next(cards), screens)
        Ui.tap(buy.window.decorView, "浙A12345")
        AppTest.waitUntil("the plate's stored photos") { buy.findViewById<View>(R.id.tv_chongxinshangchuan_idcard).isShown }

        buy.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        buy.findViewById<View>(R.id.tv_get_code).performClick()
        AppTest.waitUntil("the SMS code") { server.lastSmsCode("13800000001") != null }
        val code = server.lastSmsCode("13800000001")!!
        buy.findViewById<EditText>(R.id.et_code).setText(if (code == "000000") "111111" else "000000")
        buy.findViewById<View>(R.id.tv_sure).performClick()
        AppTest.waitUntil("the refusal") { ShadowDialog.getLatestDialog()?.let { Ui.find(it.window!!.decorView, "验证码错误") } != null }
        assertEquals(0, server.hits("api/free/carStop/pay/generateStopOrder"))

        buy.findViewById<EditText>(R.id.et_code).setText(code)
        buy.findViewById<View>(R.id.tv_sure).performClick()
        val verify = Ui.next(buy)
        assertEquals(ParkingVerifyActivity::class.java.name, verify.component?.className)
        val order = JsonParser().parse(server.dump("orders")).asJsonArray.single().asJsonObject
        assertEquals(order["orderNum"].asString, verify.getStringExtra(ParkingVerifyActivity.ORDER_NUM))
        assertEquals("浙A12345", order["carNum"].asString)
        assertEquals("300.00", order["totalFee"].asString)
    }
}
