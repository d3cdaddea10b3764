/*
 * Builds an Evaluated record from the screen's inputs and passes it to the repository along with
 * evaluatedData. The repository sends the request and writes its status into that live data. Both
 * overloads write into the same live data, so observers see results from either one.
 */
package com.melvitia.smartyc.zw.inquiries.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.inquiries.bean.Evaluated
import com.melvitia.smartyc.zw.inquiries.repository.IEvaluatedRepository

class EvaluatedViewModel(val repository: IEvaluatedRepository) :
    RepositoryViewModel<IEvaluatedRepository>(repository) {
    val evaluatedData by lazy { StatusLiveData<Any>() }

    fun evaluated(
        businessId: String,
        speedStar: Int,
        serviceStar: Int,
        memo: String
    ) {
        val evaluated = Evaluated(
            speedStar = speedStar,
            serviceStar = serviceStar,
            memo = memo,
            userMatterId = businessId
        )
        repository.evaluated(
            evaluated,
            evaluatedData
        )
    }

    fun evaluated(
        businessId: String,
        memo: String? = null,
        type: String, star: String
    ){
        // The arguments are positional, so they depend on the declared order of Evaluated's
        // parameters. The three nulls leave those fields unset, whereas the other overload names
        // each field it fills.
        val evaluated = Evaluated(
            businessId, null, null,
            memo,
            type, star, null
        )
        repository.evaluated(
            evaluated,
            evaluatedData
        )
    }

}
