/*
 * Contract for submitting an Evaluated record; the implementation reports progress and outcome by
 * writing into the supplied live data.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.inquiries.bean.Evaluated

interface IEvaluatedRepository : IRepository {
    fun evaluated(
        evaluated: Evaluated,
        evaluatedData: StatusLiveData<Any>
    )
}
