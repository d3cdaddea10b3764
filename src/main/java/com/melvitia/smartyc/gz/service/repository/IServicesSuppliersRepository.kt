/*
 * Implementations publish results into the passed StatusLiveData instead of returning them. In
 * getSupplierDetail, the flag decides whether id names a supplier or a list whose first entry is
 * used.
 */
package com.melvitia.smartyc.gz.service.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier

interface IServicesSuppliersRepository:IRepository {
    fun getServicesSuppliers(
        id:Int,
        servicesSuppliersListData: StatusLiveData<List<ServiceSupplier>>
    )

    fun getSupplierDetail(
        isSingleSupplier: Boolean,
        id: Int,
        servicesSuppliersData: StatusLiveData<ServiceSupplier>
    )
}
