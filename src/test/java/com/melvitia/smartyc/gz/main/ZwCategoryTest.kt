/*
 * Checks the matter category screen against a StubServer that signs a user in before each test.
 * CategoryActivity is started with a category type and a category name, then a matter row is
 * tapped. The test reads the guide screen's intent to check that it carries the matter's id and
 * its government department id.
 */
package com.melvitia.smartyc.gz.main

import android.content.Intent
import com.melvitia.smartyc.AppTest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.server.StubServer
import com.melvitia.smartyc.zw.Ui
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The matter categories.
 */
@RunWith(RobolectricTestRunner::class)
class ZwCategoryTest {
    private lateinit var server: StubServer
    /**
     * Controllers of the screens a test builds, torn down in stop before the server is stopped.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        // Runs before each test, so every category screen starts with a signed-in user and a
        // running server.
        server = AppTest.signedIn()
    }

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun `a category screen lists the matters of its categories and a matter opens its guide`() {
        // Type "1" and the category name choose which categories the screen requests from the
        // server.
        val categories = Robolectric.buildActivity(CategoryActivity::class.java, Intent()
            .putExtra(CategoryActivity.CATEGORY_TYPE_KEY, "1").putExtra(CategoryActivity.CATEGORY_KEY, "证件办理")).also { screens.add(it) }.setup().get()
        // Ui.shows waits until this text is on screen, which shows that the categories besides the
        // requested one are listed too.
        Ui.shows(categories, "社保医保")
        Ui.tap(categories.window.decorView, "居民身份证换领")
        val guide = Ui.next(categories)
        assertEquals(HandleNoticeActivity::class.java.name, guide.component?.className)
        // The matter's id goes as an int extra, so the default 0 is returned if it is missing or
        // stored under another type.
        assertEquals(101, guide.getIntExtra("id_key", 0))
        // The department id, by contrast, is passed as a string.
        assertEquals("1", guide.getStringExtra("gov_id_key"))
    }
}
