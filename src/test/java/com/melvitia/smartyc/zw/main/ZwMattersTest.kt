/*
 * Robolectric tests drive the government-matters screens against the stub server that
 * AppTest.signedIn starts for each test. Each test checks what a screen shows, which activity it
 * starts and the extras on that intent, and what reached the server. Every activity is built
 * through an ActivityController that is added to screens, so the @After step can pause, stop and
 * destroy each one before the server stops. Several tests first replace the server's stored
 * records with put, so the screen under test reads those records. Others read the store back with
 * dump or count requests with hits.
 */
package com.melvitia.smartyc.zw.main

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.inquiries.activity.HandleDetailsActivity
import com.melvitia.smartyc.zw.inquiries.activity.HandleDetailsDownloadActivity
import com.melvitia.smartyc.zw.inquiries.activity.HandleInquiriesActivity
import com.melvitia.smartyc.zw.inquiries.activity.PrintingActivity
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.activity.GovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.activity.HandleNoticeWebActivity
import android.webkit.WebView
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Bureau windows, a matter's guide, my matters, a matter's detail, its documents,
 * print list, and picking a bureau for human help.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the bureau lists lay out all their rows.
@Config(qualifiers = "w400dp-h1600dp")
class ZwMattersTest {
    private lateinit var server: StubServer
    /**
     * Every controller a test builds, in build order; stop walks this list to tear the screens
     * down.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        // Each test starts signed in. The logged-out test clears LoginLiveData.isLogin itself
        // after this runs.
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        // The screens are torn down first, in the order they were built, and only then does the
        // server stop.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** The shown dialog that shows [text]: another dialog may have opened after it. */
    private fun dialog(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Ui.find(it.window!!.decorView, text) != null }

    /** The guide of matter [id] as the bureau and category lists open it. */
    private fun guide(id: Int, name: String, govId: String) = Robolectric.buildActivity(HandleNoticeActivity::class.java,
        Intent().putExtra("id_key", id).putExtra("name_key", name).putExtra("gov_id_key", govId)).also { screens.add(it) }.setup().get()

    @Test
    fun `the bureau windows open on the chosen bureau with its figures and matters, and a matter opens its guide`() {
        // id_key is a String here, and the same "2" comes back as gov_id_key on the guide's intent
        // checked below.
        val windows = Robolectric.buildActivity(AllGovernmentAffairsActivity::class.java, Intent().putExtra("id_key", "2")).also { screens.add(it) }.setup().get()
        Ui.shows(windows, "2210次办理")
        val icon = windows.findViewById<ImageView>(R.id.iv_icon)
        // Waits for the icon to load and for layout to settle, so the height check below reads the
        // final layout rather than an unmeasured zero.
        AppTest.waitUntil("the bureau icon laid out") { icon.drawable != null && !icon.isLayoutRequested }
        assertTrue("the matters have room", windows.findViewById<View>(R.id.right_recycler_layout).height > 0)
        assertEquals("市人力社保局", windows.findViewById<TextView>(R.id.tv_name).text.toString())
        Ui.tap(windows.findViewById(R.id.right_recycler_layout), "社会保障卡申领")
        val intent = Ui.next(windows)
        assertEquals(HandleNoticeActivity::class.java.name, intent.component?.className)
        // 201 is the id of the 社会保障卡申领 row, carried as an Int extra, unlike the String gov_id_key.
        assertEquals(201, intent.getIntExtra("id_key", 0))
        assertEquals("2", intent.getStringExtra("gov_id_key"))
    }

    @Test
    fun `the matter guide shows the server's tabs and applying online opens this matter's form for the user`() {
        val guide = guide(102, "户口迁移登记", "1")
        Ui.shows(guide, "表格下载")
        Ui.shows(guide, "政策法规")
        // The agreement box is ticked before apply is clicked, because an unticked box only gives
        // a toast, as the next test checks.
        AppTest.waitUntil("the agreement box") { guide.findViewById<CheckBox>(R.id.handle_desc_check) != null }
        guide.findViewById<CheckBox>(R.id.handle_desc_check).isChecked = true
        guide.findViewById<View>(R.id.independence_button).performClick()
        val url = Ui.next(guide).also { assertEquals(ZwWebViewActivity::class.java.name, it.component?.className) }.getStringExtra("url_key")!!
        // The form URL must sit under the stub's base URL and carry matter 102 together with the
        // signed-in user's id and name fields.
        assertTrue("[$url]", url.startsWith(server.baseUrl() + "dynamic-form-mobile/") && "matterId=102&userId=10001&userName=13800000001" in url)
        // The token must be the current LoginLiveData.accessToken, followed by a sign parameter
        // whose value is not checked.
        assertTrue(url, "token=${LoginLiveData.accessToken}&sign=" in url)
        // Matter 102 has no matter in progress, so the link to my matters stays hidden; matter 101
        // in the next test shows it.
        assertFalse(guide.findViewById<View>(R.id.exist_handle_layout).isShown)
    }

    @Test
    fun `applying needs the agreement ticked, a matter in progress links to my matters, and human help opens the video help`() {
        val guide = guide(101, "居民身份证换领", "1")
        Ui.shows(guide, "表格下载")
        // For matter 101 the link shows only after loading, so the test waits for it before
        // clicking it.
        AppTest.waitUntil("the in-progress link") { guide.findViewById<View>(R.id.exist_handle_layout).isShown }
        // Apply is clicked with the agreement still unticked; the refusal is the toast asserted
        // below.
        guide.findViewById<View>(R.id.independence_button).performClick()
        guide.findViewById<View>(R.id.exist_handle_layout).performClick()
        assertEquals(HandleInquiriesActivity::class.java.name, Ui.next(guide).component?.className)
        assertEquals("请勾选我已阅读并同意《服务协议》、《免责申明》", ShadowToast.getTextOfLatestToast())
        guide.findViewById<View>(R.id.artificial_button).performClick()
        val help = Ui.next(guide)
        assertEquals(VideoFirstActivity::class.java.name, help.component?.className)
        // The video help gets the guide's gov_id_key value "1" under
        // VideoFirstActivity.GOVERNMENTID.
        assertEquals("1", help.getStringExtra(VideoFirstActivity.GOVERNMENTID))
    }

    @Test
    fun `a logged-out user who opens or applies for a matter is asked to log in`() {
        val asked = mutableListOf<Any>()
        // Records every event posted on RxBus code -1; the test counts these as the login
        // requests.
        val bus = RxBus.toObservable<Any>(-1).subscribe { asked += it }
        // Cleared after signedIn has set it, so both screens below see a logged-out user.
        LoginLiveData.isLogin = false
        // Built with no id_key extra, unlike the first test.
        val windows = Robolectric.buildActivity(AllGovernmentAffairsActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.tap(windows.findViewById(R.id.right_recycler_layout), "居民身份证换领")
        val guide = guide(101, "居民身份证换领", "1")
        guide.findViewById<View>(R.id.independence_button).performClick()
        // One event from tapping the matter and one from apply; the condition demands exactly two.
        AppTest.waitUntil("two login requests") { asked.size == 2 }
        // Disposed before the asserts so the subscription does not outlive this test.
        bus.dispose()
        // Neither screen may start any activity while the user is logged out.
        assertEquals(null, shadowOf(windows).nextStartedActivity)
        assertEquals(null, shadowOf(guide).nextStartedActivity)
    }

    @Test
    fun `my matters lists the user's matters, a row back in view counts down again, and one opens its detail`() {
        // 7_200_000 ms is 2 × 3,600,000, so the deadline lies two hours ahead and the countdown
        // has time left to show.
        val due = System.currentTimeMillis() + 7_200_000
        // Text replacement on the dumped JSON adds this doneTime to every record whose orderStatus
        // is 03; records with other statuses get none.
        server.put("handles", server.dump("handles").replace("\"orderStatus\":\"03\"", "\"orderStatus\":\"03\",\"doneTime\":$due"))
        val mine = Robolectric.buildActivity(HandleInquiriesActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.shows(mine, "社会保障卡申领")
        AppTest.waitUntil("the countdown") { Ui.find(mine.window.decorView, "办结倒计时") != null }
        val deadline = Ui.find(mine.window.decorView, "办结倒计时")!!
        // Climbs from the countdown text up to the view whose parent is the RecyclerView, which is
        // the row itself.
        val row = generateSequence(deadline as View) { it.parent as? View }.first { it.parent is RecyclerView }
        (row.parent as RecyclerView).layoutManager!!.run { removeView(row); addView(row) } // as a scroll out and back does
        // Blanked, so the wait below passes only if the row's countdown text is written again
        // after the row is re-added.
        deadline.text = ""
        AppTest.waitUntil("the countdown drawn again") { deadline.text.startsWith("办结倒计时") }
        Ui.tap(mine.window.decorView, "居民身份证换领")
        val intent = Ui.next(mine)
        assertEquals(HandleDetailsActivity::class.java.name, intent.component?.className)
        // 1001 is the business id of the 居民身份证换领 record, passed as a String extra.
        assertEquals("1001", intent.getStringExtra("business_id_key"))
    }

    @Test
    fun `a matter's detail shows its status and progress log and leads to its documents`() {
        val detail = Robolectric.buildActivity(HandleDetailsActivity::class.java, Intent().putExtra("business_id_key", "1001")).also { screens.add(it) }.setup().get()
        Ui.shows(detail, "审核已通过，请带好证件到大厅办理")
        detail.findViewById<View>(R.id.ll_status).performClick()
        // The progress log opens in a dialog, which dialog(...) picks out by its 已受理 text.
        AppTest.waitUntil("the progress log") { dialog("已受理") != null }
        dialog("已受理")!!.dismiss()
        detail.findViewById<View>(R.id.print_click_layout).performClick()
        val intent = Ui.next(detail)
        assertEquals(HandleDetailsDownloadActivity::class.java.name, intent.component?.className)
        // The documents screen is built from the intent the detail started, so it gets the extras
        // the detail put on it.
        val docs = Robolectric.buildActivity(HandleDetailsDownloadActivity::class.java, intent).also { screens.add(it) }.setup().get()
        Ui.shows(docs, "居民身份证换领材料收集单.pdf")
    }

    @Test
    fun `a finished matter's detail shows the time from its submission to its finish`() {
        // The store now holds only this finished record: orderStatus 04, pullTime 240, and one log
        // entry.
        server.put("handles", """[{"id":"1004","userId":"10001","orderNo":"BJ2026110400004","matterId":"201","governmentId":"2",
            "matterName":"社会保障卡申领","orderStatus":"04","pullTime":240,"createdTime":1795651200000,
            "logList":[{"id":3,"userId":10001,"createdTime":1796083200000,"remark":"已办结","status":"04"}]}]""")
        val detail = Robolectric.buildActivity(HandleDetailsActivity::class.java, Intent().putExtra("business_id_key", "1004")).also { screens.add(it) }.setup().get()
        // The expected value is the log time minus createdTime: 1796083200000 − 1795651200000 =
        // 432,000,000 ms = 120 h 0 min, shown as 120小时0分, not pullTime's 240.
        AppTest.waitUntil("the actual time") { detail.findViewById<TextView>(R.id.business_commitment_time_tv).text.toString() == "120小时0分" }
    }

    @Test
    fun `deleting a matter not yet submitted removes it on the server and closes the detail`() {
        // The store now holds only this record, with orderStatus 01 and an empty log.
        server.put("handles", """[{"id":"1003","userId":"10001","orderNo":"BJ2026121600003","matterId":"102","governmentId":"1",
            "matterName":"户口迁移登记","governmentName":"市公安局","orderStatus":"01","createdTime":1797379200000,"logList":[]}]""")
        val detail = Robolectric.buildActivity(HandleDetailsActivity::class.java, Intent().putExtra("business_id_key", "1003")).also { screens.add(it) }.setup().get()
        // Waits for the name, so the record has loaded before delete is clicked.
        AppTest.waitUntil("the matter's details") { detail.findViewById<TextView>(R.id.business_name_tv).text.toString() == "户口迁移登记" }
        detail.findViewById<View>(R.id.delete_button).performClick()
        AppTest.waitUntil("the confirm dialog") { dialog("确认") != null }
        // Taps the 确认 text inside the dialog that was found by that same text.
        Ui.tap(dialog("确认")!!.window!!.decorView, "确认")
        AppTest.waitUntil("the detail closes") { detail.isFinishing }
        // An empty store afterwards shows that the delete reached the server.
        assertEquals("[]", server.dump("handles"))
    }

    @Test
    fun `the print list shows finished matters and one opens its documents to download`() {
        val print = Robolectric.buildActivity(PrintingActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.tap(print.window.decorView, "社会保障卡申领")
        val intent = Ui.next(print)
        assertEquals(HandleDetailsDownloadActivity::class.java.name, intent.component?.className)
        // The tapped 社会保障卡申领 row carries business id 1002.
        assertEquals("1002", intent.getStringExtra("business_id_key"))
        // The 居民身份证换领 record must not appear on the print list at all.
        assertEquals(null, Ui.find(print.window.decorView, "居民身份证换领"))
    }

    @Test
    fun `downloading a finished matter's documents saves the PDF the server made`() {
        // The file is taken before the screen is built and is then polled for its size.
        val file = Ui.download("BF1002.pdf")
        val docs = Robolectric.buildActivity(HandleDetailsDownloadActivity::class.java, Intent().putExtra("business_id_key", "1002")).also { screens.add(it) }.setup().get()
        Ui.shows(docs, "社会保障卡申领材料收集单.pdf")
        docs.findViewById<View>(R.id.btn_download).performClick()
        AppTest.waitUntil("the saved PDF") { file.length() > 0 }
        // The file is read as ISO-8859-1, so each byte maps to one char and the %PDF header
        // compares byte for byte.
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun `picking a bureau and a matter for human help opens the video help for that bureau`() {
        val help = Robolectric.buildActivity(GovernmentAffairsActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        // The bureau is picked in the left list before its matter in the right list.
        Ui.tap(help.findViewById(R.id.left_recycler_layout), "市市场监管局")
        Ui.tap(help.findViewById(R.id.right_recycler_layout), "个体工商户设立登记")
        val video = Ui.next(help)
        assertEquals(VideoFirstActivity::class.java.name, video.component?.className)
        // The picked bureau's government id, "3", is passed on as GOVERNMENTID.
        assertEquals("3", video.getStringExtra(VideoFirstActivity.GOVERNMENTID))
    }

    @Test
    fun `a matter's form opens from its guide and downloading it saves the server's file`() {
        val file = Ui.download("101-申请表.pdf")
        val guide = guide(101, "居民身份证换领", "1")
        // Switches to the 表格下载 tab, then taps the form's row in it.
        Ui.tap(guide.window.decorView, "表格下载")
        Ui.tap(guide.window.decorView, "居民身份证换领申请表")
        val intent = Ui.next(guide)
        assertEquals(HandleNoticeWebActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(HandleNoticeWebActivity::class.java, intent).also { screens.add(it) }.setup().get()
        // The web view must have loaded the stub's table page for matter 101.
        assertEquals(server.baseUrl() + "h5/notice/101/table.html", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The download action sits in the toolbar menu and opens a popup window.
        page.toolBar!!.menu.performIdentifierAction(R.id.notice_download, 0)
        // Reads the latest popup the application showed and clicks its download item.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.download_text_view).performClick()
        AppTest.waitUntil("the saved form") { file.length() > 0 }
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
