/*
 * Shows search results for a keyword as one mixed list of section headers and item rows, built
 * from SearchViewModel queries. onViewCreated reads the keyword and search type from the
 * arguments, registers an item binder for each row class, attaches the result observer and starts
 * the first query; pull-to-refresh and search() send later queries. Each SearchResult is flattened
 * into itemList, with a String header before each non-empty section, and searchType decides which
 * sections appear. Keyword clicks feed the search history of the hosting SearchActivity, and smart
 * consultation clicks open a web page built from the xiaoduo fields, which each result may update.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.adater.SearchResultGovernmentAffairsItemBinder
import com.melvitia.smartyc.gz.main.adater.SearchResultRecommendItemBinder
import com.melvitia.smartyc.gz.main.adater.SearchResultServiceItemBinder
import com.melvitia.smartyc.gz.main.adater.SearchResultTypeItemBinder
import com.melvitia.smartyc.gz.main.adater.XiaoduoZhinengItemBinder
import com.melvitia.smartyc.gz.main.bean.SearchResult
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.quchufeishangyeyonghu
import com.melvitia.smartyc.gz.main.bean.XiaoduoName
import com.melvitia.smartyc.gz.main.model.SearchViewModel
import com.melvitia.smartyc.gz.main.repository.ISearchRepository
import com.melvitia.smartyc.gz.main.repository.SearchRepository
import com.melvitia.smartyc.gz.news.adapter.NewsItemBinder
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.main.bean.Recommend
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import kotlinx.android.synthetic.main.fragment_search_result.*

class SearchResultFragment : BaseFragment() {
    // Argument keys read in onViewCreated and by searchType; a caller puts them in the fragment's
    // arguments before it is shown.
    companion object{
        const val KEY_WORD_KEY = "key_word_key"
        const val SEARCH_TYPE_KEY = "search_type_key"
    }

    // Null until onViewCreated reads the argument; the refresh and the initial query send nothing
    // while it is null, and search() replaces it.
    private var keyWord: String? = null
    override val layoutRes: Int = R.layout.fragment_search_result

    // Built on first use with a SearchRepository behind the ISearchRepository interface, so one
    // model and its searchResultData serve every query from this fragment.
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this,RepositoryModelFactory(ISearchRepository::class.java,
            SearchRepository())
        )
            .get(SearchViewModel::class.java)
    }

    // Falls back to "1" when the arguments lack the key, but is null when there are no arguments;
    // null and any value other than "1", "2" or "3" take the last branch in onChanged. Queries
    // send "2" only for "2" and "1" for every other value, so "3" sends the same query as "1" and
    // differs only in layout.
    private val searchType: String? by lazy {
        arguments?.getString(SEARCH_TYPE_KEY,"1")
    }

    // Each keyword-aware binder takes keyWord when it is first accessed; onViewCreated touches
    // them only after assigning keyWord, so they receive the argument value.
    private val xiaoduoItemBinder: XiaoduoZhinengItemBinder by lazy {
        XiaoduoZhinengItemBinder(keyWord)
    }
    private val searchResultGovernmentAffairsItemBinder: SearchResultGovernmentAffairsItemBinder
        by lazy {
            SearchResultGovernmentAffairsItemBinder(keyWord)
        }
    private val searchResultRecommendItemBinder: SearchResultRecommendItemBinder
        by lazy {
            SearchResultRecommendItemBinder(keyWord)
        }
    private val searchResultServiceItemBinder: SearchResultServiceItemBinder
        by lazy {
            SearchResultServiceItemBinder(keyWord)
        }
    // Renders the section headers, because it is registered for String.
    private val searchResultTypeItemBinder: SearchResultTypeItemBinder by lazy {
        SearchResultTypeItemBinder()
    }
    private val newsItemBinder: NewsItemBinder by lazy {
        NewsItemBinder(keyWord)
    }
    // Reused for every result: cleared, refilled and handed to setItems in onChanged.
    private val itemList = ArrayList<Any>()
    // Holds the services section of the type "1" layout until it is known to be non-empty.
    private val itemList0 = ArrayList<Any>()
    // Wrapped smart consultation entries of the latest result; cleared before each refill.
    private val xiaoduoList = ArrayList<XiaoduoName>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the binders below are first touched, because their lazy initializers
        // read keyWord.
        keyWord = arguments?.getString(KEY_WORD_KEY,null)
        // The whole result arrives in one response, so only pull-to-refresh is enabled.
        search_result_recycler_layout.refreshLayout.setEnableLoadMore(false)
        // Refresh repeats the query for the current keyWord, with the same type mapping as the
        // initial query.
        search_result_recycler_layout.setOnRefresh {
            keyWord?.let {key ->
                searchViewModel.searchByKeyWords(if(searchType=="2")"2" else "1",key)
            }
        }
        // Opens the smart consultation web page with the clicked question
        xiaoduoItemBinder.itemClick = {
            val url = "${xiaoduoUrl}?src=${xiaoduoSrc}&key=${
            xiaoduoKey}&channel_id=${xiaoduo_channel_id}&immediatelySendMsg=${Uri.encode(it)}&${removeTopBar}"
            val intent = Intent(context, ZwWebViewActivity::class.java)
            bundleOf("url_key" to url)?.let { bundle -> intent.putExtras(bundle) }
            startActivity(intent)
        }
        // Each keyword click on a result row is recorded through addHistory.
        xiaoduoItemBinder.keyWordItemClick = {
            addHistory(it)
        }
        newsItemBinder.keyWordItemClick = {
            addHistory(it)
        }
        searchResultServiceItemBinder.keyWordItemClick = {
            addHistory(it)
        }
        searchResultRecommendItemBinder.keyWordItemClick = {
            addHistory(it)
        }
        searchResultGovernmentAffairsItemBinder.keyWordItemClick = {
            addHistory(it)
        }
        // The argument from the header binder is ignored; the current keyWord is recorded instead,
        // and nothing when it is null.
        searchResultTypeItemBinder.keyWordItemClick = {
            keyWord?.let {
                addHistory(it)
            }
        }
        // Rows are matched to binders by runtime class: headers are Strings, smart consultation
        // entries are XiaoduoName, and the other rows keep their bean classes.
        search_result_recycler_layout.register(String::class.java,searchResultTypeItemBinder)
        search_result_recycler_layout.register(Business::class.java,searchResultGovernmentAffairsItemBinder)
        search_result_recycler_layout.register(Recommend::class.java,searchResultRecommendItemBinder)
        search_result_recycler_layout.register(Service::class.java,searchResultServiceItemBinder)
        search_result_recycler_layout.register(News::class.java,newsItemBinder)
        search_result_recycler_layout.register(XiaoduoName::class.java,xiaoduoItemBinder)
        // Every response ends the refresh animation, as a failure in onError or as a success in
        // onChanged.
        searchViewModel.searchResultData.observe(this,object: StatusObserver<SearchResult>() {
            override fun onError(error: Throwable) {
                super.onError(error)
                search_result_recycler_layout.finishRefresh(false)
            }
            override fun onChanged(t: SearchResult?) {
                // Refresh is marked successful even for a null result, which leaves the current
                // list unchanged.
                search_result_recycler_layout.finishRefresh(true)
                t?.let{
                    itemList.clear()
                    // Section order: "1" gives smart consultation, government affairs, services
                    // and recommendations; "2" gives only services; "3" gives the "1" sections
                    // without services; any other value gives smart consultation, government
                    // affairs, services and news. A section appears only when its list is non-null
                    // and non-empty.
                    when(searchType){
                        "1" -> {
                            t.smartList?.apply {
                                // Only the first smartParam entry is read, and each of its null
                                // fields keeps the previous value, so the consultation link always
                                // has every parameter.
                                smartParam?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoUrl = it[0]?.url ?: xiaoduoUrl
                                        xiaoduoSrc = it[0]?.src ?: xiaoduoSrc
                                        xiaoduo_channel_id =
                                            it[0]?.channel_id ?: xiaoduo_channel_id
                                        xiaoduoKey = it[0]?.key ?: xiaoduoKey
                                    }
                                }
                                resultList?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoList.clear()
                                        itemList.add("智能咨询")
                                        // Example: a resultList of three entries yields the header
                                        // plus three XiaoduoName rows, four rows in all.
                                        for(item in it){
                                            xiaoduoList.add(XiaoduoName(item))
                                        }
                                        itemList.addAll(xiaoduoList)
                                    }
                                }
                            }
                            t.businessList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("政务事项")
                                    itemList.addAll(it)
                                }
                            }
                            itemList0.clear()
                            t.servicesList?.let {
                                if(it.isNotEmpty()) {
                                    itemList0.clear()
                                    itemList0.add("便民服务")
                                    // The services list is copied into a mutable list and
                                    // quchufeishangyeyonghu is applied to the copy before the rows
                                    // are added.
                                    itemList0.addAll(it.toMutableList().quchufeishangyeyonghu())
                                }
                            }
                            // Placed after government affairs and before recommendations, so the
                            // services header stays directly above its rows.
                            if(itemList0.isNotEmpty())
                                itemList.addAll(itemList0)
                            t.recommendList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("相关推荐")
                                    itemList.addAll(it)
                                }
                            }
                        }
                        "2"  -> {
                            t.servicesList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("便民服务")
                                    itemList.addAll(it.toMutableList().quchufeishangyeyonghu())
                                }
                            }
                        }
                        "3"  -> {
                            t.smartList?.apply {
                                smartParam?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoUrl = it[0]?.url ?: xiaoduoUrl
                                        xiaoduoSrc = it[0]?.src ?: xiaoduoSrc
                                        xiaoduo_channel_id =
                                            it[0]?.channel_id ?: xiaoduo_channel_id
                                        xiaoduoKey = it[0]?.key ?: xiaoduoKey
                                    }
                                }
                                resultList?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoList.clear()
                                        itemList.add("智能咨询")
                                        for(item in it){
                                            xiaoduoList.add(XiaoduoName(item))
                                        }
                                        itemList.addAll(xiaoduoList)
                                    }
                                }
                            }
                            t.businessList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("政务事项")
                                    itemList.addAll(it)
                                }
                            }
                            t.recommendList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("相关推荐")
                                    itemList.addAll(it)
                                }
                            }
                        }
                        else -> {
                            t.smartList?.apply {
                                smartParam?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoUrl = it[0]?.url ?: xiaoduoUrl
                                        xiaoduoSrc = it[0]?.src ?: xiaoduoSrc
                                        xiaoduo_channel_id =
                                            it[0]?.channel_id ?: xiaoduo_channel_id
                                        xiaoduoKey = it[0]?.key ?: xiaoduoKey
                                    }
                                }
                                resultList?.let {
                                    if(it.isNotEmpty()) {
                                        xiaoduoList.clear()
                                        itemList.add("智能咨询")
                                        for(item in it){
                                            xiaoduoList.add(XiaoduoName(item))
                                        }
                                        itemList.addAll(xiaoduoList)
                                    }
                                }
                            }
                            t.businessList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("政务事项")
                                    itemList.addAll(it)
                                }
                            }
                            t.servicesList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("便民服务")
                                    itemList.addAll(it.toMutableList().quchufeishangyeyonghu())
                                }
                            }
                            t.newsList?.let {
                                if(it.isNotEmpty()){
                                    itemList.add("看点咨询")
                                    itemList.addAll(it)
                                }
                            }
                        }
                    }
                    // The same itemList instance is passed each time, after being refilled.
                    search_result_recycler_layout.setItems(itemList)
                }
            }
        })
        // The initial query is sent only after the observer is attached.
        keyWord?.let {
            searchViewModel.searchByKeyWords(if(searchType=="2")"2" else "1",it)
        }
    }
    // Defaults for the smart consultation link built in xiaoduoItemBinder's click handler;
    // onChanged overwrites the first four from smartParam, and a click uses whatever values the
    // latest result left.
    var xiaoduoUrl = "https://cvd.xiaoduoai.com/c/index.html"
    var xiaoduoSrc = "YOUR_XIAODUO_SRC"
    var xiaoduo_channel_id = "YOUR_XIAODUO_CHANNEL_ID"
    var xiaoduoKey = "YOUR_XIAODUO_KEY"
    // Appended as the last query parameter of that link.
    var removeTopBar = "removeTopBar=true"

    // The cast throws if the host is not a SearchActivity or the fragment has no activity; the
    // exception is printed and the entry is not recorded.
    private fun addHistory(it: String) {
        try {
            (activity as SearchActivity).searchDefaultFragment.addHistory(it)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    // Stores the keyword so later refreshes and header clicks use it, then sends the query with
    // the same type mapping as onViewCreated.
    fun search(keyWord: String) {
        this.keyWord = keyWord
        searchViewModel.searchByKeyWords(if(searchType=="2")"2" else "1",keyWord)
    }

}
