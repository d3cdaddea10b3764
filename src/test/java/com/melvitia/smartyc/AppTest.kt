package com.melvitia.smartyc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.corelib.MyApp
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.HeartbeatManager
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.server.StubServer
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the tests share: the server replacement on a loopback port, the app pointed at it through its
 * own setting, and waiting for the app's background work to reach the main thread.
 */
object AppTest {
    /**
     * A fresh server replacement, with the app's server setting pointed at it.
     */
    fun server(): StubServer = StubServer().also { Setting.baseUrl = it.start(); forgetEarlierTests() }

    /**
     * As in a new process: FileProvider's static cache does not keep the roots of an earlier test's storage
     * directories, and no heartbeat that an earlier test's main screen started goes on.
     */
    private fun forgetEarlierTests() {
        HeartbeatManager.stop()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * As if the user had accepted the privacy terms before: the app sets up its clients.
     */
    fun consented(): StubServer = server().also {
        Hawk.put(PrivacyFragmentDialog.PRIVACY_KEY, true)
        (App.context as MyApp).onAgreementPrivacy()
    }

    /**
     * As consented(), with the seeded user 13800000001 signed in.
     */
    fun signedIn(): StubServer = consented().also {
        LoginLiveData.accessToken = it.tokenFor("13800000001")
        LoginLiveData.isLogin = true
        LoginLiveData.account = "13800000001"
        LoginLiveData.gzid = "10001"
    }

    /**
     * Opens the screen that intent names, as the platform would start it, and adds it to the screens a test
     * stops afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent, screens: MutableList<ActivityController<*>>): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { screens.add(it) }.setup().get()

    /**
     * Runs the main looper until condition holds, letting requests and timers of other threads
     * come back to it.
     */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting: $what", System.nanoTime() < end)
            Thread.sleep(20)
        }
    }

    /**
     * On a screen that asks for an SMS code: taps its "get code" button and types the code the server sent to phone.
     */
    fun typeSmsCode(screen: Activity, server: StubServer, phone: String) {
        screen.findViewById<View>(R.id.get_verification_code_text_view).performClick()
        waitUntil("the SMS code") { server.lastSmsCode(phone) != null }
        screen.findViewById<EditText>(R.id.verification_code_edit_view).setText(server.lastSmsCode(phone))
    }

    /**
     * The shown text view whose text is exactly text, or null.
     */
    fun find(v: View, text: String): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * The texts a person sees in a view tree.
     */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
