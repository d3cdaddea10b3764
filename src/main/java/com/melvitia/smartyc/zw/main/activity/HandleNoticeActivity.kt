/*
 * Shows the handling notice for one matter, picked by the int extra under ID_KEY, and offers three
 * actions: apply online, consult, and video service. The view model supplies two LiveData results:
 * checkData toggles an entry to HandleInquiriesActivity, and handleNoticeData is split by notice
 * code into tab fragments on a ViewPager. Login state, user id and token are read from
 * preference-backed properties, and every login-gated action posts MESSAGE_LOGIN on RxBus when the
 * user is not logged in. The apply button checks the agreement only once a description fragment
 * has been built from loaded notice data.
 */
package com.melvitia.smartyc.zw.main.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.md5
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.activity.HandleInquiriesActivity
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.main.bean.Notice
import com.melvitia.smartyc.zw.main.bean.NoticeResult
import com.melvitia.smartyc.zw.main.fragment.HandleDescriptionFragment
import com.melvitia.smartyc.zw.main.fragment.HandleDownloadFragment
import com.melvitia.smartyc.zw.main.fragment.HandlePolicyFragment
import com.melvitia.smartyc.zw.main.fragment.HandleProcessFragment
import com.melvitia.smartyc.zw.main.model.HandleNoticeViewModel
import com.melvitia.smartyc.zw.main.repository.HandleNoticeRepository
import com.melvitia.smartyc.zw.main.repository.IHandleNoticeRepository
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HandleNoticeActivity : BaseActivity() {

    /**
     * Intent extra keys for callers: ID_KEY holds an int, while NAME_KEY, XIAO_DUO_KEY and
     * GOV_ID_KEY hold strings.
     */
    companion object {
        const val ID_KEY = "id_key"
        const val NAME_KEY = "name_key"
        const val XIAO_DUO_KEY = "xiao_duo_key"
        const val GOV_ID_KEY = "gov_id_key"
    }

    /**
     * These come from PropertyBySharedPref with the given defaults. gzid is sent as userId, is the
     * first part of the signed string, and is the account id in the consultation log.
     */
    private val gzid by PropertyBySharedPref(default = "0")
    private val account by PropertyBySharedPref(default = "0")
    private val isLogin by PropertyBySharedPref(default = false)
    private val accessToken by PropertyBySharedPref(default = "")

    /**
     * Set only when the loaded notices include a "desc" or "data" entry. While it is null, the
     * apply button opens the form without asking for the agreement checkbox.
     */
    private var handleDescriptionFragment: HandleDescriptionFragment? = null

    /**
     * Scoped to this activity through ViewModelProviders. The factory receives
     * HandleNoticeRepository as the IHandleNoticeRepository implementation.
     */
    private val handleNoticeViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(IHandleNoticeRepository::class.java, HandleNoticeRepository())
        ).get(HandleNoticeViewModel::class.java)
    }

    /**
     * fragmentList and titleList are parallel: the tab at index i shows fragmentList[i] titled
     * titleList[i]. They must always be appended together, or the adapter's getPageTitle would go
     * out of range.
     */
    private val fragmentList = ArrayList<BaseFragment>()

    private val titleList = ArrayList<String>()

    /**
     * Defaults to 0 when the extra is missing. The same value feeds checkMatterStatus,
     * getHandleNotice and the matterId parameter of the form URL.
     */
    private val id by lazy {
        intent.getIntExtra(ID_KEY, 0)
    }

    private val name by lazy {
        intent.getStringExtra(NAME_KEY)
    }

    private val xiaoduoUrl by lazy {
        intent.getStringExtra(XIAO_DUO_KEY)
    }

    private val govId by lazy {
        intent.getStringExtra(GOV_ID_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_notice)
        // Falls back to the fixed notice title when no name was passed or it is empty.
        title = if (name.isNullOrEmpty()) "办理须知" else name
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // open the form twice.
        RxView.clicks(findViewById<TextView>(R.id.independence_button))
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isLogin) {
                    // the same timestamp goes into the url and into the signature
                    val time = System.currentTimeMillis().toString()
                    if (handleDescriptionFragment == null) {
                        // The signature is md5 of gzid, then time, then the salt string,
                        // uppercased. For gzid "12" and time t, the input is "12" + t + salt, and
                        // the same t appears as time= in the URL.
                        val bundle = bundleOf(
                            "url_key" to "${Setting.baseUrl}dynamic-form-mobile/dist/#/?matterId=$id&userId=$gzid&userName=$account&time=$time&token=$accessToken&sign=${
                                (gzid + time + "SIGN_SALT_PLACEHOLDER").md5()
                                    .toUpperCase()
                            }"
                        )
                        val webIntent = Intent(this@HandleNoticeActivity, ZwWebViewActivity::class.java)
                        // bundleOf returns a nullable Bundle, so extras are attached only when one
                        // was built.
                        bundle?.let { webIntent.putExtras(it) }
                        startActivity(webIntent)
                    } else {
                        // Once a description tab exists, the form opens only if that fragment
                        // reports the agreement as ticked; otherwise a toast asks the user to tick
                        // it.
                        if (handleDescriptionFragment!!.isHandleNoticeCheck()) {
                            val bundle = bundleOf(
                                "url_key" to "${Setting.baseUrl}dynamic-form-mobile/dist/#/?matterId=$id&userId=$gzid&userName=$account&time=$time&token=$accessToken&sign=${
                                    (gzid + time + "SIGN_SALT_PLACEHOLDER").md5()
                                        .toUpperCase()
                                }"
                            )
                            val webIntent = Intent(this@HandleNoticeActivity, ZwWebViewActivity::class.java)
                            bundle?.let { webIntent.putExtras(it) }
                            startActivity(webIntent)
                        } else {
                            "请勾选我已阅读并同意《服务协议》、《免责申明》".toast()
                        }
                    }

                } else {
                    // Not logged in: the login request goes out as an RxBus message instead of
                    // opening the form.
                    RxBus.post(Message<String>(MESSAGE_LOGIN, ""))
                }
            }
        handleNoticeViewModel.run {
            checkData.observe(this@HandleNoticeActivity, object : StatusObserver<Any?>() {
                // A non-null result shows the existing-handle row and makes it open
                // HandleInquiriesActivity; a null result returns nothing from run, so the row is
                // hidden.
                override fun onChanged(t: Any?) {
                    t?.run {
                        findViewById<LinearLayout>(R.id.exist_handle_layout).visible()
                        RxView.clicks(findViewById<LinearLayout>(R.id.exist_handle_layout))
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                startActivity(Intent(this@HandleNoticeActivity, HandleInquiriesActivity::class.java))
                            }
                        return
                    }
                    findViewById<LinearLayout>(R.id.exist_handle_layout).gone()
                }
            })
            // Starts the status check whose result arrives through checkData above.
            checkMatterStatus(id)
            handleNoticeData.observe(this@HandleNoticeActivity, object : ProgressStatusObserver<NoticeResult?>() {
                override fun onChanged(t: NoticeResult?) {
                    t?.run {
                        // Two passes over notices: the first gathers every "desc" and "data" entry
                        // into one description tab, so it always comes first. The second adds the
                        // remaining tabs in server order. For example, codes [steps, desc, tables,
                        // data] give tabs description(desc+data), process, download.
                        val tempData = ArrayList<Notice>()
                        notices?.run {
                            forEach {
                                when (it.code) {
                                    "desc", "data" -> {
                                        tempData.add(it)
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                        // No description tab is created when no desc/data entries exist, which
                        // leaves handleDescriptionFragment null.
                        if (!tempData.isNullOrEmpty()) {
                            handleDescriptionFragment = HandleDescriptionFragment.newFragment(
                                this@HandleNoticeActivity.name.orEmpty(),
                                tempData
                            )
                            handleDescriptionFragment?.let { fragmentList.add(it) }
                            titleList.add("事项说明")

                        }
                        notices?.run {
                            forEach {
                                when (it.code) {
                                    "tables" -> {
                                        fragmentList.add(HandleDownloadFragment.newFragment(it))
                                        // The tab title comes from the notice's name via toString,
                                        // so a null name would show as the text "null".
                                        titleList.add(it.name.toString())
                                    }
                                    "steps" -> {
                                        fragmentList.add(HandleProcessFragment.newFragment(it))
                                        titleList.add(it.name.toString())
                                    }
                                    "policies" -> {
                                        fragmentList.add(HandlePolicyFragment.newFragment(it))
                                        titleList.add(it.name.toString())
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }

                        // offscreenPageLimit equals the page count, so the ViewPager keeps every
                        // page alive instead of recreating distant ones.
                        findViewById<ViewPager>(R.id.content_pager).adapter = NoticePagerAdapter(supportFragmentManager)
                        findViewById<ViewPager>(R.id.content_pager).offscreenPageLimit = fragmentList.size
                        findViewById<TabLayout>(R.id.handle_notice_tab_layout)
                            .setupWithViewPager(findViewById<ViewPager>(R.id.content_pager))
                        // A submissionType of "3" disables the apply button; any other value,
                        // including null, enables it.
                        findViewById<TextView>(R.id.independence_button).isEnabled = "3" != this@run.submissionType

                    }
                }
            })
            // Requests the notice data that the handleNoticeData observer turns into tabs.
            getHandleNotice(id)
        }

        RxView.clicks(findViewById<TextView>(R.id.consultation_button))
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //路由到咨询网页
                if (isLogin) {
                    // The consult page URL is fixed and does not depend on the matter.
                    val bundle = bundleOf("url_key" to "https://open.web.fuwugongshe.com/xiaohui/#/")
                    val webIntent = Intent(this@HandleNoticeActivity, ZwWebViewActivity::class.java)
                    bundle?.let { webIntent.putExtras(it) }
                    startActivity(webIntent)
                    // reuse the cached retrofit service or create and cache it
                    val zwApi = synchronized(ApiService.retrofitServiceCache) {
                        if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                            val service = ApiService.retrofit.create(ZwApi::class.java)
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] = service
                            service
                        } else {
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                        }
                    }
                    // Logs the consultation with govId, the constant 1 and gzid. The request runs
                    // on the io scheduler and its result is passed through HttpResultHandle; none
                    // of the three callbacks act on it.
                    zwApi
                        .addGovLog(GovConsultLog(govId, 1, userAccountId = gzid))
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle())
                        .subscribe({

                        }, {

                        }, {

                        })
                } else {
                    RxBus.post(Message<String>(MESSAGE_LOGIN, ""))
                }

            }
        // Unlike the other two buttons, the video button is not gated on login.
        RxView.clicks(findViewById<TextView>(R.id.artificial_button))
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //路由到视频接口
                if (govId.isNullOrEmpty()) {
                    val bundle = bundleOf(
                        VideoFirstActivity.XIAODUOURL to if (xiaoduoUrl.isNullOrEmpty()) {
                            "https://cvd.xiaoduoai.com/c?src=2119&key=XIAODUO_KEY_PLACEHOLDER&channel_id=3201"
                        } else {
                            xiaoduoUrl
                        }
                    )
                    val videoIntent = Intent(this@HandleNoticeActivity, VideoFirstActivity::class.java)
                    bundle?.let { videoIntent.putExtras(it) }
                    startActivity(videoIntent)
                } else {
                    val bundle = bundleOf(
                        VideoFirstActivity.XIAODUOURL to if (xiaoduoUrl.isNullOrEmpty()) {
                            "https://cvd.xiaoduoai.com/c?src=2119&key=XIAODUO_KEY_PLACEHOLDER&channel_id=3201"
                        } else {
                            xiaoduoUrl
                        },
                        VideoFirstActivity.GOVERNMENTID to govId
                    )
                    val videoIntent = Intent(this@HandleNoticeActivity, VideoFirstActivity::class.java)
                    bundle?.let { videoIntent.putExtras(it) }
                    startActivity(videoIntent)
                }
            }
    }

    /**
     * Reads the activity's lists directly. It is created each time notice data arrives, after both
     * lists have been filled.
     */
    inner class NoticePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int) = fragmentList[position]

        override fun getCount() = fragmentList.size

        override fun getPageTitle(position: Int) = titleList[position]
    }
}
