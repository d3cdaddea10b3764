/*
 * Lets the user type a licence plate on a custom on-screen keyboard and submit it to the server as
 * a new car. On create, a JSON list of plates from a delegated property is parsed into
 * licensePlateList. Tapping entry_view shows the keyboard. Key events write into entry_view,
 * switch the keyboard layout by cursor position and copy the text into carNumber. The toolbar
 * confirm item checks the length and calls addCar, which closes the activity once the request
 * completes.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.parking.data.AddCarRequest
import com.melvitia.smartyc.gz.parking.data.LicensePlateData
import com.melvitia.smartyc.gz.widget.XKeyboardView

import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_license_plate_entry.*

import java.util.ArrayList

class LicensePlateEntryActivity : BaseActivity() {

    /**
     * Set from entry_view after each inserted key; while it is null or empty, a tap on entry_view
     * installs the keyboard listener.
     */
    var carNumber : String? = null

    private var licensePlateString: String by PropertyBySharedPref(default = "")

    private var licensePlateList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_plate_entry)
        title = getString(R.string.add_car)
        // An empty stored string is skipped, so the list starts empty; a null parse result is
        // dropped by the let.
        if (licensePlateString.isNotEmpty()){
            Gson().fromJson<List<String>>(licensePlateString, object : TypeToken<List<String>>() {}.type)?.let {
                licensePlateList.addAll(it)
            }
        }


        //关联键盘和车牌输入框
        entry_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val keyboardContainer = findViewById<FrameLayout>(R.id.fl_keyboard)
                keyboardContainer.visible()


                view_keyboard.visible()

                // Once a key has been inserted carNumber is non-empty, so later taps only show the
                // keyboard and keep the listener already set.
                if (TextUtils.isEmpty(carNumber)) {
                    view_keyboard.keyboard = Keyboard(this@LicensePlateEntryActivity, R.xml.provice)


                    view_keyboard.setIOnKeyboardListener(object : XKeyboardView.IOnKeyboardListener {
                        override fun onDown() {
                            view_keyboard.gone()

                            val keyboardContainer = findViewById<FrameLayout>(R.id.fl_keyboard)
                            keyboardContainer.gone()
                        }

                        override fun onInsertKeyEvent(text: String) {
                            entry_view.setText(text)
                            // After setText, a currentIndex of 0 keeps the provice layout and any
                            // larger index switches to qwerty_new.
                            if (entry_view.currentIndex > 0) {

                                view_keyboard.keyboard = Keyboard(this@LicensePlateEntryActivity, R.xml.qwerty_new)

                            } else {
                                view_keyboard.keyboard = Keyboard(this@LicensePlateEntryActivity, R.xml.provice)
                            }
                            carNumber = entry_view.getText()
                        }

                        override fun onDeleteKeyEvent() {
                            entry_view.delete()

                            // Deleting back to index 0 brings the provice layout back, in the same
                            // way as the insert path.
                            if (entry_view.currentIndex > 0) {
                                view_keyboard.keyboard = Keyboard(this@LicensePlateEntryActivity, R.xml.qwerty_new)
                            } else {
                                view_keyboard.keyboard = Keyboard(this@LicensePlateEntryActivity, R.xml.provice)
                            }
                        }
                    })

                }

            }
        })


        toolBar?.inflateMenu(R.menu.license_plate_entry)
        toolBar?.setOnMenuItemClickListener {
            when(it.itemId){
                R.id.confirm_add ->{
                    val currentEnterText: String = entry_view.getText()
                    // A six-character entry is rejected with a toast; seven or more characters go
                    // to addCar.
                    if (currentEnterText.length < 7) {
                        Toast.makeText(this@LicensePlateEntryActivity, "请输入正确车牌号", Toast.LENGTH_SHORT).show()
                    } else {
                        addCar(currentEnterText)
                    }
                }
            }
            // Returning true marks every menu click as handled, including ids other than
            // confirm_add.
            return@setOnMenuItemClickListener true
        }
    }

    private fun addCar(licensePlate: String){
        showProgressBar()
        val request = AddCarRequest(licensePlate)
        addToCompositeDisposable(ApiService.api<Api>()
            .addCar(request)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({

            },{
                hideProgressBar()
                it?.let {
                    Toast.makeText(this,it.message, Toast.LENGTH_SHORT).show()
                }
            },{
                finish()
                hideProgressBar()
            }
            )
        )
    }

    fun testAdd(licensePlate: String){
        // The plate is appended even if it is already present. The whole list is then serialised
        // back into licensePlateString, and the same JSON is posted to LicensePlateData before the
        // activity closes.
        licensePlateList.add(licensePlate)
        licensePlateString = Gson().toJson(licensePlateList)
        LicensePlateData.postValue(licensePlateString)
        finish()
    }
}
