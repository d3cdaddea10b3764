package com.melvitia.smartyc.zw

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvitia.smartyc.AppTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.os.Environment
import java.io.File

/**
 * What a user does on a screen: find what is shown and tap it.
 */
object Ui {
    private fun all(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { all(view.getChildAt(it)) } else emptySequence()

    /** The shown text view whose text is [text], else the first whose text contains it, or null. */
    fun find(root: View, text: String): TextView? = all(root).filterIsInstance<TextView>().filter { it.isShown && text in it.text.toString() }
        .let { shown -> shown.firstOrNull { it.text.toString() == text } ?: shown.firstOrNull() }

    private fun waitFor(root: View, text: String) = try {
        AppTest.waitUntil("\"$text\" shown") { find(root, text) != null }
    } catch (e: AssertionError) {
        throw AssertionError(e.message + "; shown: " + AppTest.shownTexts(root))
    }

    /** Waits until [text] is shown under [root], then taps it (or the nearest tappable view holding it). */
    fun tap(root: View, text: String) {
        waitFor(root, text)
        var v: View = find(root, text)!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** Waits until [text] is shown under [root], then returns the view [id] of the list row holding it. */
    fun inRow(root: View, text: String, id: Int): View {
        waitFor(root, text)
        var v: View = find(root, text)!!
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /** Waits until [text] is shown on the screen. */
    fun shows(activity: Activity, text: String) = waitFor(activity.window.decorView, text)

    /** Waits until the screen starts another one, and returns its intent. */
    fun next(activity: Activity): Intent {
        AppTest.waitUntil("a screen started from ${activity.javaClass.simpleName}") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** As on a device: the Downloads folder exists and the app may write there. Returns the file [name] in it. */
    fun download(name: String): File {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        return File(dir, name)
    }
}
