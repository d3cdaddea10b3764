/*
 * Lets the user change a password from a three-field form. Taps on the confirm button are
 * throttled and then checked on the main thread against three form rules. Only a tap that passes
 * every rule sends the old and new values through the view model. The result comes back through
 * the view model's LiveData to a single progress-status observer, which shows a success toast and
 * closes the screen, or shows a failure dialog.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordResult
import com.melvitia.smartyc.gz.personal.model.ModifyPasswordViewModel
import com.melvitia.smartyc.gz.personal.repository.IModifyPasswordRepository
import com.melvitia.smartyc.gz.personal.repository.ModifyPasswordRepository

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ModifyPasswordActivity : BaseActivity() {

    /**
     * Built lazily through RepositoryModelFactory, which gets the repository interface and its
     * implementation; it is first touched in modifyPassword, long after onCreate has run.
     */
    private val modifyPasswordViewModel: ModifyPasswordViewModel by lazy {
        return@lazy ViewModelProviders.of(this, RepositoryModelFactory(IModifyPasswordRepository::class.java,
            ModifyPasswordRepository())).get(ModifyPasswordViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_password)
        title = getString(R.string.modify_password)
        val confirmButton = findViewById<Button>(R.id.confirm_button)
        // throttleFirst keeps only the first tap in each one-second window: taps at 0 ms and 600
        // ms give one check, and a tap at 1100 ms gives another.
        addToCompositeDisposable(RxView.clicks(confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The rules run in order and stop at the first failure, so each tap shows at
                    // most one dialog; for example, old "a", new "b", confirm "c" passes the two
                    // empty checks and fails only the match check.
                    when {
                        findViewById<EditText>(R.id.old_password_text_view).text.isNullOrEmpty() -> {
                            R.string.input_old_password.errorDialog(this)
                            return@map false
                        }
                        findViewById<EditText>(R.id.new_password_text_view).text.isNullOrEmpty() -> {
                            R.string.input_new_password.errorDialog(this)
                            return@map false
                        }
                        // Both sides are compared as exact strings, so a filled new password with
                        // an empty confirm field fails here.
                        findViewById<EditText>(R.id.new_password_text_view).text.toString() != findViewById<EditText>(R.id.new_password_two_text_view).text.toString() -> {
                            R.string.two_password_not_the_same.errorDialog(this)
                            return@map false
                        }
                        else -> {
                            return@map true
                        }
                    }
                }
                .subscribe ({
                    // A failed check emits false rather than throwing, so the stream stays
                    // subscribed and later taps are still checked.
                    if (it) {
                        modifyPassword()
                    }
                }))
    }

    private fun modifyPassword() {
        // The fields are read again here, so the request carries what they hold after the checks
        // passed.
        modifyPasswordViewModel.modifyPassword(findViewById<EditText>(R.id.old_password_text_view).text.toString(),
                findViewById<EditText>(R.id.new_password_text_view).text.toString())
        // One observer serves every tap: another one would get the last result at once.
        if (!modifyPasswordViewModel.modifyPasswordData.hasObservers()) modifyPasswordViewModel.modifyPasswordData
                .observe(this, object : ProgressStatusObserver<ModifyPasswordResult>(progressText = getString(R.string.modifying_password)) {

                    // A null result and a false modifyResult end the same way, with the failure
                    // dialog; only true closes the screen.
                    override fun onChanged(t: ModifyPasswordResult?) {
                        if (t != null) {
                            if (t.modifyResult) {
                                R.string.modify_success.successToast()
                                finish()
                            } else {
                                R.string.modify_failure.errorDialog(this@ModifyPasswordActivity)
                            }
                        } else {
                            R.string.modify_failure.errorDialog(this@ModifyPasswordActivity)
                        }
                    }
                })
    }
}
