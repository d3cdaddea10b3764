/*
 * Contract for submitting profile changes and loading province address data, both delivered
 * through caller-supplied status live data; UserInfoViewModel calls both methods.
 */
package com.melvitia.smartyc.gz.personal.repository

import cn.qqtheme.framework.entity.Province
import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult

interface IUserInfoRepository:IRepository {
    fun modifyUserInfo(modifyInfoRequest: ModifyInfoRequest, modifyInfoData: StatusLiveData<ModifyInfoResult> )
    fun getAddressData(addressData: StatusLiveData<ArrayList<Province>> )
}
