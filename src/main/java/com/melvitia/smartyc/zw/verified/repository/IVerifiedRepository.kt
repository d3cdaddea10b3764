/*
 * Declares the identity-verification operations a repository must provide. Each method takes its
 * inputs plus a StatusLiveData holder that receives the result, so callers observe that holder
 * rather than reading a return value.
 */
package com.melvitia.smartyc.zw.verified.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.web.Verified

interface IVerifiedRepository : IRepository {
    fun verifiedInput(name: String, idCard: String, userItemId: String?, busProId: String?, verifiedInputData: StatusLiveData<Verified>)
    fun userVerified(idImageList: List<String>, userVerifiedRequest: UserVerifiedRequest, userVerifiedData: StatusLiveData<Any>)
    /**
     * Live data arrives as a list of nullable byte arrays, while the ID card images are passed as
     * strings.
     */
    fun verifiedUpdate(verified: Verified, idCardFile: List<String>, liveFile: List<ByteArray?>, updateData: StatusLiveData<Any>)
    fun getVerified(idCard: String, name: String, userItemId: String?, busProId: String?, verifiedData: StatusLiveData<Verified>)
    fun getToken(tokenData: StatusLiveData<String>)

}
