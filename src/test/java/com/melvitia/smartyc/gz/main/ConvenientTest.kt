/*
 * Exercises the home tabs and the service screens they open under Robolectric against a
 * StubServer, building each activity through ActivityController and recording it for stop().
 * Targets are found by shown text through AppTest and Ui, or by id with allById, which returns
 * only views that are shown. Each test then checks the intent the screen started, its class and
 * extras, or the content of the opened screen. Signed-in tests build their expected URL from
 * LoginLiveData.accessToken, so they depend on sign-in having filled it.
 */
package com.melvitia.smartyc.gz.main

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.melvitia.smartyc.AppTest
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.fragment.CardNoticeActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The convenience tab, the service hall it opens for one class of services, the
 * latest activities, the help page of a recommended card, the bank-card notice, and the government tab with its matter
 * categories and bureau windows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that every section of the page is laid out
class ConvenientTest {
    /**
     * Assigned at the start of each test and stopped in stop().
     */
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Every screen a test built, including those started from the home tab, is paused, stopped
        // and destroyed.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }


    /**
     * Depth-first list of every shown view with the id, this view first, then each child's matches
     * in order. Children of a hidden view are still searched, but they also fail isShown.
     */
    private fun View.allById(id: Int): List<View> =
        (if (this.id == id && isShown) listOf(this) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allById(id) } else emptyList())

    private fun shown(a: Activity) = AppTest.shownTexts(a.window.decorView)

    @Test
    fun `the convenience tab lists services by class and "all" opens the hall of that class`() {
        server = AppTest.consented()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        // Checking this radio button switches MainActivity to the tab that holds the service
        // classes.
        main.findViewById<RadioButton>(R.id.main_tab_government_affairs).isChecked = true
        // Both the class name and one of its services, 话费充值, must show before the all buttons are
        // searched.
        AppTest.waitUntil("the 生活缴费 class") { AppTest.find(main.window.decorView, "生活缴费") != null && shown(main).contains("话费充值") }
        // the "all" button inside the 生活缴费 class block (the class name also shows in the tab strip)
        main.window.decorView.allById(R.id.all_text_view).first { button ->
            generateSequence(button.parent as View) { it.parent as? View }.take(3)
                .any { AppTest.find(it, "生活缴费") != null && AppTest.find(it, "政务服务") == null }
        }.performClick()
        // Waits until an intent has been started, then takes it off the queue.
        AppTest.waitUntil("the service hall") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ConvenientActivity::class.java.name, intent.component!!.className)
        // The hall receives the class name in the INDEX_SERVICE_NAME_KEY extra.
        assertEquals("生活缴费", intent.getStringExtra("INDEX_SERVICE_NAME_KEY"))
    }

    @Test
    fun `in the service hall choosing another class shows that class's services`() {
        server = AppTest.consented()
        val intent = android.content.Intent(com.lijieandroid.corelib.App.context, ConvenientActivity::class.java)
            .putExtra("INDEX_SERVICE_NAME_KEY", "生活缴费")
        val hall = Robolectric.buildActivity(ConvenientActivity::class.java, intent).also { screens.add(it) }.setup().get()
        AppTest.waitUntil("the 生活缴费 services") { shown(hall).contains("话费充值") }
        // Finds the text of the 交通出行 class, then climbs through its parents to the first view with
        // a click listener, because the text view itself may not take clicks.
        var v: View = AppTest.find(hall.window.decorView, "交通出行")!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        // 公交查询 showing while 话费充值 is gone means the list was replaced, not extended.
        AppTest.waitUntil("the 交通出行 services") { shown(hall).contains("公交查询") }
        assertFalse(shown(hall).contains("话费充值"))
    }

    @Test
    fun `the latest activities list the server's activities and one opens its page for the user`() {
        // Signed in, so LoginLiveData.accessToken holds the token that the page URL must carry.
        server = AppTest.signedIn()
        val list = Robolectric.buildActivity(LatestActivityActivity::class.java, Intent(App.context, LatestActivityActivity::class.java))
            .also { screens.add(it) }.setup().get()
        Ui.shows(list, "全民健身徒步节")
        assertTrue(shown(list).containsAll(listOf("社区义诊进万家", "周末亲子阅读会")))
        Ui.tap(list.window.decorView, "周末亲子阅读会")
        val page = Ui.next(list)
        assertEquals(ZwWebViewActivity::class.java.name, page.component?.className)
        // The base URL plus the h5 activity route, with activityId 202 for the tapped item and the
        // user's token appended.
        assertEquals(server.baseUrl() + "h5/index.html#/activityDetal?activityId=202&token=" + LoginLiveData.accessToken, page.getStringExtra("url_key"))
    }

    @Test
    fun `the help card opens the help page, which dials the hotline and starts video help`() {
        server = AppTest.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        main.findViewById<RadioButton>(R.id.main_tab_government_affairs).isChecked = true
        // The recommended card is found on the tab by its text, 重点人群免费体检.
        Ui.tap(main.window.decorView, "重点人群免费体检")
        val intent = Ui.next(main)
        assertEquals(HuodongActivity::class.java.name, intent.component?.className)
        val help = Robolectric.buildActivity(HuodongActivity::class.java, intent).also { screens.add(it) }.setup().get()
        help.findViewById<View>(R.id.rl_phone).performClick()
        val dial = Ui.next(help)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The hotline row starts a dial intent for the number shown on the help page.
        assertEquals("tel:02300000000", dial.data.toString())
        help.findViewById<View>(R.id.rl_man).performClick()
        // The video row opens the video help screen.
        assertEquals(VideoFirstActivity::class.java.name, Ui.next(help).component?.className)
    }

    @Test
    fun `the bank-card service shows the payment notice`() {
        server = AppTest.consented()
        val hall = Robolectric.buildActivity(ConvenientActivity::class.java, Intent(App.context, ConvenientActivity::class.java)
            .putExtra("INDEX_SERVICE_NAME_KEY", "预约服务")).also { screens.add(it) }.setup().get()
        // In the 预约服务 hall, 月卡办理 opens the card notice.
        Ui.tap(hall.window.decorView, "月卡办理")
        val intent = Ui.next(hall)
        assertEquals(CardNoticeActivity::class.java.name, intent.component?.className)
        val notice = Robolectric.buildActivity(CardNoticeActivity::class.java, intent).also { screens.add(it) }.setup().get()
        assertEquals("示例平台系统公告", notice.findViewById<TextView>(R.id.tv_activity_title).text.toString())
        // Only the end of the loaded URL is checked, so the host the notice comes from is not
        // fixed here.
        assertTrue(shadowOf(notice.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("/pt-parking/dist/notice.html"))
        // The next-step button stays hidden on this notice.
        assertFalse(notice.findViewById<View>(R.id.btnNextStep).isShown)
    }

    @Test
    fun `the government tab shows matter categories and bureau windows, and a bureau's matter opens its guide`() {
        server = AppTest.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { screens.add(it) }.setup().get()
        // main_tab_zhengwu switches MainActivity to the government tab.
        main.findViewById<RadioButton>(R.id.main_tab_zhengwu).isChecked = true
        // The summary counts 5 bureaus and 13 matters. Each text must show, along with one
        // category, one bureau and one matter.
        listOf("共5个委办局，13个事项", "证件办理", "市公安局", "居民身份证换领").forEach { Ui.shows(main, it) }
        // The left list chooses the bureau and the right list then holds that bureau's matters, so
        // the bureau is tapped first.
        Ui.tap(main.findViewById<View>(R.id.recycle_bottomm_left), "市人力社保局")
        Ui.tap(main.findViewById<View>(R.id.recycle_bottomm_right), "社会保障卡申领")
        val guide = Ui.next(main)
        assertEquals(HandleNoticeActivity::class.java.name, guide.component?.className)
        // The guide receives the matter id 201 as an int and the bureau id as the string 2.
        assertEquals(201, guide.getIntExtra("id_key", 0))
        assertEquals("2", guide.getStringExtra("gov_id_key"))
    }
}
