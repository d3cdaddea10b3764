/*
 * Seeds two downloaded-file records into MyDatabase, opens the files screen, and checks that both
 * are listed, that a file opens in another app, and that deleting it removes both the entry and
 * the file. Each file's actions come up in a popup window, which popup finds as the application's
 * latest one and waits to show. The server comes from AppTest.server(), with no user signed in.
 */
package com.melvitia.smartyc.gz.personal

import android.content.Intent
import android.view.View
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.activity.MyFileActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * My downloaded files, as the "My" tab opens them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // tall enough that the files that earlier tests saved are laid out too
class MyFileTest {
    private lateinit var server: StubServer
    /**
     * Null until the test builds the screen, so stop() still works if it never does.
     */
    private var screen: ActivityController<MyFileActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        server.stop()
    }

    @Test
    fun `a downloaded file opens in another app through the file provider and is deleted from my files`() {
        server = AppTest.server()
        // A real file in the download folder, so opening and deleting have something to act on.
        val file = Ui.download("industry-projects.csv").apply { writeText("项目编号,项目名称\n") }
        val saved = MyFile(name = file.name, matterName = "工业项目", path = file.path, length = file.length().toDouble(), time = 1797379200000)
        // A second, earlier record on the same path with length 0.
        val earlier = MyFile(name = "earlier.csv", matterName = "民情反馈", path = file.path, length = 0.0, time = 1797379100000)
        // The inserts run on their own thread, joined so both rows exist before the screen loads.
        Thread { listOf(earlier, saved).forEach { MyDatabase.getInstance(App.context).myFileDao.insert(it) } }.apply { start(); join() }
        screen = Robolectric.buildActivity(MyFileActivity::class.java, Intent(App.context, MyFileActivity::class.java)).setup()
        val files = screen!!.get()
        Ui.shows(files, "工业项目")
        Ui.shows(files, "earlier.csv") // each download is kept, not replaced by the next
        Ui.tap(files.window.decorView, "industry-projects.csv")
        popup().findViewById<View>(R.id.other_open_text_view).performClick()
        // The started intent is a chooser; the viewing intent it wraps sits in EXTRA_INTENT.
        val shared = Ui.next(files).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, shared.action)
        // The file goes out as a content URI from the app's file provider, mapped from the
        // Download folder, not as a file path.
        assertEquals("content://com.atputian.ycpublicservice.gz.fileprovider/external/Download/industry-projects.csv", shared.data.toString())
        Ui.inRow(files.window.decorView, "industry-projects.csv", R.id.action_button).performClick()
        popup().findViewById<View>(R.id.delete_text_view).performClick()
        AppTest.waitUntil("the file gone from my files") { Ui.find(files.window.decorView, "industry-projects.csv") == null }
        // Deleting also removes the file itself from storage.
        assertFalse(file.exists())
    }

    private fun popup(): View {
        // Popups are tracked on the application, so it is asked for its latest one, waited on
        // until it shows.
        AppTest.waitUntil("the file's actions") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }
}
