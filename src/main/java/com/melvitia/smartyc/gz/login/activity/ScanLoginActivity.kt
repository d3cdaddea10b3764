/*
 * Lets the user confirm or refuse a login identified by a key passed in the intent, by reporting
 * QR status changes through ScanViewModel. On open it reports "scan", and the login and cancel
 * buttons report "allowed" or "refused", each throttled to one click per second. The status field
 * records the last value sent. The updateQRData observer finishes the activity only once that
 * value is no longer "scan", so the first reply keeps the screen open and a reply after a choice
 * closes it.
 */
package com.melvitia.smartyc.gz.login.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.UpdateQRResult
import com.melvitia.smartyc.zw.main.model.ScanViewModel
import com.melvitia.smartyc.zw.main.repository.IScanRepository
import com.melvitia.smartyc.zw.main.repository.ScanRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_scan_login.*
import java.util.concurrent.TimeUnit

class ScanLoginActivity : BaseActivity() {

    private val scanLoginViewModel: ScanViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                IScanRepository::class.java,
                ScanRepository()
            )
        ).get(ScanViewModel::class.java)
    }

    /**
     * Read from the intent under SCAN_KEY on first use; getStringExtra gives null if the extra is
     * absent, and that value is passed on as it is.
     */
    private val key by lazy {
        intent.getStringExtra(SCAN_KEY)
    }
    /**
     * Starts as scan to match the first status sent in onCreate, and is changed before each later
     * request so the observer can tell which reply it is handling.
     */
    private var status = "scan"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_login)
        title = "扫码登录"
        scanLoginViewModel.updateQRData.observe(this, object : ProgressStatusObserver<UpdateQRResult>(){
            override fun onChanged(t: UpdateQRResult?) {
               // Any emission, even a null result, closes the screen once a choice has been made.
               if (status != "scan") {
                   finish()
               }
            }
        })
        // Sent right after the observer is registered, so its reply arrives while status is still
        // scan and leaves the screen open.
        scanLoginViewModel.updateQRStatus("scan", key)

        RxView.clicks(login_button).throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                status = "allowed"
                scanLoginViewModel.updateQRStatus("allowed", key)
            }

        RxView.clicks(cancel_button).throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                status = "refused"
                scanLoginViewModel.updateQRStatus("refused", key)
            }
    }

    companion object {
        const val SCAN_KEY = "scan_key"
    }
}
