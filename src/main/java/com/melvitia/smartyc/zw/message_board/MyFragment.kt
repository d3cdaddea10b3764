/*
 * Shows four rows that each open MessageBoard2Activity, passing one of four tag constants under
 * MessageBoard2Activity.messageboardtag in the intent extras. These are the same constants that
 * MessageBoardListFragment.initRecycleListMessage matches to choose type (shiming rows 0, niming
 * rows 1) and listType (wofabude 1, wocanyude 2). The host activity is kept in
 * messageBoardActivity, set in onAttach or through setActivity.
 */
package com.melvitia.smartyc.zw.message_board

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.R

class MyFragment : BaseFragment() {
    /**
     * Writable only from inside the class; onAttach and setActivity are the two places that assign
     * it.
     */
    var messageBoardActivity: MessageBoardActivity?=null
        private set


    override val layoutRes: Int = R.layout.fragment_my_tucao

    fun setActivity(activity: MessageBoardActivity?) {
        this.messageBoardActivity = activity
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each handler builds a fresh intent with its own tag; only the tag value differs between
        // the four rows.
        requireView().findViewById<RelativeLayout>(R.id.rl_shiming_item_wofafude).setOnClickListener{
            val bundle = bundleOf(MessageBoard2Activity.messageboardtag to MessageBoard2Activity.shimingAndwofabudeTag)
            val intent = Intent(context, MessageBoard2Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_shiming_item_wocanyude).setOnClickListener{
            val bundle = bundleOf(MessageBoard2Activity.messageboardtag to MessageBoard2Activity.shimingAndwocanyudeTag)
            val intent = Intent(context, MessageBoard2Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_niming_item_wofafude).setOnClickListener{
            val bundle = bundleOf(MessageBoard2Activity.messageboardtag to MessageBoard2Activity.nimingAndwofabudeTag)
            val intent = Intent(context, MessageBoard2Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_niming_item_wocanyude).setOnClickListener{
            val bundle = bundleOf(MessageBoard2Activity.messageboardtag to MessageBoard2Activity.nimingAndwocanyudeTag)
            val intent = Intent(context, MessageBoard2Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any context other than
        // a MessageBoardActivity; setActivity can later overwrite or clear this reference.
        messageBoardActivity = context as MessageBoardActivity
    }
}
