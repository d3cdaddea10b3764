/*
 * Reads and updates a status addressed by a string key: getQRStatus reports into
 * QRStatusResultData and updateQRStatus into updateQRData, so a read and an update never share a
 * holder.
 */
package com.melvitia.smartyc.zw.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.bean.UpdateQRResult
import com.melvitia.smartyc.zw.main.bean.UploadQRData
import com.melvitia.smartyc.zw.main.repository.IScanRepository

class ScanViewModel(val repository: IScanRepository) :
    RepositoryViewModel<IScanRepository>(repository) {


    fun getQRStatus(key: String) {
        repository.getQRStatus(key, QRStatusResultData)
    }


    fun updateQRStatus(
        status: String,
        key: String,
        uploadQRData: UploadQRData = UploadQRData()
    ) {
        repository.updateQRStatus(status, key, updateQRData, uploadQRData)
    }


    val QRStatusResultData: StatusLiveData<QRStatusResult> by lazy {
        StatusLiveData<QRStatusResult>()
    }

    val updateQRData: StatusLiveData<UpdateQRResult> by lazy { StatusLiveData<UpdateQRResult>() }
}
