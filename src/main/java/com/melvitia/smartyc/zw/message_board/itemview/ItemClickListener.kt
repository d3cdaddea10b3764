package com.melvitia.smartyc.zw.message_board.itemview

import android.view.View

/**
 * Shows the tapped image of a post full screen, in the adapter's black dialog.
 */
class ItemClickListener(
    private val url: String,
    private val adapter: MyAdater,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.dialog.showDialog(url)
    }
}
