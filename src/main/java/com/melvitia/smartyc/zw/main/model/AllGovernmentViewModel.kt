/*
 * Runs two repository queries driven by the same request type, each writing a list of Government
 * into its own lazily created holder, so a screen observes businessData and governmentData
 * separately.
 */
package com.melvitia.smartyc.zw.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.repository.IAllGovernmentRepository

class AllGovernmentViewModel(val repository: IAllGovernmentRepository) :
    RepositoryViewModel<IAllGovernmentRepository>(repository) {

    fun getBusinessList(businessRequest: BusinessRequest) {
        // Nothing is returned here; the repository receives businessData itself, so callers watch
        // that field rather than a return value.
        repository.getBusinessList(businessRequest, businessData)
    }


    fun getGovernment(businessRequest: BusinessRequest) {
        repository.getGovernment(businessRequest, governmentData)
    }


    val businessData: StatusLiveData<List<Government>> by lazy { StatusLiveData<List<Government>>() }

    val governmentData: StatusLiveData<List<Government>> by lazy { StatusLiveData<List<Government>>() }
}
