/*
 * Covers the industry-project screens against a stub server, which logIn assigns before every
 * test. plan builds the project list for a role, and the role decides the controls shown: the
 * new-project button for a secretary, the statistics link for a leader. Tests follow launched
 * intents with Ui.next, check URLs that embed the login token, and read server state through dump.
 * The web-page test calls the page's JavaScript bridge directly, taken from the shadow WebView
 * under the name applicationReflect, as the page's script would.
 */
package com.melvitia.smartyc.zw.inquiries

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianActivity
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianPlan
import com.melvitia.smartyc.zw.web.AndroidObject
import com.melvitia.smartyc.zw.web.WebGoneye100Activity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The industry-100-days projects, a project's workspace, the project web page with export.
 */
@RunWith(RobolectricTestRunner::class)
class IndustryProjectsTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        // Runs before each test, so every test has a signed-in server and the token the URLs below
        // embed.
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Passes the role under ROLETYPE; the list's controls depend on it.
     */
    private fun plan(role: String) = Robolectric.buildActivity(Gongye100tianPlan::class.java,
        Intent().putExtra(Gongye100tianActivity.ROLETYPE, role)).also { screens.add(it) }.setup().get()

    @Test
    fun `a secretary sees the projects, starts a new project form and opens a project's workspace`() {
        val plan = plan("secretary")
        Ui.shows(plan, "新材料研发中心")
        // A secretary gets no statistics link.
        assertFalse(plan.findViewById<View>(R.id.tv_shuju_tongji).isShown)
        plan.findViewById<View>(R.id.tv_new_add).performClick()
        // The new button opens a chooser dialog, and its new-project entry opens a web form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_new_xiangmu).performClick()
        val form = Ui.next(plan)
        assertEquals(ZwWebViewActivity::class.java.name, form.component?.className)
        // startsWith allows further parameters after the token in the form URL.
        assertTrue(form.getStringExtra("url_key")!!.startsWith(server.baseUrl() + "dynamic-form-mobile/dist/#/matterGroup?matterId=1430&token=" + LoginLiveData.accessToken))
        Ui.tap(plan.window.decorView, "智能装备产业园一期")
        val work = Ui.next(plan)
        assertEquals(Gongye100tianActivity::class.java.name, work.component?.className)
        // The workspace gets the project id as a string and the role the list was opened with.
        assertEquals("1", work.getStringExtra(Gongye100tianActivity.ID))
        assertEquals("secretary", work.getStringExtra(Gongye100tianActivity.ROLETYPE))
    }

    @Test
    fun `a leader gets the statistics page instead of the new-project button`() {
        val plan = plan("leader")
        assertFalse(plan.findViewById<View>(R.id.tv_new_add).isShown)
        plan.findViewById<View>(R.id.tv_shuju_tongji).performClick()
        val stats = Ui.next(plan)
        assertEquals(WebGoneye100Activity::class.java.name, stats.component?.className)
        assertTrue(stats.getStringExtra(WebGoneye100Activity.URL0)!!.contains("summarySheet/index?token=" + LoginLiveData.accessToken))
    }

    @Test
    fun `in a project's discussion the unread mark is cleared and a message reaches the server`() {
        // Seeds one project with flaged true, so clearing the mark shows up in the dump.
        server.put("gongye", """[{"id":1,"projectName":"智能装备产业园一期","status":1,"flaged":true}]""")
        val work = Robolectric.buildActivity(Gongye100tianActivity::class.java, Intent().putExtra(Gongye100tianActivity.ID, "1")
            .putExtra(Gongye100tianActivity.ROLETYPE, "secretary").putExtra(Gongye100tianActivity.TITLE, "智能装备产业园一期")
            .putExtra(Gongye100tianActivity.FLAGED, true)).also { screens.add(it) }.setup().get()
        // Opening the discussion group clears the unread mark on the server.
        work.findViewById<View>(R.id.rl_taolunzu).performClick()
        AppTest.waitUntil("the mark cleared on the server") { server.dump("gongye").contains("\"flaged\":false") }
        work.findViewById<EditText>(R.id.et_input).setText("明天上午九点现场协调")
        work.findViewById<View>(R.id.tv_send_msg).performClick()
        AppTest.waitUntil("the message on the server") { server.dump("gongye").contains("明天上午九点现场协调") }
        // The input is expected to empty once the message has been sent.
        AppTest.waitUntil("the input cleared") { work.findViewById<EditText>(R.id.et_input).text.isEmpty() }
    }

    @Test
    fun `when the project page offers export, exporting saves the server's project data, and a project on it opens its workspace`() {
        // Ui.download grants the storage permission, creates the Downloads folder and returns the
        // file the export is expected to write.
        val file = Ui.download("工业项目.csv")
        val page = Robolectric.buildActivity(WebGoneye100Activity::class.java, Intent()
            .putExtra(WebGoneye100Activity.URL0, server.baseUrl() + "h5/index.html#/summarySheet/index?token=" + LoginLiveData.accessToken + "&device=android")
            .putExtra(WebGoneye100Activity.TITLE, "项目数据统计")).also { screens.add(it) }.setup().get()
        val web = findWeb(page.window.decorView)!!
        // The web view has loaded the URL passed in the intent.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("summarySheet"))
        val bridge = shadowOf(web).getJavascriptInterface("applicationReflect") as AndroidObject
        // Calls the bridge as the page would, reporting that export is offered; the export control
        // stays hidden until then.
        bridge.foundBtn("true")
        AppTest.waitUntil("the export button") { page.findViewById<View>(R.id.rl_daochu).isShown }
        page.findViewById<View>(R.id.rl_daochu).performClick()
        // Waits until the file has content that includes a project name from the server data.
        AppTest.waitUntil("the exported file") { file.length() > 0 && "新材料研发中心" in file.readText() }
        // Passing a project as JSON to upData opens its workspace with the id and role taken from
        // that JSON.
        bridge.upData("""{"projectId":"1","projectName":"智能装备产业园一期","role":"leader","flaged":true}""")
        val work = Ui.next(page)
        assertEquals(Gongye100tianActivity::class.java.name, work.component?.className)
        assertEquals("1", work.getStringExtra(Gongye100tianActivity.ID))
        assertEquals("leader", work.getStringExtra(Gongye100tianActivity.ROLETYPE))
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private fun findWeb(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findWeb(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
