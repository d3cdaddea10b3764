/*
 * Shows one of two message-list tabs in a single container, and picks the first tab and list mode
 * from a string extra in the launching intent. switchFragment swaps the two lazily resolved
 * MessageBoardListFragment instances by hiding the one recorded in showingFragment and then
 * showing or adding the other. isWoFabude is set once in onCreate and decides which tag a tab is
 * added under when the user switches tabs. The changeView2 methods recolor the titles to match.
 */
package com.melvitia.smartyc.zw.message_board

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import kotlinx.android.synthetic.main.activity_message_board2.*

class MessageBoard2Activity : BaseActivity() {

    // These tags are also the values accepted for the messageboardtag extra, which onCreate
    // compares against the other four.
    companion object {
        val shimingAndwofabudeTag = "shimingAndwofabudeTag"
        val shimingAndwocanyudeTag = "shimingAndwocanyudeTag"
        val nimingAndwofabudeTag = "nimingAndwofabudeTag"
        val nimingAndwocanyudeTag = "nimingAndwocanyudeTag"
        val messageboardtag = "messageboardtag"
    }

    val titleSelectedTextColor = "#333333"
    val titleDisSelectedTextColor = "#999999"

    var showingFragment: Fragment? = null

    // Both tabs use the same fragment class and differ only by the tag they are first added under.
    // Each is created on first use, unless the activity restored one under either of its tags.
    val shimingFragment by lazy {
        (supportFragmentManager.findFragmentByTag(shimingAndwofabudeTag)
            ?: supportFragmentManager.findFragmentByTag(shimingAndwocanyudeTag)) as? MessageBoardListFragment
            ?: MessageBoardListFragment()
    }
    val nimingFragment by lazy {
        (supportFragmentManager.findFragmentByTag(nimingAndwofabudeTag)
            ?: supportFragmentManager.findFragmentByTag(nimingAndwocanyudeTag)) as? MessageBoardListFragment
            ?: MessageBoardListFragment()
    }
    var currentMessageTag: String? = null
    // Tab clicks keep the list mode chosen at launch, so launching with nimingAndwofabudeTag and
    // then tapping the shiming title adds that fragment under shimingAndwofabudeTag.
    var isWoFabude = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_board2)
        currentMessageTag = intent.getStringExtra(messageboardtag)
        // After recreation the restored fragment that is still visible is picked up here; without
        // this, the next switch would not hide it.
        showingFragment = supportFragmentManager.fragments.firstOrNull { it.id == R.id.message_list_fl && !it.isHidden }
        // A missing extra, or one that matches none of the four tags, makes no switch and leaves
        // the titles as the layout sets them.
        when (currentMessageTag) {
            shimingAndwofabudeTag -> {
                isWoFabude = true
                switchFragment(shimingFragment, currentMessageTag!!)
                changeView2Shimingtucao()
            }
            shimingAndwocanyudeTag -> {
                isWoFabude = false
                switchFragment(shimingFragment, currentMessageTag!!)
                changeView2Shimingtucao()
            }
            nimingAndwofabudeTag -> {
                isWoFabude = true
                switchFragment(nimingFragment, currentMessageTag!!)
                changeView2Nimingtucao()
            }
            nimingAndwocanyudeTag -> {
                isWoFabude = false
                switchFragment(nimingFragment, currentMessageTag!!)
                changeView2Nimingtucao()
            }
        }
        iv_back.setOnClickListener {
            finish()
        }

        tv_shimingtucao.setOnClickListener {
            showShiming()
            changeView2Shimingtucao()
        }

        tv_nimingtucao.setOnClickListener {
            showNiming()
            changeView2Nimingtucao()
        }
    }

    // The tag takes effect only when nimingFragment is first added; later calls just show it.
    fun showNiming() {
        if (isWoFabude) {
            switchFragment(nimingFragment, nimingAndwofabudeTag)
        } else {
            switchFragment(nimingFragment, nimingAndwocanyudeTag)
        }
    }

    fun showShiming() {
        if (isWoFabude) {
            switchFragment(shimingFragment, shimingAndwofabudeTag)
        } else {
            switchFragment(shimingFragment, shimingAndwocanyudeTag)
        }
    }

    fun changeView2Shimingtucao() {
        tv_shimingtucao.setTextColor(Color.parseColor(titleSelectedTextColor))
        tv_nimingtucao.setTextColor(Color.parseColor(titleDisSelectedTextColor))
        iv_shiming_xuanzhong.visible()
        iv_niming_xuanzhong.invisible()
    }

    fun changeView2Nimingtucao() {
        tv_shimingtucao.setTextColor(Color.parseColor(titleDisSelectedTextColor))
        tv_nimingtucao.setTextColor(Color.parseColor(titleSelectedTextColor))
        iv_shiming_xuanzhong.invisible()
        iv_niming_xuanzhong.visible()
    }

    @SuppressLint("CommitTransaction")
    private fun switchFragment(fragment: Fragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        if (showingFragment?.isAdded == true)
            ft.hide(showingFragment!!)
        if (fragment.isAdded)
            ft.show(fragment)
        else
            ft.add(R.id.message_list_fl, fragment, tag)
        ft.commitAllowingStateLoss()
        showingFragment = fragment
    }
}
