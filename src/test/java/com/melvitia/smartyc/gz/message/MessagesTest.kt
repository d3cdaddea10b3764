/*
 * Checks the system message list against a StubServer with a signed-in user, with the message list
 * screen built directly from an intent. The first test finds a message row by walking the view
 * tree, taps it, and then polls the server's "messages" table until that message is marked read.
 * It then checks that the detail screen got that message as a Parcelable. The second test starts a
 * refresh of the unread tab and switches tabs while it is running, then checks that each tab still
 * shows only its own messages.
 */
package com.melvitia.smartyc.gz.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.message.activity.MessageActivity
import com.melvitia.smartyc.gz.message.activity.MessageDetailActivity
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The system message list, reached from the "My" tab's message button.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the message list shows my unread messages and tapping one marks it read and opens it`() {
        server = AppTest.signedIn()
        val list = Robolectric.buildActivity(MessageActivity::class.java, Intent(App.context, MessageActivity::class.java))
            .also { screens.add(it) }.setup().get()
        // Re-reads the visible texts on each call, because messages arrive after setup returns.
        val shown = { AppTest.shownTexts(list.window.decorView) }
        AppTest.waitUntil("my unread messages") { "预约提醒" in shown() && "办件进度" in shown() }
        // These messages are read or belong to another tab, so the unread list must leave them
        // out.
        assertFalse("缴费成功" in shown())
        assertFalse("欢迎使用" in shown())

        // Walks the view tree one level at a time; takeIf returns null when a level has no
        // children, which ends the sequence, and flatten yields every view in breadth-first order.
        val row = generateSequence(listOf(list.window.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().first { it.id == R.id.tv_title_message && (it as TextView).text == "预约提醒" }
        (row.parent as View).let { generateSequence(it) { v -> (v.parent as? View) }.first { p -> p.parent is androidx.recyclerview.widget.RecyclerView } }
            .performClick()
        AppTest.waitUntil("the message marked read on the server") {
            // The server dump is a JSON array, and the message with id 3 must have its readState
            // changed to "Y"; first throws if no such message exists.
            JsonParser().parse(server.dump("messages")).asJsonArray.map { it.asJsonObject }
                .first { it["messageId"].asInt == 3 }["readState"].asString == "Y"
        }
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, next.component?.className)
        // The detail screen gets the whole message as a Parcelable, so its title must match the
        // tapped row.
        assertEquals("预约提醒", next.getParcelableExtra<Message>(MessageDetailActivity.ITEM_KEY)?.title)
    }

    @Test
    fun `a tab chosen while the unread messages refresh leaves each tab its own messages`() {
        server = AppTest.signedIn()
        val list = Robolectric.buildActivity(MessageActivity::class.java, Intent(App.context, MessageActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val pager = list.findViewById<ViewPager>(R.id.message_view_pager)
        AppTest.waitUntil("my unread messages") { "预约提醒" in AppTest.shownTexts(pager) }
        // The first page of the pager is the unread list.
        val unread = pager.getChildAt(0) as RecyclerLayout
        // The refresh is started and the tab is switched before it finishes, so the refresh's
        // results come back after the read tab has been chosen.
        unread.autoRefresh()
        pager.currentItem = 1
        // Passes only if the read tab shows its own message and the unread list still shows its
        // own message and none of the read ones.
        AppTest.waitUntil("the read messages in their own tab") {
            "缴费成功" in AppTest.shownTexts(pager) && AppTest.shownTexts(unread).let { "预约提醒" in it && "缴费成功" !in it }
        }
    }
}
