/*
 * Lists feedback records fetched page by page from ZwApi and lets the user search them, open one
 * in a web view, or select several and export their files to the device's public Downloads folder.
 * The same class runs in three modes chosen by intent extras: normal, search (own header, saved
 * keyword history, no automatic load) and filter results. onCreate wires every view, and onResume
 * triggers the RecyclerLayout refresh, whose handler sets request.pageNo to 1 and replaces list,
 * while load-more appends the next page. list holds the loaded rows and listChose the selected
 * ones; reset and showChoice keep the export bar and the select-all label in step with them. The
 * shared request object carries filters, keyword and page number into every list call.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.hideInput
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.DownloadHandle
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.corelib.widget.CommonStringItemBinder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.Notice
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.schedulers.Schedulers
import java.io.File

class MinqingfankuiActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minqingfankui)
        // The filter lists come from lazily read intent extras; when an extra is missing the
        // getter gives null, and the matching request field stays null.
        request.domains = domainsChoices?.toMutableList()
        request.types = typeChioces?.toMutableList()
        request.statuses = statusChioes?.toMutableList()

        findViewById<TextView>(R.id.tv_activity_title).text = "民情列表"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }

        if (canExported) {
            findViewById<TextView>(R.id.tv_daochu).visible()
        } else {
            findViewById<TextView>(R.id.tv_daochu).gone()
        }

        if (canInserted) {
            findViewById<TextView>(R.id.tv_xinzeng).visible()
        } else {
            findViewById<TextView>(R.id.tv_xinzeng).gone()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // Opens a second instance of this same activity in search mode. It passes canExported
            // along but not canInserted, so that instance reads canInserted as false.
            val bundle = bundleOf(SEARCH_TAG to true, canExported_tag to canExported)
            val intent = Intent(this@MinqingfankuiActivity, MinqingfankuiActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            this@MinqingfankuiActivity.startActivity(intent)
        }

        findViewById<ImageView>(R.id.iv_shaixuan).setOnClickListener {
            val bundle = bundleOf(canExported_tag to canExported)
            // The filter screen gets only the export permission flag; whatever it sends back
            // arrives through its own intent, not through this one.
            val intent = Intent(this@MinqingfankuiActivity, ShaixuanActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            this@MinqingfankuiActivity.startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_daochu).setOnClickListener {
            // Export takes two steps. This button only switches the list into selection mode by
            // setting isShowChose on every row and showing the rl_all bar; the downloads start
            // from tv_daochu_xiao.
            if (list.size == 0) {
                "暂无可导出数据".toast()
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tv_daochu).gone()
            findViewById<RelativeLayout>(R.id.rl_all).visible()
            list.forEach {
                it.isShowChose = true
            }
            findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())

        }

        findViewById<TextView>(R.id.tv_xinzeng).setOnClickListener {
            startActivity(Intent(this@MinqingfankuiActivity, MinqingWebViewActivity::class.java))
        }

        // number of finished downloads in the current export
        var downloadIndex = 0
        // downloadIndex lives in onCreate's scope, so every click on this button shares it. A
        // non-zero value means an export is still running, and a new click is refused by the check
        // below.
        findViewById<TextView>(R.id.tv_daochu_xiao).setOnClickListener {
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        if (listChose.isEmpty()) {
                            "没有文件需要导出".toast()
                            return@subscribe
                        }
                        if (downloadIndex > 0) {
                            "正在导出中，请稍后".toast()
                            return@subscribe
                        }
                        showProgressBar(false, "正在导出中...")
                        // total is fixed at click time, and listChose is not cleared until
                        // countFinished reaches total, so the forEach below sends exactly total
                        // requests.
                        val total = listChose.size
                        // Counts one finished item, downloaded or failed. After the last one every
                        // selection is cleared and the counter goes back to 0 so the next export
                        // starts fresh.
                        fun countFinished(doneText: String? = null) {
                            downloadIndex++
                            if (downloadIndex >= total) {
                                // The done message only shows when the last item to finish
                                // succeeded, because failure branches pass no text. Example: with
                                // 3 selected and finishing order ok, ok, fail, the counts go 1, 2,
                                // 3, and only the failure toast appears at the end.
                                doneText?.toast()
                                downloadIndex = 0
                                hideProgressBar()
                                // Selections are cleared but isShowChose stays set, so the list
                                // remains in selection mode after an export.
                                for (i in 0 until list.size) {
                                    list[i].isChose = false
                                }
                                listChose.clear()
                                findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                                showChoice()
                            }
                        }
                        // Each selected row takes two requests: minqingDownload returns the file
                        // URL and name, and FileApi then downloads that URL to a local path. Each
                        // success or error branch of either step calls countFinished once.
                        listChose.forEach { bean ->
                            ApiService.api<ZwApi>().minqingDownload(DownloadRequest(bean.feedbackId))
                                .toMain(Schedulers.io())
                                .compose(HttpResultHandle.handle())
                                .subscribe({ result ->
                                    var rootPath = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS
                                    // The file name is the last '/'-separated segment of the URL.
                                    // For example, a URL ending in /docs/report.pdf saves as
                                    // report.pdf in the Downloads directory. Rows whose URLs end
                                    // in the same name write to the same path.
                                    var filePath = result.url?.split("/")
                                    var path = rootPath + "/" + filePath?.last()
                                    Log.d("minqing_file", result.url ?: "")
                                    FileApiService.api<FileApi>()
                                        .download(result.url!!)
                                        .compose(DownloadHandle.handle(path, null, null))
                                        .toMain(Schedulers.single())
                                        .subscribe({
                                            //插入数据库
                                            insertMyFile(
                                                path,
                                                result.url!!,
                                                result.name,
                                                "民情反馈"
                                            )
                                            countFinished("下载完成，可在我的文件中查看")
                                        }, { e ->
                                            e.printStackTrace()
                                            "下载失败".toast()
                                            countFinished()
                                        }, {
                                        })
                                }, { e ->
                                    e.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                                    "导出失败".toast()
                                    countFinished()
                                }, {
                                })
                        }


                    } else {
                        "没有文件读写权限，请打开此权限".toast()
                    }
                }
        }

        // Leaving selection mode hides the check boxes but does not clear listChose or the rows'
        // isChose flags. showChoice only refreshes the label from whatever is still selected.
        findViewById<TextView>(R.id.tv_quxiao).setOnClickListener {
            for (i in 0 until list.size) {
                list[i].isShowChose = false
            }
            findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
            showChoice()
            findViewById<RelativeLayout>(R.id.rl_all).gone()
            findViewById<TextView>(R.id.tv_daochu).visible()
        }

        // listChose is rebuilt from scratch here instead of being toggled per row, so select-all
        // never leaves duplicates, and unchecking empties it.
        findViewById<CheckBox>(R.id.cb_quanxuan).setOnClickListener {
            listChose.clear()
            if (findViewById<CheckBox>(R.id.cb_quanxuan).isChecked) {
                listChose.addAll(list)
                for (i in 0 until list.size) {
                    list[i].isChose = true
                }
            } else {
                for (i in 0 until list.size) {
                    list[i].isChose = false
                }
            }
            findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
            showChoice()
        }

        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            // Clears the stored history as well as the visible list.
            searchMinqingHistoryJson = ""
            searchHistoryList.clear()
            findViewById<WrapRecyclerView>(R.id.recycle_history).setItems(searchHistoryList.toMutableList())
        }

        // In filter-result mode the new button and the search bar are hidden, and the title
        // changes.
        if (isShaixuan) {
            findViewById<TextView>(R.id.tv_activity_title).text = "筛选结果"
            findViewById<TextView>(R.id.tv_xinzeng).gone()
            findViewById<LinearLayout>(R.id.ll_search).gone()
        }

        // Search mode replaces the title bar with the keyword box and shows the saved history,
        // loaded from the stored JSON.
        if (isSearch) {
            findViewById<TextView>(R.id.tv_xinzeng).gone()
            findViewById<RelativeLayout>(R.id.rl_title).gone()
            findViewById<ImageView>(R.id.iv_shaixuan).gone()
            findViewById<TextView>(R.id.tv_search).gone()
            findViewById<EditText>(R.id.et_search).visible()
            findViewById<TextView>(R.id.tv_cancel).visible()
            findViewById<RelativeLayout>(R.id.rl_lishijilu).visible()
            // If the stored JSON cannot be parsed, the exception is printed and searchHistoryList
            // keeps its previous contents.
            try {
                searchHistoryList =
                    Gson().fromJson<ArrayList<String>>(searchMinqingHistoryJson, object : TypeToken<ArrayList<String>>() {}.type)
                findViewById<WrapRecyclerView>(R.id.recycle_history).setItems(searchHistoryList.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<RelativeLayout>(R.id.rl_lishijilu).setOnClickListener {
            Log.d("", "")
        }

        // Only the Enter key's ACTION_UP is handled and consumed by returning true. Every other
        // key event, including Enter's ACTION_DOWN, returns false, so the EditText processes it
        // normally.
        findViewById<EditText>(R.id.et_search).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    findViewById<EditText>(R.id.et_search).hideInput(this@MinqingfankuiActivity)
                    // Blank or whitespace-only input is ignored without a message. Otherwise the
                    // trimmed text is pushed to the history first and then searched.
                    if (findViewById<EditText>(R.id.et_search).text.trim().isNotEmpty()) {
                        val keyWord = findViewById<EditText>(R.id.et_search).text.trim().toString()
                        if (TextUtils.isEmpty(keyWord)) {
                            "请输入关键字".toast()
                            return@setOnKeyListener true
                        }
                        addHistory(keyWord)
                        search(keyWord)
                    }
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        val binder = CommonStringItemBinder(false)
        // Tapping a history entry fills the search box and searches it directly, without moving
        // the entry to the front of the history.
        binder.itemCheck = { t, pos ->
            findViewById<EditText>(R.id.et_search).setText(t)
            search(t)
        }
        findViewById<WrapRecyclerView>(R.id.recycle_history).register(String::class.java, binder)
        // isChose arrives already set by MinqingItemBinder. This callback mirrors it into
        // listChose and checks membership first, so a row is never added twice.
        itemBinder.itemClick = {
            if (it.isChose == true) {
                if (!listChose.contains(it)) {
                    listChose.add(it)
                }
            } else {
                if (listChose.contains(it)) {
                    listChose.remove(it)
                }
            }
            showChoice()
            if (findViewById<RelativeLayout>(R.id.rl_all).visibility == View.GONE) {
                // A tap opens the detail web view only while the export bar is hidden, so tapping
                // rows in selection mode just changes the selection.
                val bundle = bundleOf("feedbackId" to it.feedbackId)
                val intent = Intent(this@MinqingfankuiActivity, MinqingWebViewActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                this@MinqingfankuiActivity.startActivity(intent)
            }
        }
        findViewById<RecyclerLayout>(R.id.recycler_layout).register(MinqingfankuiResult::class.java, itemBinder)

        findViewById<RecyclerLayout>(R.id.recycler_layout).setOnRefresh { layout ->
            request.pageNo = 1
            addToCompositeDisposable(
                ApiService.api<ZwApi>().minqingList(request).toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        layout.finishRefresh()
                        // reset runs before list is replaced, so the old selection and the export
                        // bar go away together with the old rows.
                        reset()
                        list.clear()
                        if (it != null && it.rows?.isNotEmpty() == true) {
                            list.addAll(it.rows!!)
                        }
                        findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                    }, {
                        layout.finishRefresh()
                        it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                        // On error the list is emptied instead of keeping the stale rows.
                        list.clear()
                        findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                    }, {
                    })
            )
        }

        findViewById<RecyclerLayout>(R.id.recycler_layout).setOnLoadMore { layout, page ->
            request.pageNo = request.pageNo!! + 1
            addToCompositeDisposable(
                ApiService.api<ZwApi>().minqingList(request).toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        reset()
                        layout.finishLoadMore()
                        if (it != null && it.rows?.isNotEmpty() == true) {
                            list.addAll(it.rows!!)
                        }
                        // Every row, old and new, leaves selection mode after a page is added,
                        // which matches reset having emptied listChose.
                        list.forEach {
                            it.isShowChose = false
                            it.isChose = false
                        }
                        findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                    }, {
                        layout.finishLoadMore()
                        it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                        // Rolls back the page number so the next load-more asks for the same page
                        // again. For example, pageNo 2 becomes 3 for the request and goes back to
                        // 2 on failure.
                        request.pageNo = request.pageNo!! - 1
                        findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                    }, {
                    })
            )
        }
    }

    /**
     * Leaves selection mode: empties listChose, refreshes the select-all label, hides the export
     * bar and sets the export and new buttons from canExported and canInserted. The rows'
     * isShowChose and isChose flags are left as they are; callers reset them or replace the rows.
     */
    fun reset() {
        listChose.clear()
        showChoice()
        findViewById<RelativeLayout>(R.id.rl_all).gone()
        findViewById<TextView>(R.id.tv_daochu).visible()
        if (canExported) {
            findViewById<TextView>(R.id.tv_daochu).visible()
        } else {
            findViewById<TextView>(R.id.tv_daochu).gone()
        }
        if (canInserted) {
            findViewById<TextView>(R.id.tv_xinzeng).visible()
        } else {
            findViewById<TextView>(R.id.tv_xinzeng).gone()
        }
    }

    /**
     * The box is checked only when every loaded row is selected and at least one is. For example,
     * 4 of 4 gives checked, while 3 of 4 or 0 of 0 gives unchecked. Setting isChecked here does
     * not fire the click listener, which only reacts to user clicks.
     */
    fun showChoice() {
        findViewById<CheckBox>(R.id.cb_quanxuan).text = "全选(已选${listChose.size})"
        findViewById<CheckBox>(R.id.cb_quanxuan).isChecked = (listChose.size == list.size && listChose.size > 0)
    }

    /**
     * Refresh, load-more and search all share this object. The filters set in onCreate and the
     * keyword set by search stay in it, so later refreshes keep using the last keyword.
     */
    val request = MinqingListRequest()

    /**
     * Starts again from page 1 for the keyword and replaces list with the results. The history
     * panel is hidden only when results arrive; on error the list is emptied and the panel stays.
     */
    fun search(keyWord: String) {
        request.keywords = keyWord
        request.pageNo = 1
        addToCompositeDisposable(
            ApiService.api<ZwApi>().minqingList(request).toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    list.clear()
                    if (it != null && it.rows?.isNotEmpty() == true) {
                        list.addAll(it.rows!!)
                    }
                    findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                    findViewById<RelativeLayout>(R.id.rl_lishijilu).gone()
                }, {
                    it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
                    list.clear()
                    findViewById<RecyclerLayout>(R.id.recycler_layout).setItems(list.toMutableList())
                }, {
                })
        )
    }

    /**
     * The search history is kept as a JSON array of strings through PropertyBySharedPref, so it
     * outlives a single instance of this screen.
     */
    private var searchMinqingHistoryJson: String by PropertyBySharedPref(default = "")
    /**
     * Keeps entries unique and most recent first: adding "a" to the history [b, a] gives [a, b].
     * The list has no size limit and is saved in full on every call.
     */
    fun addHistory(keyWord: String) {
        if (searchHistoryList.contains(keyWord)) {
            searchHistoryList.remove(keyWord)
        }
        searchHistoryList.add(0, keyWord)
        searchMinqingHistoryJson = Gson().toJson(searchHistoryList)
        findViewById<WrapRecyclerView>(R.id.recycle_history).setItems(searchHistoryList.toMutableList())
    }

    /**
     * Lazy, so each extra is read on first access, which happens in onCreate once intent is
     * available.
     */
    val domainsChoices by lazy {
        intent.getIntegerArrayListExtra(MinqingfankuiActivity.DMAINSCHOICES)
    }
    val typeChioces by lazy {
        intent.getIntegerArrayListExtra(MinqingfankuiActivity.TYPECHIOCES)
    }
    val statusChioes by lazy {
        intent.getIntegerArrayListExtra(MinqingfankuiActivity.STATUSCHIOES)
    }
    private var searchHistoryList = ArrayList<String>()

    /**
     * Intent extra keys, read by the lazy properties below and passed by this screen to the
     * instances it starts.
     */
    companion object {
        val canExported_tag = "canExported"
        val canInserted_tag = "canInserted"
        val SHAIXUAN_TAG = "SHAIXUAN"
        val SEARCH_TAG = "SEARCH"
        val DMAINSCHOICES = "DMAINSCHOICES"
        val TYPECHIOCES = "TYPECHIOCES"
        val STATUSCHIOES = "STATUSCHIOES"
    }

    /**
     * Default false, so both the export and new buttons stay hidden unless the starter passes
     * true.
     */
    val canExported by lazy {
        intent.getBooleanExtra(canExported_tag, false)
    }

    val canInserted by lazy {
        intent.getBooleanExtra(canInserted_tag, false)
    }

    val isShaixuan by lazy {
        intent.getBooleanExtra(SHAIXUAN_TAG, false)
    }

    /**
     * The search-mode instance is started by tv_search with this flag set to true.
     */
    val isSearch by lazy {
        intent.getBooleanExtra(SEARCH_TAG, false)
    }

    /**
     * Shared binder whose itemClick is set in onCreate before it is registered with the recycler
     * layout.
     */
    val itemBinder = MinqingItemBinder()

    /**
     * list holds the server rows in display order. Each setItems call gets a fresh copy made by
     * toMutableList, so the adapter holds its own list instance.
     */
    var list = mutableListOf<MinqingfankuiResult>()
    /**
     * Holds the same row objects that are in list, found and removed by equality.
     */
    var listChose = mutableListOf<MinqingfankuiResult>()

    /**
     * Refreshes on every return to the screen, which also covers the first load. In search mode
     * nothing loads until a keyword is submitted, so search results are not replaced on resume.
     */
    override fun onResume() {
        super.onResume()
        if (!isSearch) {
            findViewById<RecyclerLayout>(R.id.recycler_layout).autoRefresh()
        }
    }

    /**
     * Records a downloaded file in the local MyDatabase file table with its size read from disk,
     * the current time in milliseconds, and a Notice JSON holding the name and URL. The DAO insert
     * happens inside map, so it runs as part of the subscribed chain rather than at the call, and
     * errors are only printed.
     */
    fun insertMyFile(path: String, url: String, businessFileName: String?, matterName: String?) {
        var len = File(path).length()
        addToCompositeDisposable(
            io.reactivex.Observable.just(
                MyFile(
                    0,
                    businessFileName,
                    matterName,
                    path,
                    url,
                    Gson().toJson(
                        Notice(
                            null,
                            null,
                            businessFileName,
                            null,
                            null,
                            url,
                            null,
                            url
                        )
                    ),
                    len.toDouble(),
                    System.currentTimeMillis()
                )
            )
                .map { MyDatabase.getInstance(this).getMyFileDao().insert(it) }
                .toMain(Schedulers.io())
                .subscribe({
                }, {
                    it.printStackTrace()
                }, {
                })
        )

    }
}
