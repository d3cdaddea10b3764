/*
 * Updates the user's profile over the network and forwards province data requests to its own
 * AddressRepository. modifyUserInfo uses the same chain as the other repositories: the shared Api
 * service, toMain with the IO scheduler, HttpResultHandle.handle(), then an RxObserver that feeds
 * the given StatusLiveData.
 */
package com.melvitia.smartyc.gz.personal.repository

import cn.qqtheme.framework.entity.Province

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class UserInfoRepository : Repository(), IUserInfoRepository {
    /**
     * Created together with this repository and owned by it, and onCleared ties its lifetime to
     * this one.
     */
    private val addressRepository = AddressRepository()
    override fun onCleared() {
        super.onCleared()
        // Forwarding the clear means the nested repository's onCleared runs whenever this one's
        // does.
        addressRepository.onCleared()
    }

    override fun modifyUserInfo(
        modifyInfoRequest: ModifyInfoRequest,
        modifyInfoData: StatusLiveData<ModifyInfoResult>
    ) {
        apiService()
            .modifyInfo(modifyInfoRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(modifyInfoData))
    }

    override fun getAddressData(addressData: StatusLiveData<ArrayList<Province>>) {
        // Pure delegation: address results reach addressData through AddressRepository, not
        // through this class's Api chain.
        addressRepository.getAddressData(addressData)
    }

    /**
     * Returns the cached Retrofit service for [Api], creating and caching it on first use.
     */
    private fun apiService(): Api {
        synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                return service
            }
            return ApiService.retrofitServiceCache[Api::class.java.name] as Api
        }
    }
}
