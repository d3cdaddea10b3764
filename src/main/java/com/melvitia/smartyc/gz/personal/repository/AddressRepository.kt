/*
 * Supplies the province list for address pickers, parsed from the bundled province.json asset with
 * Gson.
 */
package com.melvitia.smartyc.gz.personal.repository

import cn.qqtheme.framework.entity.Province
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.rx.toMain
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader

class AddressRepository : Repository(), IAddressRepository {

    lateinit var provinceList:ArrayList<Province>

    override fun getAddressData(addressData: StatusLiveData<ArrayList<Province>> ) {
        // When provinceList has been initialized, the stored list is posted and completion is
        // signalled right away; otherwise the asset is read and parsed through an Rx chain.
        if (!this::provinceList.isInitialized) {
            // Load the province list from the bundled asset file
            val observable = Observable.just("province.json")
                .map { t ->
                    val provinceList: ArrayList<Province> = InputStreamReader(
                        App.getContext().getAssets().open(
                            t
                        )
                    ).use { reader ->
                        Gson().fromJson(
                            reader,
                            object : TypeToken<ArrayList<Province>>() {}.type
                        )
                    }
                    provinceList
                }

            // The asset open and JSON parse inside map run in the chain set up by toMain with the
            // io scheduler, and the chain's result reaches addressData through RxObserver.
            val scheduler = Schedulers.io()
            observable.toMain(scheduler).subscribe(RxObserver(addressData))
        }else{
            addressData.postValue(provinceList)
            addressData.onComplete()
        }
    }
}
