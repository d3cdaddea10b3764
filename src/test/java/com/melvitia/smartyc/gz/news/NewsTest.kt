/*
 * Checks the news screen with a tab and a fragment per news type against a StubServer, along with
 * the article and video screens a row opens. Rows are found with rows, which collects the
 * RecyclerView item views under a view. Tapping an article starts a web view for a signed-in user
 * and counts one read on the server. Tapping a video row starts the video screen, which is then
 * built from that intent and played through its player's thumbnail.
 */
package com.melvitia.smartyc.gz.news

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.news.activity.NewsActivity
import com.melvitia.smartyc.gz.news.activity.NewsVideoActivity
import android.widget.VideoView
import obrorel.LuckyFrameLayoutControl
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The news list by type, reached from the home screen's "more" link, and a news article or video
 * opened from it.
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private lateinit var server: StubServer
    /**
     * Controllers of every screen a test builds, destroyed in stop before the server stops.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the news screen shows a tab per news type, each listing that type's news`() {
        // AppTest.consented starts the server without signing in; the article test then sets up
        // the login state by hand.
        server = AppTest.consented()
        val news = Robolectric.buildActivity(NewsActivity::class.java, Intent(App.context, NewsActivity::class.java))
            .also { screens.add(it) }.setup().get()
        AppTest.waitUntil("each type's news on its page") {
            // A fragment's view is null until it is created, so the let gives null and the
            // comparison with true counts that page as not ready yet.
            news.fragmentList.size == 3 && listOf("本周城市资讯速览", "新版居住证办理政策解读", "元旦假期公交线路调整提示")
                .withIndex().all { (i, title) -> news.fragmentList[i].view?.let { title in AppTest.shownTexts(it) } == true }
        }
        // The tab titles must follow the server's order of news types.
        assertEquals(listOf("要闻", "政策解读", "便民提示"),
            (0 until 3).map { news.findViewById<TabLayout>(R.id.news_tab_layout).getTabAt(it)!!.text.toString() })
        // The policy headline belongs to the second type, so the first page must not list it.
        assertFalse("新版居住证办理政策解读" in AppTest.shownTexts(news.fragmentList[0].requireView()))
    }

    @Test
    fun `tapping a news article opens its page for the signed-in user and counts the read`() {
        server = AppTest.consented()
        // The login state is set directly with a token the server issues for this account, and
        // that token then has to show up in the article's URL.
        val token = server.tokenFor("13800000001")
        LoginLiveData.accessToken = token
        LoginLiveData.isLogin = true
        LoginLiveData.account = "13800000001"
        LoginLiveData.gzid = "10001"
        val news = Robolectric.buildActivity(NewsActivity::class.java, Intent(App.context, NewsActivity::class.java))
            .also { screens.add(it) }.setup().get()
        AppTest.waitUntil("the policy news") { "新版居住证办理政策解读" in AppTest.shownTexts(news.window.decorView) }
        // Selecting the second tab shows the policy news, whose row is then taken from the whole
        // window.
        news.findViewById<TabLayout>(R.id.news_tab_layout).getTabAt(1)!!.select()
        val row = rows(news.window.decorView).first { "新版居住证办理政策解读" in AppTest.shownTexts(it) }
        row.performClick()
        AppTest.waitUntil("the article page and the read count") {
            // Both checks are needed: the article page has to be started and the read has to be
            // counted exactly once.
            shadowOf(news).peekNextStartedActivity() != null && server.hits("api/statis/update") == 1
        }
        val page = shadowOf(news).nextStartedActivity
        assertEquals(ZwWebViewActivity::class.java.name, page.component?.className)
        // The URL carries the article's id and the token set above.
        assertEquals(server.baseUrl() + "h5/index.html#/newsDetal?newsId=103&token=" + token, page.getStringExtra("url_key"))
    }

    @Test
    fun `tapping a news video opens its player, which plays that video`() {
        server = AppTest.consented()
        val news = Robolectric.buildActivity(NewsActivity::class.java, Intent(App.context, NewsActivity::class.java))
            .also { screens.add(it) }.setup().get()
        AppTest.waitUntil("the video news") { "本周城市资讯速览" in AppTest.shownTexts(news.window.decorView) }
        rows(news.window.decorView).first { "本周城市资讯速览" in AppTest.shownTexts(it) }.performClick()
        val intent = shadowOf(news).nextStartedActivity
        assertEquals(NewsVideoActivity::class.java.name, intent.component?.className)
        val video = Robolectric.buildActivity(NewsVideoActivity::class.java, intent).also { screens.add(it) }.setup().get()
        val player = video.findViewById<LuckyFrameLayoutControl>(R.id.videoplayer)
        // Tapping the thumbnail starts playback, which adds the VideoView inside the player.
        player.thumbImageView.performClick()
        // single throws unless the player holds exactly one VideoView child.
        val view = (0 until player.childCount).map { player.getChildAt(it) }.filterIsInstance<VideoView>().single()
        assertEquals(server.baseUrl() + "files/video/news102.mp4", shadowOf(view).videoPath)
    }

    /**
     * Depth-first search that returns a view as soon as its parent is a RecyclerView, without
     * descending further, so the result is the item views in layout order; views of any other kind
     * add nothing.
     */
    private fun rows(view: View): List<View> = when {
        view.parent is RecyclerView -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
