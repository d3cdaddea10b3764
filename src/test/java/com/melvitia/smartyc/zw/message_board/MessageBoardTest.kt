/*
 * Robolectric tests drive the message board screens against a stub server and check both the
 * screen and the server's "tucao" store. Each test starts signed in with a real name set; one test
 * overwrites that name to play an unverified user. Built screens are kept in screens and torn down
 * before the server stops. post(id) reads a single record back from the store's JSON dump so tests
 * can check its likes and comments.
 */
package com.melvitia.smartyc.zw.message_board

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The message board, a post and its comments, publishing, my posts.
 */
@RunWith(RobolectricTestRunner::class)
class MessageBoardTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * The text of the real-name post, which the like and comment checks read back as record id 2.
     */
    private val realNamePost = "建议政务中心周末增开社保窗口"
    /**
     * The text of an anonymous post, shown on the anonymous tab and on the "joined" list.
     */
    private val anonymousPost = "小区门口路灯坏了"

    @Before
    fun logIn() {
        server = AppTest.signedIn()
        // Set before any screen is built; the unverified-user test overwrites it at its start.
        LoginLiveData.realName = "林晓"
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun board() = Robolectric.buildActivity(MessageBoardActivity::class.java, Intent()).also { screens.add(it) }.setup().get()

    /**
     * Parses the whole dump on every call and returns the record with this id; first throws
     * NoSuchElementException if no record has it.
     */
    private fun post(id: Int) = JsonParser().parse(server.dump("tucao")).asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == id }

    @Test
    fun `the board shows real-name and anonymous posts and a like reaches the server`() {
        val board = board()
        // Clicks the like icon found in the real-name post's row.
        Ui.inRow(board.window.decorView, realNamePost, R.id.iv_tucao_dianzan).performClick()
        // likes is matched as JSON text that contains the user id 10001.
        AppTest.waitUntil("the like on the server") { post(2)["likes"].toString().contains("10001") }
        // Switches to the anonymous tab.
        board.findViewById<View>(R.id.tv_nimingtucao).performClick()
        Ui.shows(board, anonymousPost)
    }

    @Test
    fun `an unverified user who likes a real-name post or posts under real name is sent to verification`() {
        LoginLiveData.realName = ""
        val board = board()
        Ui.inRow(board.window.decorView, realNamePost, R.id.iv_tucao_dianzan).performClick()
        // The like is refused and verification opens in its place.
        assertEquals(VerifiedActivity::class.java.name, Ui.next(board).component?.className)
        // Opens the send menu; the click after it picks the real-name option.
        board.findViewById<View>(R.id.rl_send_tucao).performClick()
        board.findViewById<View>(R.id.rl_shiming_send).performClick()
        assertEquals(VerifiedActivity::class.java.name, Ui.next(board).component?.className)
        // The refused like left post 2's likes as an empty JSON array.
        assertEquals("[]", post(2)["likes"].toString())
    }

    @Test
    fun `commenting on a post from its detail screen adds the comment on the server and to the post's list`() {
        val board = board()
        Ui.inRow(board.window.decorView, realNamePost, R.id.iv_tucao_xinxi).performClick()
        val intent = Ui.next(board)
        assertEquals(MessageBoardDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(MessageBoardDetailActivity::class.java, intent).also { screens.add(it) }.setup().get()
        detail.findViewById<EditText>(R.id.et_input_pinglun).setText("周六上午已经开了")
        detail.findViewById<View>(R.id.tv_fasong_pinglun).performClick()
        AppTest.waitUntil("the comment on the server") { post(2)["commentList"].toString().contains("周六上午已经开了") }
        // The emptied input field is taken as the sign that the comment was accepted and listed.
        AppTest.waitUntil("the comment listed") { detail.findViewById<EditText>(R.id.et_input_pinglun).text.isEmpty() }
        // Exactly one comment item, the one just sent.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.recycleview).adapter!!.itemCount)
    }

    @Test
    fun `publishing an anonymous post from the board sends it to the server and closes the form`() {
        val board = board()
        board.findViewById<View>(R.id.rl_send_tucao).performClick()
        // Picks the anonymous option of the send menu.
        board.findViewById<View>(R.id.rl_nimeng_send).performClick()
        val intent = Ui.next(board)
        assertEquals(FabuTucaoActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(FabuTucaoActivity::class.java, intent).also { screens.add(it) }.setup().get()
        form.findViewById<EditText>(R.id.et_tucao_neirong).setText("公园厕所缺少手纸")
        form.findViewById<View>(R.id.rl_tucao_fabu).performClick()
        // The form finishing marks the publish as done.
        AppTest.waitUntil("the form closes") { form.isFinishing }
        // The new post is the last record in the store.
        val sent = JsonParser().parse(server.dump("tucao")).asJsonArray.map { it.asJsonObject }.last()
        assertEquals("公园厕所缺少手纸", sent["content"].asString)
        // Type 1 is the type this anonymous post is stored with.
        assertEquals(1, sent["type"].asInt)
    }

    @Test
    fun `my anonymous posts I joined lists the post I commented on`() {
        val board = board()
        board.findViewById<View>(R.id.tv_wo).performClick()
        // The row may not exist until the 我 tab has been built, hence the ?. and the == true
        // check.
        AppTest.waitUntil("the 我 tab") { board.findViewById<View>(R.id.rl_niming_item_wocanyude)?.isShown == true }
        board.findViewById<View>(R.id.rl_niming_item_wocanyude).performClick()
        // Built from the intent that the row click started.
        val mine = Robolectric.buildActivity(MessageBoard2Activity::class.java, Ui.next(board)).also { screens.add(it) }.setup().get()
        Ui.shows(mine, anonymousPost)
    }
}
