/*
 * Robolectric tests drive the public-opinion feedback list, its search screen and its filter
 * screen against a stub server. list() opens the list with export and insert allowed through two
 * Boolean extras. Search and filter each lead to a new MinqingfankuiActivity, which the tests
 * build from the started intent. Each result is then checked for one entry's presence and the
 * other's absence.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Public-opinion feedback, its search, export and filter.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Two of the stub's entries: bus holds 28路 and is the one left after the 交通出行 filter, while
     * noise is not.
     */
    private val noise = "和平路夜间施工噪音扰民"
    private val bus = "建议增加28路早高峰班次"

    @Before
    fun logIn() {
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** The list as the home and "my" tabs open it for a user allowed to export and add. */
    private fun list() = Robolectric.buildActivity(MinqingfankuiActivity::class.java,
        Intent().putExtra(MinqingfankuiActivity.canExported_tag, true).putExtra(MinqingfankuiActivity.canInserted_tag, true)).also { screens.add(it) }.setup().get()

    @Test
    fun `the feedback list shows the server's entries and exporting them all saves the server's export files`() {
        // The parent directory of the expected export file, listed below because the saved name
        // only has to end with 民情反馈1.csv.
        val downloads = Ui.download("民情反馈1.csv").parentFile!!
        val list = list()
        Ui.shows(list, noise)
        Ui.shows(list, bus)
        // Opens export mode; the next two clicks tick select-all and then confirm the export.
        list.findViewById<View>(R.id.tv_daochu).performClick()
        list.findViewById<View>(R.id.cb_quanxuan).performClick()
        list.findViewById<View>(R.id.tv_daochu_xiao).performClick()
        // Passes once a file ending in that name contains the noise entry's text.
        AppTest.waitUntil("the exported file") { downloads.listFiles()!!.any { it.name.endsWith("民情反馈1.csv") && noise in it.readText() } }
        // At least two requests reached the export endpoint.
        assertTrue(server.hits("fwgs/api/public/feedback/download") >= 2)
    }

    @Test
    fun `searching the feedback shows only the entries with the keyword`() {
        val list = list()
        list.findViewById<View>(R.id.tv_search).performClick()
        // The search opens another instance of the same list activity.
        val search = Robolectric.buildActivity(MinqingfankuiActivity::class.java, Ui.next(list)).also { screens.add(it) }.setup().get()
        val field = search.findViewById<EditText>(R.id.et_search)
        field.setText("28路")
        // Enter is sent as a full key press, a down event followed by an up event.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        Ui.shows(search, bus)
        // null means that no view shows the noise entry.
        assertNull(Ui.find(search.window.decorView, noise))
    }

    @Test
    fun `filtering by a domain opens the list of that domain only`() {
        val list = list()
        list.findViewById<View>(R.id.iv_shaixuan).performClick()
        val intent = Ui.next(list)
        assertEquals(ShaixuanActivity::class.java.name, intent.component?.className)
        val filter = Robolectric.buildActivity(ShaixuanActivity::class.java, intent).also { screens.add(it) }.setup().get()
        Ui.tap(filter.findViewById(R.id.recycle_shixianglingyu), "交通出行")
        // Confirms the chosen domain; the result list is built from the intent this click starts.
        filter.findViewById<View>(R.id.tv_sure).performClick()
        val result = Robolectric.buildActivity(MinqingfankuiActivity::class.java, Ui.next(filter)).also { screens.add(it) }.setup().get()
        Ui.shows(result, bus)
        assertNull(Ui.find(result.window.decorView, noise))
    }
}
