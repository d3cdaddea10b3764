/*
 * Exposes one matter's details, the recommend list and delete results as three separate live data
 * objects, each filled by the repository. getPrintQRCode reads the details already loaded, so it
 * yields a bitmap only after getHandleDetails has delivered a value.
 */
package com.melvitia.smartyc.zw.inquiries.model

import android.graphics.Bitmap
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.number.dpToPx
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.repository.IHandleDetailsRepository
import com.melvitia.smartyc.zw.main.bean.Recommend
import com.yzq.zxinglibrary.encode.CodeCreator

class HandleDetailsViewModel(val repository: IHandleDetailsRepository) :
    RepositoryViewModel<IHandleDetailsRepository>(repository) {
    val handleDetailsData by lazy { StatusLiveData<HandleDetails>() }
    val deleteData by lazy { StatusLiveData<Any>() }
    val recommendListData by lazy { StatusLiveData<List<Recommend>>() }

    fun getHandleDetails(businessId: String) {
        repository.getHandleDetailsList(
            businessId,
            handleDetailsData
        )
    }

    fun getRecommendList() {
        repository.getRecommendList(
            recommendListData
        )
    }

    fun delete(businessId: String){
        repository.delete(businessId,deleteData)
    }

    /**
     * Returns null when no details, matter or order number has been loaded yet. Otherwise it
     * encodes orderNo as a 156 dp square bitmap, converted to pixels for the current screen
     * density.
     */
    fun getPrintQRCode(): Bitmap? {
        return handleDetailsData.value?.matter?.orderNo?.let {
            CodeCreator.createQRCode(
                it,
                dpToPx(156f).toInt(),
                dpToPx(156f).toInt(),
                null
            )
        }
    }
}
