/*
 * Forwards supplier requests to the repository along with the matching StatusLiveData, which the
 * repository fills asynchronously. Views observe the holders, and each holder is created lazily on
 * first access and then reused.
 */
package com.melvitia.smartyc.gz.service.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import com.melvitia.smartyc.gz.service.repository.IServicesSuppliersRepository

class ServicesSuppliersViewModel(val repository: IServicesSuppliersRepository) :
    RepositoryViewModel<IServicesSuppliersRepository>(repository = repository) {

    val servicesSuppliersListData by lazy {
        StatusLiveData<List<ServiceSupplier>>()
    }

    val servicesSuppliersData by lazy {
        StatusLiveData<ServiceSupplier>()
    }

    fun getServicesSuppliers(id:Int) {
        repository.getServicesSuppliers(id,servicesSuppliersListData)
    }

    /**
     * When isSingleSupplier is true, id is passed to the list request rather than treated as a
     * supplier id.
     */
    fun getSupplierDetail(isSingleSupplier:Boolean,id: Int){
        repository.getSupplierDetail(isSingleSupplier,id,servicesSuppliersData)
    }


}
