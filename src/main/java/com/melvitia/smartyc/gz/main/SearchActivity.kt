/*
 * A search screen that shows a default fragment and, once the box holds non-blank text, a result
 * fragment added to the same container. Each edit with non-blank text goes to search(), which
 * creates the result fragment the first time and forwards later keywords to it. Clearing the box
 * removes that fragment, so the default one shows again. Pressing Enter saves the query to the
 * default fragment's history and, unless the type is service, opens a web page carrying the
 * encoded query and posts a consultation log.
 */
package com.melvitia.smartyc.gz.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.hideInput
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.fragment.SearchDefaultFragment
import com.melvitia.smartyc.gz.main.fragment.SearchResultFragment
import com.melvitia.smartyc.gz.widget.CleanEdittext
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key for one of the SEARCH_TYPE_* strings; the same literal is reused as the
         * result fragment's argument key.
         */
        const val SEARCH_TYPE_KEY = "search_type_key"
        const val SEARCH_TYPE_BUSINESS = "1"
        const val SEARCH_TYPE_SERVICE = "2"

        const val SEARCH_TYPE_ZHENGWU_BUSINESS = "3"
        /**
         * Extra key for a keyword to search as soon as the screen opens; read by keyWordFromHome.
         */
        const val SEARCH_WORD = "search_work"

    }


    /**
     * Null until the first non-blank search and set back to null when the box is cleared; search()
     * uses it to choose between creating and reusing.
     */
    private var searchResultFragment: SearchResultFragment? = null

    var searchtext: EditText? = null

    val searchDefaultFragment: SearchDefaultFragment by lazy {
        SearchDefaultFragment()
    }

    /**
     * Read once from the extras; null when absent, which selects the else hint and counts as
     * non-service on Enter.
     */
    val searchType: String? by lazy {
        this.intent?.extras?.getString(SEARCH_TYPE_KEY)
    }

    private val keyWordFromHome: String? by lazy {
        this.intent?.getStringExtra(SEARCH_WORD)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)


        //取消键关闭页面
        RxView.clicks(findViewById<TextView>(R.id.cancel_button)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                finish()
            }

        searchtext = findViewById<CleanEdittext>(R.id.search_edit_text)
        //按搜索类型设置hint内容
        findViewById<CleanEdittext>(R.id.search_edit_text).hint = when (searchType) {
            SEARCH_TYPE_BUSINESS -> "搜索您要办理的事儿"
            SEARCH_TYPE_SERVICE -> "搜索您想要的服务和资讯"
            else -> "搜索您要的政务事项"
        }


        //监听编辑框内容变化. 为空时自动移除ResultFragment
        addToCompositeDisposable(RxTextView.textChanges(findViewById<CleanEdittext>(R.id.search_edit_text)).subscribe {
            // Trimming makes whitespace-only text count as empty; if the fragment is not yet
            // added, it is neither removed nor forgotten, so the next search reuses it.
            if (it.trim().isEmpty()) {
                searchResultFragment?.apply {
                    if (!isAdded) {
                        return@subscribe
                    }
                    supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                    searchResultFragment = null
                }
            }
        })


        //添加默认fragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_layout, searchDefaultFragment).commitAllowingStateLoss()

//监听键盘事件
        findViewById<CleanEdittext>(R.id.search_edit_text).setOnKeyListener { v, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
//隐藏键盘
                findViewById<CleanEdittext>(R.id.search_edit_text).hideInput(this)
//若为空 不操作
                val searchText = findViewById<CleanEdittext>(R.id.search_edit_text).text
                if (searchText.trim().isNotEmpty()) {
                    //点击键盘搜索，将搜索词添加至历史记录
                    val text = searchText.trim().toString()
                    searchDefaultFragment.addHistory(text)
                    // Null, "1" and "3" all take this branch; only "2" stays on this screen.
                    if (searchType != SEARCH_TYPE_SERVICE) {
                        //打开咨询页面并记录咨询日志
                        var tmpUrl = "https://cvd.xiaoduoai.com/c?src=2119&key=YOUR_XIAODUO_KEY&channel_id=3201&immediatelySendMsg=" + Uri.encode(text)
                        tmpUrl += "&removeTopBar=true"
                        val intent = Intent(this, ZwWebViewActivity::class.java)
                        val bundle = bundleOf("url_key" to tmpUrl)
                        bundle?.let { intent.putExtras(it) }
                        this.startActivity(intent)
                        // The log result and any error are ignored, because the callbacks are
                        // empty.
                        addToCompositeDisposable(
                            ApiService.api<ZwApi>().addGovLog(GovConsultLog(type = 1, userAccountId = LoginLiveData.gzid, source = 5))
                                .toMain(Schedulers.io())
                                .compose(HttpResultHandle.handle())
                                .subscribe({}, {}, {})
                        )
                    }
                }

                return@setOnKeyListener true
            } else {

                return@setOnKeyListener false
            }
        }

        findViewById<CleanEdittext>(R.id.search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchText = findViewById<CleanEdittext>(R.id.search_edit_text).text
                // Runs on every edit, so each keystroke with non-blank text searches again; blank
                // text is handled by the textChanges subscription above.
                if (searchText.trim().isNotEmpty()) {
                    //进行搜索
                    search( searchText.trim().toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        if (!TextUtils.isEmpty(keyWordFromHome)) {
            // Passing true also puts the keyword into the box.
            search( keyWordFromHome!!,true )
        }
    }


    // 显示keyWord的搜索结果, 首次搜索时创建结果fragment
    fun  search(keyWord: String,isShowTextView :Boolean? =null) {
        // setText fires the text watcher, which calls search first and creates the fragment. The
        // outer call then finds searchResultFragment already set and forwards the keyword only if
        // that fragment is added.
        if(isShowTextView==true){
            findViewById<CleanEdittext>(R.id.search_edit_text).setText(keyWord)
        }
        val result = searchResultFragment
        if (result != null) {
//替换关键词
            if (!result.isAdded) {
                return
            }
            result.search(keyWord)
        } else {
//创建搜索fragment
            val fragment = SearchResultFragment().apply {
                // The first keyword reaches the fragment only through these arguments; later ones
                // go through result.search.
                arguments = bundleOf("key_word_key" to keyWord, "search_type_key" to searchType)
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_layout, fragment).commitAllowingStateLoss()
            searchResultFragment = fragment
        }
    }
}
