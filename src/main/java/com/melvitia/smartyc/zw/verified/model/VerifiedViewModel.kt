/*
 * Gives the UI access to identity verification operations by forwarding each call to the
 * repository. Each call also passes a matching StatusLiveData, which becomes the destination for
 * that operation's result. The view model holds no other state, and each holder is created lazily
 * on first access.
 */
package com.melvitia.smartyc.zw.verified.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.verified.repository.IVerifiedRepository
import com.melvitia.smartyc.zw.web.Verified

class VerifiedViewModel(private val repository: IVerifiedRepository) :
    RepositoryViewModel<IVerifiedRepository>(repository) {

    val tokenData: StatusLiveData<String> by lazy {
        StatusLiveData<String>()
    }

    val verifiedData: StatusLiveData<Verified> by lazy {
        StatusLiveData<Verified>()
    }

    /**
     * Kept separate from verifiedData even though both hold Verified, so results from
     * verifiedInput and getVerified go into different holders.
     */
    val verifiedInputData: StatusLiveData<Verified> by lazy {
        StatusLiveData<Verified>()
    }

    val updateData: StatusLiveData<Any> by lazy {
        StatusLiveData<Any>()
    }

    val userVerifiedData: StatusLiveData<Any> by lazy {
        StatusLiveData<Any>()
    }


    fun getToken() = repository.getToken(tokenData)

    fun verifiedInput(name: String, idCard: String, userItemId: String?, busProId: String?) =
        repository.verifiedInput(
            name,
            idCard,
            userItemId,
            busProId,
            verifiedInputData
        )

    /**
     * Takes idCard before name, which is the reverse of verifiedInput's parameter order.
     */
    fun getVerified(idCard: String, name: String, userItemId: String?, busProId: String?) =
        repository.getVerified(
            idCard,
            name,
            userItemId,
            busProId,
            verifiedData
        )

    /**
     * idCardFile holds strings while liveFile holds raw bytes; both are passed to the repository
     * unchanged, along with verified.
     */
    fun verifiedUpdate(
        verified: Verified,
        idCardFile: List<String>,
        liveFile: List<ByteArray>
    ) = repository.verifiedUpdate(
        verified,
        idCardFile,
        liveFile,
        updateData
    )

    fun userVerified(
        idImageList: List<String>,
        userVerifiedRequest: UserVerifiedRequest
    ) = repository.userVerified(
        idImageList,
        userVerifiedRequest,
        userVerifiedData
    )

}
