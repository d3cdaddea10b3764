/*
 * Drives the user-info screen under Robolectric against a stub server. Each test calls
 * openProfile, which assigns a signed-in stub server, seeds the cached nickname and builds the
 * screen. The test then taps views and polls shared state until the server record or the login
 * cache shows the change. Every controller built goes into screens, so the @After method can tear
 * it down and stop the server. Screens started from the profile are followed through the intent
 * the profile launched, taken with Ui.next.
 */
package com.melvitia.smartyc.gz.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.activity.ChoseMyLocationActivity
import com.melvitia.smartyc.gz.personal.activity.UserInfoActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.Base64

/**
 * My profile as the "My" tab opens it: nickname, head picture and my area.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var server: StubServer
    /**
     * Controllers of every screen a test builds, in build order; stop walks them to pause, stop
     * and destroy each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        // server is lateinit, so this throws if a test never assigned it; every test here assigns
        // it through openProfile.
        server.stop()
    }

    private fun openProfile(): ActivityController<UserInfoActivity> {
        server = AppTest.signedIn()
        // Seeds the cached nickname so the first test can tell when the save lands: its poll waits
        // for this value to change from 小林 to 林小林.
        LoginLiveData.nickname = "小林"
        return Robolectric.buildActivity(UserInfoActivity::class.java, Intent(App.context, UserInfoActivity::class.java))
            .also { screens.add(it) }.setup()
    }

    @Test
    fun `a new nickname and a picked head picture are saved on the server and kept for the user`() {
        val profile = openProfile().get()
        profile.findViewById<EditText>(R.id.nick_name_text_view).setText("林小林")
        profile.findViewById<View>(R.id.save_text_view).performClick()
        // The save is asynchronous; polling the shared login cache instead of the view confirms
        // the reply came back and was stored.
        AppTest.waitUntil("the nickname saved") { LoginLiveData.nickname == "林小林" }
        profile.findViewById<View>(R.id.head_image_view).performClick()
        // Writes fixed bytes into a cache file, so the result sent back below points the screen at
        // a real, readable file.
        val picked = File(profile.cacheDir, "picked.png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
        }
        // Ui.next consumes the intent the head tap launched, and passing it back with RESULT_OK
        // and a file URI answers that request as a picked file.
        shadowOf(profile).receiveResult(Ui.next(profile), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The head picture URL contains files/head/ only after the upload has been stored and the
        // cache updated.
        AppTest.waitUntil("the head picture saved") { "files/head/" in LoginLiveData.headPic }
        val user = server.user("13800000001")!!
        // The stored record is expected to hold the picture URL with the server's base address
        // written as {base}, so the local URL is rewritten to that form before it is searched for.
        assertTrue(user, "\"nickname\":\"林小林\"" in user && LoginLiveData.headPic.replace(server.baseUrl(), "{base}") in user)
        assertTrue(server.file(LoginLiveData.headPic)!!.isNotEmpty())
    }

    @Test
    fun `an area chosen from the profile is saved on the server and shown in the profile`() {
        val controller = openProfile()
        val profile = controller.get()
        profile.findViewById<View>(R.id.address_layout).performClick()
        val area: ChoseMyLocationActivity = AppTest.open(Ui.next(profile), screens)
        val districts = area.findViewById<Spinner>(R.id.spinner3)
        // The district spinner fills only after the area data loads; the default city is expected
        // to have two districts.
        AppTest.waitUntil("the districts") { districts.adapter?.count == 2 }
        districts.setSelection(1)
        // Selecting position 1 should set the screen's district code to 112, the code this test
        // ties to 西城区.
        AppTest.waitUntil("西城区 chosen") { area.district == "112" }
        area.findViewById<View>(R.id.tv_sure).performClick()
        AppTest.waitUntil("the area screen to close") { area.isFinishing }
        assertTrue(server.user("13800000001")!!.contains("\"areaFullName\":\"本省本市西城区\""))
        // The assertion below relies on the profile showing, after a pause and resume, the area
        // saved while the area screen was in front.
        controller.pause().resume()
        assertEquals("本省本市西城区", profile.findViewById<TextView>(R.id.address_text_view).text.toString())
    }

    @Test
    fun `a city without districts leaves no district chosen`() {
        val profile = openProfile().get()
        profile.findViewById<View>(R.id.address_layout).performClick()
        val area: ChoseMyLocationActivity = AppTest.open(Ui.next(profile), screens)
        val districts = area.findViewById<Spinner>(R.id.spinner3)
        AppTest.waitUntil("the districts, the first chosen") { districts.adapter?.count == 2 && area.district == "111" }
        // Choosing the second city, which has no districts, must empty the district spinner and
        // reset the district code to an empty string instead of keeping 111.
        area.findViewById<Spinner>(R.id.spinner2).setSelection(1)
        AppTest.waitUntil("no district chosen") { districts.adapter?.count == 0 && area.district == "" }
    }
}
