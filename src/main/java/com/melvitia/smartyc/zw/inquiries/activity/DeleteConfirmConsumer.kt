/*
 * Asks the user in a dialog to confirm deleting the item. Only the confirm button calls delete on
 * the activity's view model with its businessId, and cancelling does nothing.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import com.melvitia.smartyc.corelib.widget.CommonDialog
import io.reactivex.functions.Consumer

class DeleteConfirmConsumer<T>(private val activity: HandleDetailsActivity) : Consumer<T> {
    override fun accept(t: T) {
        CommonDialog(CommonDialog.Type.COMMON, activity)
            .setTitle("提示")
            .setContent("是否删除事项？")
            .setCancel("取消")
            .setConfirm("确认") {
                activity.handleDetailsViewModel.delete(activity.businessId)
            }
            .show()
    }
}
