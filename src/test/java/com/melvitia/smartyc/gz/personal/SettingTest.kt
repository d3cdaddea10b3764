package com.melvitia.smartyc.gz.personal

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 25 and 27: the settings screen as the "My" tab opens it, for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private lateinit var server: StubServer
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun openSettings(): SettingActivity {
        server = AppTest.consented()
        LoginLiveData.accessToken = server.tokenFor("13800000001")
        LoginLiveData.isLogin = true
        val intent = Intent(App.context, SettingActivity::class.java).putExtras(bundleOf("new_key" to false))
        return Robolectric.buildActivity(SettingActivity::class.java, intent).also { screens.add(it) }.setup().get()
    }

    @Test
    fun `checking for an update when the server has no newer version says it is the latest`() {
        val settings = openSettings()
        assertEquals(listOf("检查更新"), AppTest.shownTexts(settings.findViewById(R.id.update_layout)))
        settings.findViewById<View>(R.id.update_layout).performClick()
        AppTest.waitUntil("the update answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.hits("api/free/apk/newst"))
    }

    @Test
    fun `logging out after confirming ends the session on the server and here`() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.login_out_button).performClick()
        AppTest.waitUntil("the confirm dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitUntil("the screen to close") { settings.isFinishing }
        assertEquals(1, server.hits("api/gz/user/logout.json"))
        assertFalse(LoginLiveData.isLogin)
        assertEquals("", LoginLiveData.accessToken)
    }
}
