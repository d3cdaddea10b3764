/*
 * Checks that installing a downloaded update turns its path into a content URI that the app's file
 * provider serves. The test consents through AppTest so the app sets itself up, and uses the
 * settings screen as the context. It writes a small file into the external downloads directory and
 * runs install on its path. It then reads the started intent and queries the provider through its
 * URI. stop destroys the screen and stops the server after each test.
 */
package com.melvitia.smartyc.gz

import android.content.Intent
import android.os.Environment
import android.provider.OpenableColumns
import com.lijieandroid.corelib.App
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.corelib.ext.install
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.server.StubServer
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

/**
 * The app's file provider hands other apps the files that the app shares by its own URIs.
 */
@RunWith(RobolectricTestRunner::class)
class FileProviderTest {
    private lateinit var server: StubServer
    private lateinit var screen: ActivityController<SettingActivity>

    @After
    fun stop() {
        screen.pause().stop().destroy()
        server.stop()
    }

    @Test
    fun `the URI of a downloaded update opens the downloaded file for the installer`() {
        server = AppTest.consented()
        screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(App.context, SettingActivity::class.java)).setup()
        val settings = screen.get()
        // Only the file's name and length are checked, so a few bytes of content are enough.
        val apk = File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").apply { writeBytes(byteArrayOf(80, 75, 3, 4)) }
        apk.path.install(settings)
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The query must return a row with the file's display name and exact byte length, showing
        // the URI resolves to this file.
        settings.contentResolver.query(intent.data!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("update.apk", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals(apk.length(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
    }
}
