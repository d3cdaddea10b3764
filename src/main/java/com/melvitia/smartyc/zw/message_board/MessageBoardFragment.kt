/*
 * Fragment form of the same two-tab message board, which holds two MessageBoardListFragment
 * children in message_list_fl through its child fragment manager. onViewCreated always opens the
 * shiming tab, and each title click swaps the children with switchFragment and recolors the
 * titles. The back button finishes the host activity captured in onAttach.
 */
package com.melvitia.smartyc.zw.message_board

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.zw.R
import kotlinx.android.synthetic.main.fragment_message_board.*

class MessageBoardFragment : BaseFragment() {

    // These are used as child tags so the lazy lookups below can find children restored with this
    // fragment.
    companion object {
        val shimingTag = "shiming"
        val nimingTag = "niming"
    }

    override val layoutRes = R.layout.fragment_message_board

    val titleSelectedTextColor = "#333333"
    val titleDisSelectedTextColor = "#999999"

    // Host activity, set when the fragment is attached
    @get:JvmName("getActivity_2")
    @set:JvmName("setActivity")
    var messageBoardActivity: MessageBoardActivity? = null

    var showingFragment: MessageBoardListFragment? = null
    val shimingFragment by lazy {
        childFragmentManager.findFragmentByTag(shimingTag) as? MessageBoardListFragment
            ?: MessageBoardListFragment()
    }
    val nimingFragment by lazy {
        childFragmentManager.findFragmentByTag(nimingTag) as? MessageBoardListFragment
            ?: MessageBoardListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            messageBoardActivity?.finish()
        }
        // If niming was restored, marking it as showing makes the switch below hide it, so only
        // shiming is visible whichever tab was open before.
        if (nimingFragment.isAdded)
            showingFragment = nimingFragment
        switchFragment(shimingFragment, shimingTag)

        tv_shimingtucao.setOnClickListener {
            shimingTucao()
            changeView2Shimingtucao()
        }

        tv_nimingtucao.setOnClickListener {
            nimingTucao()
            changeView2Nimingtucao()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MessageBoardActivity, or this cast throws ClassCastException.
        messageBoardActivity = context as MessageBoardActivity
    }

    fun changeView2Nimingtucao() {
        tv_shimingtucao.setTextColor(Color.parseColor(titleDisSelectedTextColor))
        tv_nimingtucao.setTextColor(Color.parseColor(titleSelectedTextColor))
        iv_shiming_xuanzhong.invisible()
        iv_niming_xuanzhong.visible()
    }

    fun nimingTucao() {
        switchFragment(nimingFragment, nimingTag)
    }

    fun changeView2Shimingtucao() {
        tv_shimingtucao.setTextColor(Color.parseColor(titleSelectedTextColor))
        tv_nimingtucao.setTextColor(Color.parseColor(titleDisSelectedTextColor))
        iv_shiming_xuanzhong.visible()
        iv_niming_xuanzhong.invisible()
    }

    private fun shimingTucao() {
        switchFragment(shimingFragment, shimingTag)
    }

    @SuppressLint("CommitTransaction")
    private fun switchFragment(fragment: MessageBoardListFragment, tag: String) {
        val ft = childFragmentManager.beginTransaction()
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
