/*
 * Runs a payment screen where the user enters a number, sees a three-column grid of prices and can
 * pick from recent numbers. Every edit of the area code or number field asks the checkNumber hook.
 * A valid number triggers getPriceData; any other input resets the grid to getDefaultPrice and
 * drops the selected PaymentItem, which otherwise arrives over RxBus. History is a JSON string
 * list in SharedPreferences, keyed by getType(). getHistory, addHistory and deleteHistory read and
 * write it, and a lazily built drop-down popup shows it.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.edit
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT_ITEM
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.adapter.DefaultItemItemView
import com.melvitia.smartyc.gz.payment.adapter.PaymentHistoryItemBinder
import com.melvitia.smartyc.gz.payment.bean.DefaultItem
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.model.PaymentViewModel
import com.melvitia.smartyc.gz.payment.repository.IPaymentRepository
import com.melvitia.smartyc.gz.payment.repository.PaymentRepository

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_payment.*
import kotlinx.android.synthetic.main.layout_payment_history.view.*

import me.drakeet.multitype.MultiTypeAdapter

/**
 * The class holds no payment rules of its own: checkNumber, getPriceData, getType, setObserve and
 * generateOrderRequest are empty or default hooks that a subclass overrides.
 */
open class BasePaymentActivity : BaseActivity() {

    protected lateinit var multiTypeAdapter: MultiTypeAdapter
    protected var paymentItem: PaymentItem? = null

    /**
     * The view model is built on first use through the repository factory, so it is scoped to this
     * activity and survives configuration changes.
     */
    protected val paymentViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IPaymentRepository::class.java, PaymentRepository()))[PaymentViewModel::class.java]
    }

    private val prefs: SharedPreferences by lazy {
        getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
    }

    /**
     * The popup is created only on first access, so the history button reloads its items on every
     * show. Picking an entry copies it into the number field and closes the popup. Deleting one
     * rewrites preferences, then refreshes the list or closes the popup once it is empty.
     */
    val historyPopup by lazy {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_payment_history, null, false)
        PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            // A touch outside the popup is consumed by dismissing it; any other touch passes
            // through to the list.
            setTouchInterceptor { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    dismiss()
                    true
                } else false
            }
            view.history_recycler_view.register(
                    String::class.java,
                    PaymentHistoryItemBinder(
                            {
                                setHistoryNum(it)
                                dismiss()
                            },
                            {
                                deleteHistory(it)
                                getHistory().run {
                                    if (isEmpty()) {
                                        dismiss()
                                    } else {
                                        view.history_recycler_view.setItems(toMutableList())
                                    }
                                }
                            }
                    )
            )
            view.history_recycler_view.setItems(getHistory().toMutableList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment)

        area_code_text_view.gone()
        multiTypeAdapter = MultiTypeAdapter()
        price_recycler_view.layoutManager = GridLayoutManager(this, 3)
        price_recycler_view.adapter = multiTypeAdapter
        multiTypeAdapter.register(DefaultItem::class.java, DefaultItemItemView())
        setDefault()
        setObserve()

        // RxBinding emits the current text on subscribe, so each field is checked once at start as
        // well as on every edit. Both fields share one handler, so a change in either re-evaluates
        // the number.
        addToCompositeDisposable(RxTextView.textChanges(area_code_text_view).subscribe {
            if (checkNumber(it.toString())) {
                getPriceData()
            } else {
                setDefault()
            }
        })

        addToCompositeDisposable(RxTextView.textChanges(payment_number_edit_text).subscribe {
            if (checkNumber(it.toString())) {
                getPriceData()
            } else {
                setDefault()
            }
        })

        addToCompositeDisposable(RxBus.toObservable<PaymentItem>(MESSAGE_PAYMENT_ITEM).subscribe {
            paymentItem = it
        })

        // throttleFirst drops further taps within one second of the first, so a double tap reaches
        // the consumer only once.
        RxView.clicks(payment_button).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(PaymentClickConsumer(this))

        RxView.clicks(history_button).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (getHistory().isEmpty()) return@subscribe
            historyPopup.showAsDropDown(payment_number_edit_text)
            with(historyPopup.contentView) {
                // The items are reloaded here because the lazily built popup otherwise keeps the
                // list it had when it was first created.
                history_recycler_view.setItems(getHistory().toMutableList())
            }
        }
    }

    private fun setDefault() {
        multiTypeAdapter.setItems(getDefaultPrice())
        multiTypeAdapter.notifyDataSetChanged()
        // The selection is cleared together with the grid reset, so no price chosen for an earlier
        // number stays selected.
        paymentItem = null
        mobile_message_text_view.gone()
    }

    /**
     * This returns null unless a subclass overrides it, so the base class itself never produces an
     * order request.
     */
    protected open fun generateOrderRequest(paymentItem: PaymentItem): PaymentOrderRequest? {
        return null
    }

    /**
     * These six fixed amounts are shown whenever no valid number is entered. Each item pairs the
     * bare price with a display string ending in 元.
     */
    protected open fun getDefaultPrice(): List<DefaultItem> {
        return arrayListOf(
                DefaultItem(
                        "10".toPrice(false),
                        "${"10".toPrice()}元"
                ),
                DefaultItem(
                        "20".toPrice(false),
                        "${"20".toPrice()}元"
                ),
                DefaultItem(
                        "30".toPrice(false),
                        "${"30".toPrice()}元"
                ),
                DefaultItem(
                        "100".toPrice(false),
                        "${"100".toPrice()}元"
                ),
                DefaultItem(
                        "200".toPrice(false),
                        "${"200".toPrice()}元"
                ),
                DefaultItem(
                        "300".toPrice(false),
                        "${"300".toPrice()}元"
                )
        )
    }


    protected open fun setNumberInputHint(hint: String) {
        payment_number_edit_text.hint = hint
    }

    protected open fun setMobileMessage(message: String) {
        mobile_message_text_view.visible()
        mobile_message_text_view.text = message
    }

    protected open fun setHintText(hint: String) {
        hint_text_view.text = hint
    }

    protected open fun setObserve() {

    }

    protected open fun getType(): String {
        return ""
    }

    /**
     * This defaults to false, so without an override every text change resets the grid and
     * getPriceData is never called.
     */
    protected open fun checkNumber(number: String): Boolean {
        return false
    }

    protected open fun getPriceData() {

    }

    protected open fun getNumber(): String {
        return payment_number_edit_text.text.toString()
    }

    protected open fun getHistoryNum(): String {
        return getNumber()
    }

    protected open fun setHistoryNum(s: String) {
        payment_number_edit_text.setText(s)
    }

    fun getHistory(): List<String> {
        // The key is prefixed by getType(), so each payment type keeps its own list. With the
        // default empty type, the key is just PaymentHistory.
        val json = prefs.getString(getType() + "PaymentHistory", "")
        return try {
            // Gson returns null for the empty default string, which falls back to an empty list;
            // malformed JSON also yields an empty list.
            Gson().fromJson(json, object : TypeToken<List<String>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            listOf<String>()
        }
    }

    fun addHistory() {
        val history = getHistory()
        val number = getHistoryNum()
        // Duplicates are ignored, so re-entering a stored number leaves its position unchanged
        // instead of moving it to the front.
        if (history.contains(number)) return
        // Keeps at most three entries, newest first
        history.toMutableList().apply {
            // Example: with history [a, b, c] and new number d, c is dropped and the saved list is
            // [d, a, b].
            if (history.size > 2) {
                removeAt(history.size - 1)
            }
            add(0, number)
        }.let {
            prefs.edit {
                putString(
                        getType() + "PaymentHistory",
                        Gson().toJson(it)
                )
            }
        }

    }

    protected fun deleteHistory(number: String) {
        getHistory().toMutableList().apply {
            // This removes the first match; since addHistory stores no duplicates, that clears the
            // number entirely. An absent number still rewrites the same list.
            remove(number)
        }.let {
            prefs.edit {
                putString(
                        getType() + "PaymentHistory",
                        Gson().toJson(it)
                )
            }
        }
    }
}
