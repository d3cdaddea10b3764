package com.melvitia.smartyc.gz.personal

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Jobs 25, 27 and 31: the settings screen as the "My" tab opens it, for a signed-in user.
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

    @Test
    fun `a newer version on the server is offered, downloaded and handed to the installer`() {
        val settings = openSettings()
        server.put("update", """{"id":2,"versionCode":2,"versionName":"1.1.0","remarks":"新增扫码登录","path":"{base}files/apk/app-1.1.0.apk","forcedUpdate":"F","fileSize":4}""")
        settings.findViewById<View>(R.id.update_layout).performClick()
        AppTest.waitUntil("the update prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("发现新版本 1.1.0\n新增扫码登录", prompt.findViewById<TextView>(R.id.update_hint_text_view).text.toString())
        prompt.findViewById<View>(R.id.update_text_view).performClick()
        val install = Ui.next(settings)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.atputian.ycpublicservice.gz.fileprovider/external_files/Download/update.apk", install.data.toString())
        assertEquals("PK\u0005\u0006", File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").readText(Charsets.ISO_8859_1))
        assertEquals(1, server.hits("files/apk/app-1.1.0.apk"))
    }
}
