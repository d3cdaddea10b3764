/*
 * Lets the user pick a province, city and district from three chained spinners and saves the
 * choice through the user info view model. onCreate loads the top level with parent id 0.
 * Selecting in the first spinner loads the second, and selecting in the second loads the third,
 * each request keyed by the chosen parent's areaId. Every change clears the levels below it in the
 * shared id and name fields. The confirm button copies the ids into the request, and the observed
 * result stores the joined names before the screen closes.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.personal.bean.AreaResult
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult
import com.melvitia.smartyc.gz.personal.model.UserInfoViewModel
import com.melvitia.smartyc.gz.personal.repository.IUserInfoRepository
import com.melvitia.smartyc.gz.personal.repository.UserInfoRepository

import androidx.lifecycle.ViewModelProviders

import io.reactivex.schedulers.Schedulers

class ChoseMyLocationActivity : BaseActivity() {

    /**
     * Each list holds the areas currently shown by the matching spinner, and the listeners index
     * it by the selected position, so a list is replaced in the same callback that replaces that
     * spinner's adapter.
     */
    var locations1: MutableList<AreaResult> = mutableListOf()
    var locations2: MutableList<AreaResult> = mutableListOf()
    var locations3: MutableList<AreaResult> = mutableListOf()

    /**
     * Display names of the chosen levels, joined without a separator on save, so a province "A"
     * and city "B" with no district give "AB".
     */
    var str1:String? = ""
    var str2:String? = ""
    var str3:String? = ""

    /**
     * Chosen areaIds as text, copied into the request on confirm; an empty string marks a level
     * not yet chosen.
     */
    var province : String? = ""
    var city : String? = ""
    var district : String? = ""

    /**
     * Read and written through the PropertyBySharedPref delegate, with an empty string as the
     * default.
     */
    var areaFullName by PropertyBySharedPref(default = "")

    /**
     * Built lazily on the first confirm tap, with the factory supplying a UserInfoRepository for
     * the IUserInfoRepository type.
     */
    internal val userInfoViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(
            repositoryClass = IUserInfoRepository::class.java,
            repository = UserInfoRepository()
        )).get(UserInfoViewModel::class.java)
    }

    /**
     * One request object is reused across taps, and its three area fields are overwritten on each
     * tap.
     */
    internal var  modifyInfoRequest: ModifyInfoRequest = ModifyInfoRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_my_location)

        findViewById<TextView>(R.id.app_bar_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {

            modifyInfoRequest.province = province
            modifyInfoRequest.city = city
            modifyInfoRequest.district = district
            userInfoViewModel.modifyUserInfo(modifyInfoRequest )
            // One observer serves every tap: another one would get the last result at once.
            if (!userInfoViewModel.modifyInfoData.hasObservers()) userInfoViewModel.modifyInfoData.observe(this, object : ProgressStatusObserver<ModifyInfoResult>(progressText = getString(R.string.saving)) {
                override fun onChanged(t: ModifyInfoResult?) {
                    // The names are joined only after the save reports a result, so a failed save
                    // leaves the stored name unchanged.
                    areaFullName = str1 + str2 + str3
                    finish()
                }
            })
        }

        // Parent id 0 requests the top level, which fills the first spinner.
        getLocations(0, findViewById(R.id.spinner1))

        findViewById<Spinner>(R.id.spinner1).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                str1 = locations1!!.get(position).areaName
                province = locations1!!.get(position).areaId.toString()
                // The lower levels stay unset, and the districts list empty, until their own lists
                // report a selection.
                str2 = ""
                city = ""
                str3 = ""
                district = ""
                showSpinner(findViewById(R.id.spinner3), listOf())
                locations1?.get(position)?.areaId?.let { getLocations(it, findViewById(R.id.spinner2)) }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        findViewById<Spinner>(R.id.spinner2).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                str2 = locations2!!.get(position).areaName
                city = locations2!!.get(position).areaId.toString()
                // The district is cleared because the third spinner is about to be refilled for
                // the new city.
                str3 = ""
                district = ""
                locations2?.get(position)?.areaId?.let { getLocations(it, findViewById(R.id.spinner3)) }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        findViewById<Spinner>(R.id.spinner3).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {

                str3 = locations3!!.get(position).areaName
                district = locations3!!.get(position).areaId.toString()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }

    /**
     * Keeps the order of the areas but skips those with a null name; a null or empty list yields
     * an empty list.
     */
    private fun getArealNames(locations: List<AreaResult>?): List<String> {

        var list = mutableListOf<String>()

        locations?.forEach { item ->
            item.areaName?.let { list.add(it) }
        }
        return list
    }

    /**
     * Each call builds a new adapter; a null spinner leaves the screen unchanged.
     */
    private fun showSpinner(spinner: Spinner?, areals: List<String>) {

        var adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areals)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner?.let { spinner.adapter = adapter }
    }

    /**
     * Shows the progress bar and then requests the children of areaId. Via toMain, the request
     * runs on the io scheduler and delivers its result on the main thread. Both success and error
     * hide the bar again.
     */
    fun getLocations (areaId:Int, spinner: Spinner?) {

        Log.d("getLocations", "areaId:${areaId}spinner:${spinner?.id}")

        showProgressBar()

        ApiService.api<Api>()
            .getAreal(areaId = areaId.toString())
            ?.compose(HttpResultHandle.handle())
            .toMain(Schedulers.io())
            .subscribe({
                hideProgressBar()

                // The spinner's id decides which list and adapter the response replaces; a null
                // spinner or an unknown id only hides the progress bar.
                when (spinner?.id) {

                    R.id.spinner1 -> {
                        locations1 = it
                        showSpinner(spinner, getArealNames(it))
                    }

                    R.id.spinner2 -> {
                        locations2 = it
                        showSpinner(spinner, getArealNames(it))
                    }

                    R.id.spinner3 -> {
                        locations3 = it
                        showSpinner(spinner, getArealNames(it))
                    }
                }
            }, {
                hideProgressBar()
                // The error reaches HttpErrorHandle only when it carries a message.
                it.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            })

    }
}
