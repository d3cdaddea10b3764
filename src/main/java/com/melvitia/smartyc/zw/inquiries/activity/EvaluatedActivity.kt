/*
 * Provides a screen where the user types a service evaluation for the business id passed in the
 * launching intent. The ViewModel is built lazily through RepositoryModelFactory with an
 * EvaluatedRepository. Confirm-button clicks are throttled and checked for empty input, and only
 * valid clicks reach evaluated().
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.model.EvaluatedViewModel
import com.melvitia.smartyc.zw.inquiries.repository.EvaluatedRepository
import com.melvitia.smartyc.zw.inquiries.repository.IEvaluatedRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_handle_evaluated.*
import java.util.concurrent.TimeUnit

class EvaluatedActivity : BaseActivity() {
    private val evaluatedViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IEvaluatedRepository::class.java, EvaluatedRepository()))
            .get(EvaluatedViewModel::class.java)
    }
    /**
     * Read lazily on first access; it is null when the intent carries no extra under
     * BUSINESS_ID_KAY.
     */
    private val businessId: String? by lazy { intent.getStringExtra(BUSINESS_ID_KAY) }

    companion object {
        const val BUSINESS_ID_KAY = "business_id_kay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_evaluated)
        title = "服务评价"
        // throttleFirst keeps only the first click in each one-second window and emits on a
        // computation scheduler, so observeOn returns to the main thread before map touches views.
        RxView.clicks(confirm_submit_button)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Whitespace-only text passes this check, because isNullOrEmpty does not trim.
                if (evaluated_content_et.text.isNullOrEmpty()) {
                    "请输入评价".errorDialog(this)
                   return@map false
                }else{
                    return@map true
                }
            }
            .subscribe({
                // false means the empty-input dialog was already shown, so nothing is submitted.
                if (it){
                    evaluated()
                }
            }, { it.printStackTrace() })

    }

    private fun evaluated() {
    }


}
