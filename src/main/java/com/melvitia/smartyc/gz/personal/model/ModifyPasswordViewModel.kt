/*
 * Forwards a password change to the injected repository. modifyPassword packs the old and new
 * passwords, in that order, into a ModifyPasswordRequest. It passes that request to the repository
 * together with the single lazily created modifyPasswordData, which the view observes for the
 * outcome.
 */
package com.melvitia.smartyc.gz.personal.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordResult
import com.melvitia.smartyc.gz.personal.repository.IModifyPasswordRepository

class ModifyPasswordViewModel(val repository: IModifyPasswordRepository) :
    RepositoryViewModel<IModifyPasswordRepository>(repository) {

    val modifyPasswordData: StatusLiveData<ModifyPasswordResult> by lazy { StatusLiveData<ModifyPasswordResult>() }

    fun modifyPassword(oldPassword: String, newPassword: String) {
        repository.modifyPassword(ModifyPasswordRequest(oldPassword, newPassword), modifyPasswordData)
    }

}
