package com.melvitia.smartyc.gz.exhibition

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.exhibition.activity.ExhibitionActivity
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Job 47: the exhibition venues list, reached from the museum service tile, and calling a venue.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitionTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `the venues list shows the venues and calling one asks and then dials its number`() {
        server = AppTest.consented()
        val list = Robolectric.buildActivity(ExhibitionActivity::class.java, Intent(App.context, ExhibitionActivity::class.java))
            .also { screens.add(it) }.setup().get()
        val shown = { AppTest.shownTexts(list.window.decorView) }
        AppTest.waitUntil("the venues") { "市博物馆" in shown() && "城市规划展览馆" in shown() }

        val row = rows(list.window.decorView).first { "市博物馆" in AppTest.shownTexts(it) }
        row.findViewById<View>(R.id.call_image_button).performClick()
        AppTest.waitUntil("the call dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("0571-80000001", dialog.findViewById<TextView>(R.id.content_text_view).text.toString())
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the dialer") { shadowOf(list).peekNextStartedActivity() != null }
        val dial = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0571-80000001", dial.data.toString())
    }

    private fun rows(view: View): List<View> = when {
        view.parent is RecyclerView -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
