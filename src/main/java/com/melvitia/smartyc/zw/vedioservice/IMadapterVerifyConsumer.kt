/*
 * On an Rx event, records the item on the adapter and starts VerifiedActivity for a result,
 * passing the item's userEventId, idCardKey and idCardName as extras.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Intent
import android.util.Log
import android.view.View
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class IMadapterVerifyConsumer<T>(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: Ref.ObjectRef<IMdata?>,
    private val position: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        // Each !! here throws NullPointerException if item.element is null, before any state
        // changes.
        Log.d(
            "实名认证参数", "userEventId:${item.element!!.userEventId}" +
                    "-idCardKey:${item.element!!.idCardKey}" + "-idCardName:${item.element!!.idCardName}"
        )
        // currentItem is set before the launch, so it already points at this item while
        // VerifiedActivity runs.
        adapter.currentItem = item.element!!
        val vi = withView.context as VideoAndIMActivity
        val intent = Intent()
        //传递用户实例ID
        intent.putExtra("user_item_id_key", item.element!!.userEventId)
        //传递业务ID
        intent.putExtra("bus_pro_id_key", item.element!!.userEventId)
        //传递身份证key
        intent.putExtra("id_card_key", item.element!!.idCardKey)
        //传递姓名
        intent.putExtra("name_key", item.element!!.idCardName)
        intent.setClass(vi, VerifiedActivity::class.java)
        // Because the activity itself launches the screen, its onActivityResult receives request
        // code 5 for this launch.
        vi.startActivityForResult(intent, 5)
    }
}
