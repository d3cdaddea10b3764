/*
 * Shows the idle state of a search screen: a saved search-history list and a flow of tappable
 * keyword or hot-search tags, both picked by a type code read from the hosting SearchActivity.
 * onViewCreated reads that code, loads the matching history JSON from shared preferences into
 * searchHistoryList and the recycler view, wires the clear button, then observes the view model's
 * LiveData and fires the request for that type. addHistory and clearHistory change the same
 * in-memory list and write it back to the preference for the current type, so type must be set in
 * onViewCreated before either is called. A tag tap either passes its text to the activity's search
 * or routes to a target through HotSearch.route.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.justcode.hxl.flowlayout.FlowLayout
import com.justcode.hxl.flowlayout.TagAdapter
import com.justcode.hxl.flowlayout.TagFlowLayout
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.widget.CommonStringItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.SearchActivity
import com.melvitia.smartyc.gz.main.bean.KeyWord
import com.melvitia.smartyc.gz.main.bean.Type
import com.melvitia.smartyc.gz.main.model.SearchViewModel
import com.melvitia.smartyc.gz.main.repository.ISearchRepository
import com.melvitia.smartyc.gz.main.repository.SearchRepository
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest
import com.melvitia.smartyc.zw.main.bean.HotSearchSkipRequest
import com.melvitia.smartyc.zw.main.bean.route
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_search_default.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The fragment's own state is the type code and one history list; everything else lives in shared
 * preferences or the view model.
 */
class SearchDefaultFragment : BaseFragment() {

    /**
     * Built lazily on first use, with a factory that binds ISearchRepository to a SearchRepository
     * instance, so the first observe call in onViewCreated creates it.
     */
    private val searchViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(ISearchRepository::class.java, SearchRepository())
        ).get(SearchViewModel::class.java)
    }

    override val layoutRes = R.layout.fragment_search_default

    /**
     * One preference-backed history per type: this one for "1", FUWU for "2", ZHENGWU for "3".
     * Each holds a JSON array of strings, and the empty default is read as "no history".
     */
    private var searchHistoryJson: String by PropertyBySharedPref(default = "")
    private var searchHistoryJsonFUWU: String by PropertyBySharedPref(default = "")
    private var searchHistoryJsonZHENGWU: String by PropertyBySharedPref(default = "")
    /**
     * Shared by loading, adding and clearing; loading replaces the whole object with the one Gson
     * returns.
     */
    private var searchHistoryList = ArrayList<String>()
    /**
     * Only "1", "2" and "3" are handled; with any other value no branch runs, so no history is
     * loaded, no tags are requested, and addHistory and clearHistory update the list without
     * saving it.
     */
    var type = "0"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SearchActivity).searchType?.let { type = it }

        // Tapping a history row only copies its text into the activity's search box; it does not
        // start a search.
        val commonStringItemBinder = CommonStringItemBinder(false).apply {
            itemCheck = { item, position ->
                (activity as? SearchActivity)?.searchtext?.setText(item)
            }
        }

        search_history_recycler_view.register(String::class.java, commonStringItemBinder)
        // Type "1" reads searchHistoryJson; for example the stored text ["a","b"] becomes the list
        // [a, b] and two rows.
        if (type == "1") {
            if (searchHistoryJson.isEmpty()) {
                search_history_history.gone()
            } else {
                search_history_history.visible()
                // If the JSON cannot be parsed, the section is hidden and searchHistoryList keeps
                // its earlier contents.
                try {
                    searchHistoryList = Gson().fromJson(
                        searchHistoryJson,
                        object : TypeToken<ArrayList<String>>() {}.type
                    )

                    // A copy is handed to the recycler view, so later edits to searchHistoryList
                    // show only after the next setItems call.
                    search_history_recycler_view.setItems(searchHistoryList.toMutableList())
                } catch (e: Exception) {
                    search_history_history.gone()
                }
            }
        }

        // Same load as above, but from the FUWU preference for type "2".
        if (type == "2") {
            if (searchHistoryJsonFUWU.isEmpty()) {
                search_history_history.gone()
            } else {
                search_history_history.visible()
                try {
                    searchHistoryList = Gson().fromJson(
                        searchHistoryJsonFUWU,
                        object : TypeToken<ArrayList<String>>() {}.type
                    )

                    search_history_recycler_view.setItems(searchHistoryList.toMutableList())
                } catch (e: Exception) {
                    search_history_history.gone()
                }
            }
        }

        // Same load again, from the ZHENGWU preference for type "3".
        if (type == "3") {
            if (searchHistoryJsonZHENGWU.isEmpty()) {
                search_history_history.gone()
            } else {
                search_history_history.visible()
                try {
                    searchHistoryList = Gson().fromJson(
                        searchHistoryJsonZHENGWU,
                        object : TypeToken<ArrayList<String>>() {}.type
                    )

                    search_history_recycler_view.setItems(searchHistoryList.toMutableList())
                } catch (e: Exception) {
                    search_history_history.gone()
                }
            }
        }

        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // quick double tap clears only once.
        RxView.clicks(clear_history_button)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                clearHistory()
            })

        if (type == "1") {
            // For type "1" the tags come from hot searches requested with a default
            // HotSearchListRequest.
            searchViewModel.hotSearchData.observe(viewLifecycleOwner, object : StatusObserver<List<HotSearch>>() {
                override fun onChanged(t: List<HotSearch>?) {
                    t?.let {
                        // Each emission builds a new adapter and listener, so the tags always
                        // reflect the latest list.
                        key_word_layout.setAdapter(object :
                            TagAdapter<HotSearch>(it) {
                            override fun getView(parent: FlowLayout, position: Int, t: HotSearch?): View {
                                // Each tag is inflated from layout_key_word_item, which is cast to
                                // TextView and shows the hot search's name.
                                return (LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_key_word_item, parent, false) as TextView).apply {
                                    text = t?.name
                                }
                            }
                        })

                        key_word_layout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                                //跳转
                                val hotSearch = t!![position];
                                // A hotSearchType of 4 runs a plain keyword search with the item's
                                // name; every other value, null included, goes to route with the
                                // ids of the item and the current login state.
                                if (hotSearch.hotSearchType!=null&&hotSearch.hotSearchType==4   ){

                                    (activity as? SearchActivity)?.let {
                                        val key = t[position].name
                                        key?.let {keyT->
                                            it.search(keyT, true) }
                                    }


                                }else{
                                    hotSearch.route(
                                        getContext()!!,
                                        HotSearchSkipRequest(
                                            hotSearch.hotSearchType, hotSearch.governmentId, hotSearch.matterId,
                                            hotSearch.serviceTypeId, hotSearch.servicesId
                                        ),
                                        LoginLiveData.isLogin
                                    )

                                }

                                return true
                            }
                        })
                    }
                }
            })
            searchViewModel.getHotSearch(HotSearchListRequest())
        }

        // Type "2" observes two sources that write to the same key_word_layout, so whichever of
        // keyWordsData or hotSearchData emits last replaces the adapter and click listener of the
        // other.
        if (type == "2") {
            searchViewModel.keyWordsData.observe(viewLifecycleOwner, object : StatusObserver<List<KeyWord>>() {
                override fun onChanged(t: List<KeyWord>?) {
                    t?.let {
                        // Keyword tags show KeyWord.keyWord, and a tap always searches that text;
                        // a null keyWord makes the tap do nothing.
                        key_word_layout.setAdapter(object : TagAdapter<KeyWord>(it) {
                            override fun getView(parent: FlowLayout, position: Int, t: KeyWord?): View {
                                return (LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_key_word_item, parent, false) as TextView).apply {
                                    text = t?.keyWord
                                }
                            }
                        })

                        key_word_layout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                                (activity as? SearchActivity)?.let {
                                    val key = t!![position].keyWord
                                    key?.let { keyT -> it.search(keyT, true) }
                                }
                                return true
                            }
                        })
                    }
                }
            })
            // Requests keywords for this type, which is "2" here.
            searchViewModel.getKeyWords(Type(type))

            // Same hot-search handling as type "1", but fed by the "service" request below.
            searchViewModel.hotSearchData.observe(viewLifecycleOwner, object : StatusObserver<List<HotSearch>>() {
                override fun onChanged(t: List<HotSearch>?) {
                    t?.let {
                        key_word_layout.setAdapter(object :
                            TagAdapter<HotSearch>(it) {
                            override fun getView(parent: FlowLayout, position: Int, t: HotSearch?): View {
                                return (LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_key_word_item, parent, false) as TextView).apply {
                                    text = t?.name
                                }
                            }
                        })

                        key_word_layout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                                //跳转
                                val hotSearch = t!![position];
                                if (hotSearch.hotSearchType!=null&&hotSearch.hotSearchType==4   ){

                                    (activity as? SearchActivity)?.let {
                                        val key = t[position].name
                                        key?.let {keyT->
                                            it.search(keyT, true) }
                                    }


                                }else{
                                    hotSearch.route(
                                        getContext()!!,
                                        HotSearchSkipRequest(
                                            hotSearch.hotSearchType, hotSearch.governmentId, hotSearch.matterId,
                                            hotSearch.serviceTypeId, hotSearch.servicesId
                                        ),
                                        LoginLiveData.isLogin
                                    )

                                }
                                return true
                            }
                        })
                    }
                }
            })
            // The enter value "service" asks for the hot searches of the public-service section.
            searchViewModel.getHotSearch(HotSearchListRequest(enter = "service"))//公共服务
        }



        // Type "3" shows hot searches only, with no keyword list.
        if (type == "3") {
            searchViewModel.hotSearchData.observe(viewLifecycleOwner, object : StatusObserver<List<HotSearch>>() {
                override fun onChanged(t: List<HotSearch>?) {
                    t?.let {
                        key_word_layout.setAdapter(object : TagAdapter<HotSearch>(it) {
                            override fun getView(parent: FlowLayout, position: Int, t: HotSearch?): View {
                                return (LayoutInflater.from(getContext())
                                    .inflate(R.layout.layout_key_word_item, parent, false) as TextView).apply {
                                    text = t?.name
                                }
                            }
                        })

                        key_word_layout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                                //跳转
                                val hotSearch = t!![position];
                                if (hotSearch.hotSearchType!=null&&hotSearch.hotSearchType==4   ){

                                    (activity as? SearchActivity)?.let {
                                        val key = t[position].name
                                        key?.let {keyT->
                                            it.search(keyT, true) }
                                    }


                                }else{
                                    hotSearch.route(
                                        getContext()!!,
                                        HotSearchSkipRequest(
                                            hotSearch.hotSearchType, hotSearch.governmentId, hotSearch.matterId,
                                            hotSearch.serviceTypeId, hotSearch.servicesId
                                        ),
                                        LoginLiveData.isLogin
                                    )

                                }
                                return true
                            }
                        })
                    }
                }
            })
            // The enter value "gov" asks for the hot searches of the government-affairs section.
            searchViewModel.getHotSearch(HotSearchListRequest(enter = "gov"))//政务

        }
    }

    /**
     * Empties the shared list, refreshes the rows and hides the section before clearing the stored
     * JSON.
     */
    private fun clearHistory() {
        searchHistoryList.clear()
        search_history_recycler_view.setItems(searchHistoryList.toMutableList())
        search_history_history.gone()
        if (type == "1") {
            // Storing an empty string makes the next onViewCreated hide the history for this type.
            searchHistoryJson = ""
        }
        if (type == "2") {
            searchHistoryJsonFUWU = ""
        }
        if (type == "3") {
            searchHistoryJsonZHENGWU = ""
        }
    }

    /**
     * Moves a repeated entry to the front rather than adding it twice: [b, a] plus "a" gives [a,
     * b], then "c" gives [c, a, b]. The list has no size cap here.
     */
    fun addHistory(history: String) {
        try {
            // Shows the section again if it was hidden by an empty history or a clear.
            if (search_history_history.visibility == View.GONE)
                search_history_history.visible()
            if (searchHistoryList.contains(history)) {
                searchHistoryList.remove(history)
            }
            searchHistoryList.add(0, history)
            // The list is saved as JSON to the preference for the current type, then copied to the
            // recycler view; both steps happen only for types "1" to "3".
            if (type == "1") {
                searchHistoryJson = Gson().toJson(searchHistoryList)
                search_history_recycler_view.setItems(searchHistoryList.toMutableList())
            }
            if (type == "2") {
                searchHistoryJsonFUWU = Gson().toJson(searchHistoryList)
                search_history_recycler_view.setItems(searchHistoryList.toMutableList())
            }
            if (type == "3") {
                searchHistoryJsonZHENGWU = Gson().toJson(searchHistoryList)
                search_history_recycler_view.setItems(searchHistoryList.toMutableList())
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed; the in-memory list may already hold the new
            // entry even when saving or display did not run.
            e.printStackTrace()
        }
    }
}
