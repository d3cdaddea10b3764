/*
 * Holds one lazily created StatusLiveData for LazyResult and hands it to
 * ILazyRepository.getLazyInfo, so every call targets the holder the view observes.
 */
package com.melvitia.smartyc.gz.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.LazyResult
import com.melvitia.smartyc.gz.main.repository.ILazyRepository

class LazyViewModel(val repository: ILazyRepository) : RepositoryViewModel<ILazyRepository>(repository) {
    val lazyData: StatusLiveData<LazyResult> by lazy { StatusLiveData<LazyResult>() }

    fun getLazyInfo() {
        repository.getLazyInfo(lazyData)
    }
}
