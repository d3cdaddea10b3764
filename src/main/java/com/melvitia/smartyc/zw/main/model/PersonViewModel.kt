/*
 * Fetches a list of OtherService items with no parameters and delivers it through
 * otherServiceData, which here is a plain MutableLiveData.
 */
package com.melvitia.smartyc.zw.main.model

import androidx.lifecycle.MutableLiveData
import com.lijieandroid.corelib.base.RepositoryViewModel
import com.melvitia.smartyc.zw.main.bean.OtherService
import com.melvitia.smartyc.zw.main.repository.IPersonRepository

class PersonViewModel(val repository: IPersonRepository) :
    RepositoryViewModel<IPersonRepository>(repository) {

    fun getOtherService() {
        repository.getOtherService(otherServiceData)
    }

    val otherServiceData: MutableLiveData<List<OtherService>> by lazy { MutableLiveData<List<OtherService>>() }
}
