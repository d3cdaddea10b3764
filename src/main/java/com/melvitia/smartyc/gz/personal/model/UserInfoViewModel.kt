/*
 * Forwards profile edits and address lookups to the injected repository, and each one writes its
 * result into its own lazily created status live data that views observe.
 */
package com.melvitia.smartyc.gz.personal.model

import cn.qqtheme.framework.entity.Province
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult
import com.melvitia.smartyc.gz.personal.repository.IUserInfoRepository

class UserInfoViewModel(val repository: IUserInfoRepository):RepositoryViewModel<IUserInfoRepository>(repository) {
    val modifyInfoData by lazy { StatusLiveData<ModifyInfoResult>() }
    /**
     * Filled by getAddressData; it is created on first access, so repeated loads reuse the same
     * instance.
     */
    val addressDada by lazy { StatusLiveData<ArrayList<Province>>() }
    fun modifyUserInfo(modifyInfoRequest: ModifyInfoRequest){
        repository.modifyUserInfo(modifyInfoRequest,modifyInfoData)
    }
    fun getAddressData(){
        repository.getAddressData(addressDada)
    }
}
