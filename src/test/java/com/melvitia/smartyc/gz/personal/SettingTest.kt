/*
 * Exercises the settings screen and the screens it launches, against a stub server under
 * Robolectric. Most tests enter through openSettings, which assigns the lateinit server and builds
 * SettingActivity. Each later screen is built from the intent the previous screen launched, taken
 * with Ui.next and passed to open, so every controller lands in screens for teardown. Dialogs are
 * found through Robolectric's shadow registries: the latest alert dialog, the latest dialog, or,
 * through dialog, the last one still showing with a given title. Outcomes are checked against
 * server hit counts, stored user records, the login cache and files written to external storage.
 */
package com.melvitia.smartyc.gz.personal

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.MESSAGE_USER_VERIFIED
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.personal.activity.AboutUsActivity
import com.melvitia.smartyc.gz.personal.activity.AccountSafeActivity
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.gz.personal.activity.UserCancelActivity
import com.melvitia.smartyc.gz.personal.activity.VerifiedInfoActivity
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The settings screen as the "My" tab opens it, for a signed-in user, the screens it
 * opens (about us, cancelling the account, the update), and my verified identity on the account-safety screen.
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
        server = AppTest.signedIn()
        // Opens settings with the extra new_key set to false, the value every test here uses.
        val intent = Intent(App.context, SettingActivity::class.java).putExtras(bundleOf("new_key" to false))
        return open(SettingActivity::class.java, intent)
    }

    /**
     * Builds the screen, records its controller, runs it through setup (create, start, resume,
     * visible) and returns the activity; the empty default intent serves screens that need no
     * extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** The shown dialog whose title is [title]. */
    private fun dialog(title: String) = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.title_text_view)?.text.toString() == title }

    @Test
    fun `checking for an update when the server has no newer version says it is the latest`() {
        val settings = openSettings()
        // Guards against tapping the wrong row: the update row must show exactly this one text.
        assertEquals(listOf("检查更新"), AppTest.shownTexts(settings.findViewById(R.id.update_layout)))
        settings.findViewById<View>(R.id.update_layout).performClick()
        // Polls for any toast at all; the assertion below then checks that it is the
        // latest-version message.
        AppTest.waitUntil("the update answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        // Exactly one request to the version endpoint shows the answer came from the server and
        // the check ran once.
        assertEquals(1, server.hits("api/free/apk/newst"))
    }

    @Test
    fun `logging out after confirming ends the session on the server and here`() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.login_out_button).performClick()
        // The logout confirmation is an AlertDialog, so it is found through ShadowAlertDialog, not
        // through the title lookup used for the custom dialogs.
        AppTest.waitUntil("the confirm dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitUntil("the screen to close") { settings.isFinishing }
        assertEquals(1, server.hits("api/gz/user/logout.json"))
        assertFalse(LoginLiveData.isLogin)
        // Logging out must also clear the token to an empty string, not only flip the login flag.
        assertEquals("", LoginLiveData.accessToken)
    }

    @Test
    fun `a newer version on the server is offered, downloaded and handed to the installer`() {
        val settings = openSettings()
        // Stores a version record with versionCode 2 before the tap, so the check finds a newer
        // version; {base} in path is the server's base address, and fileSize 4 matches the four
        // characters the downloaded file is compared with below.
        server.put("update", """{"id":2,"versionCode":2,"versionName":"1.1.0","remarks":"新增扫码登录","path":"{base}files/apk/app-1.1.0.apk","forcedUpdate":"F","fileSize":4}""")
        settings.findViewById<View>(R.id.update_layout).performClick()
        AppTest.waitUntil("the update prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The prompt is a custom dialog, so its views are looked up in its window's decor view.
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        // The hint joins the version name and the remarks with a newline.
        assertEquals("发现新版本 1.1.0\n新增扫码登录", prompt.findViewById<TextView>(R.id.update_hint_text_view).text.toString())
        prompt.findViewById<View>(R.id.update_text_view).performClick()
        // The installer is launched only after the download, and Ui.next waits for that launch, so
        // the file checks below run on a finished download.
        val install = Ui.next(settings)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is handed over through the app's FileProvider path for external files, not
        // as a file URI.
        assertEquals("content://com.atputian.ycpublicservice.gz.fileprovider/external_files/Download/update.apk", install.data.toString())
        // ISO-8859-1 maps each byte to exactly one character, so the stored bytes compare one to
        // one with the expected text.
        assertEquals("PK\u0005\u0006", File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").readText(Charsets.ISO_8859_1))
        assertEquals(1, server.hits("files/apk/app-1.1.0.apk"))
    }

    @Test
    fun `about us shows the service number and tapping it dials that number`() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.about_us_text_view).performClick()
        val about = open(AboutUsActivity::class.java, Ui.next(settings))
        // Tapping the shown number is expected to start a dial intent with a tel: URI of that
        // number.
        AppTest.find(about.window.decorView, "02300000000")!!.performClick()
        AppTest.waitUntil("the dialer") { shadowOf(about).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at
        // during the wait.
        assertEquals(Uri.parse("tel:02300000000"), shadowOf(about).nextStartedActivity.data)
    }

    @Test
    fun `cancelling the account with a reason ends the session on the server, and confirming the notice closes the screen`() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.tvAccountCancel).performClick()
        val cancel = open(UserCancelActivity::class.java, Ui.next(settings))
        cancel.findViewById<EditText>(R.id.edUserClear).setText("不再使用")
        cancel.findViewById<View>(R.id.btnUserCancel).performClick()
        // Custom dialogs are found by title through dialog, which returns only ones still showing,
        // so the wait ends once the dialog is up.
        AppTest.waitUntil("the confirm dialog") { dialog("确定要注销吗？") != null }
        dialog("确定要注销吗？")!!.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the notice") { dialog("账号注销申请已提交") != null }
        // Cancelling the account goes through the logout endpoint; exactly one hit is expected
        // before the notice is dismissed.
        assertEquals(1, server.hits("api/gz/user/logout.json"))
        dialog("账号注销申请已提交")!!.findViewById<View>(R.id.confirm_button).performClick()
        AppTest.waitUntil("the screen to close") { cancel.isFinishing }
    }

    @Test
    fun `after verifying in the app, my verified identity shows the name and ID number masked`() {
        // Uses AppTest.consented instead of signedIn, then sets up the session for 13800000002 by
        // hand: token, login flag and the user record parsed from the server.
        server = AppTest.consented()
        LoginLiveData.accessToken = server.tokenFor("13800000002")
        LoginLiveData.isLogin = true
        val signedIn = Gson().fromJson(server.user("13800000002"), LoginResult::class.java)
        // signedIn is kept so the wait below can tell, by identity, when the main screen has
        // replaced the cached user.
        LoginLiveData.postValue(signedIn)
        open(MainActivity::class.java)
        // the main screen reloads the user from the server first; that reply, still without a real name, comes before the verification
        AppTest.waitUntil("the main screen's user info") { LoginLiveData.value !== signedIn }
        // What the verification screen reports when the user has verified there.
        RxBus.post(Message(MESSAGE_USER_VERIFIED, UserVerifiedRequest(realName = "王杰", certNo = "330102199202021238")))
        // Opened only after the verification message has been posted.
        val safe = open(AccountSafeActivity::class.java)
        safe.findViewById<View>(R.id.verified_layout).performClick()
        val info = open(VerifiedInfoActivity::class.java, Ui.next(safe))
        // The masking keeps the first character of the name; for the 18-character ID number it
        // keeps the first three and last three digits and masks the twelve between them.
        assertEquals("王*", info.findViewById<TextView>(R.id.name_text_view).text.toString())
        assertEquals("330************238", info.findViewById<TextView>(R.id.id_cord_text_view).text.toString())
    }
}
