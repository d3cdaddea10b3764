/*
 * One Robolectric test builds VideoListActivity against the StubServer from AppTest.consented. It
 * checks the camera names shown, which row's offline marker is visible, and the image and video
 * addresses passed in the intent that a camera tap produces. Controllers are collected so that
 * stop() can tear them down before the server stops.
 */
package com.melvitia.smartyc.zw.videoNow

import android.content.Intent
import android.view.View
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The on-site video list.
 */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the on-site video list shows the server's cameras, marks the offline one, and a camera or the second tile opens its video`() {
        server = AppTest.consented()
        val list = Robolectric.buildActivity(VideoListActivity::class.java, Intent()).also { screens.add(it) }.setup().get()
        Ui.shows(list, "人民广场实时路况")
        Ui.shows(list, "一楼综合受理区")
        // Ui.inRow is given a camera name and a view id. The offline marker must be hidden for the
        // first camera and shown for 政务服务中心大厅.
        assertFalse(Ui.inRow(list.window.decorView, "人民广场实时路况", R.id.rl_state_offline).isShown)
        assertTrue(Ui.inRow(list.window.decorView, "政务服务中心大厅", R.id.rl_state_offline).isShown)
        Ui.inRow(list.window.decorView, "人民广场实时路况", R.id.rl_shiping1).performClick()
        val video = Ui.next(list)
        assertEquals(VideoNow2Activity::class.java.name, video.component?.className)
        // Expected extras are baseUrl joined to img/cam1.png and files/video/cam1, so the intent
        // must carry full addresses on this server.
        assertEquals(server.baseUrl() + "img/cam1.png", video.getStringExtra("IMG_TAG"))
        assertEquals(server.baseUrl() + "files/video/cam1", video.getStringExtra("URL_TAG"))
        // findViewById returns the first view with this id in the tree, and that view is expected
        // to open cam2.
        list.findViewById<View>(R.id.rl_shiping2).performClick()
        assertEquals(server.baseUrl() + "files/video/cam2", Ui.next(list).getStringExtra("URL_TAG"))
    }
}
