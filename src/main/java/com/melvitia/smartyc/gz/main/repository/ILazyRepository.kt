/*
 * This is the contract for loading a LazyResult into a caller-supplied StatusLiveData, and
 * LazyRepository implements it.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.LazyResult

interface ILazyRepository:IRepository {
    fun getLazyInfo(lazyData : StatusLiveData<LazyResult>)
}
