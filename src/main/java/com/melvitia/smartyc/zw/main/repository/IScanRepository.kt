/*
 * Contract for reading and updating a QR code's status by key, with each result delivered through
 * a StatusLiveData.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.bean.UpdateQRResult
import com.melvitia.smartyc.zw.main.bean.UploadQRData

interface IScanRepository : IRepository {

    fun getQRStatus(
        key: String,
        qrStatusData: StatusLiveData<QRStatusResult>
    )

    /**
     * Each call that omits uploadQRData gets a new UploadQRData; overriding implementations
     * inherit this default and cannot declare their own.
     */
    fun updateQRStatus(
        status: String,
        key: String,
        updateQRData: StatusLiveData<UpdateQRResult>,
        uploadQRData: UploadQRData = UploadQRData()
    )
}
