/*
 * Bridges a real-name request in the agent chat to VerifiedActivity. It passes the person's ID
 * number and name, so that screen checks them for the business instead of asking for ID photos
 * whenever the number is present.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.view.View
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import io.reactivex.functions.Consumer

/**
 * Starts the real-name check the agent asked for; VideoAndIMActivity gets the result (code 5).
 */
class RealNameClickListener(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: IMdata,
    private val position: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Remembered on the adapter so the result of request 5 can be tied back to this row.
        adapter.currentItem = item
        val vi = withView.context as VideoAndIMActivity
        val intent = Intent(vi, VerifiedActivity::class.java)
            .putExtra("user_item_id_key", item.userEventId)
            .putExtra("bus_pro_id_key", item.userEventId)
            .putExtra("id_card_key", item.idCardKey)
            .putExtra("name_key", item.idCardName)
        vi.startActivityForResult(intent, 5)
    }
}
