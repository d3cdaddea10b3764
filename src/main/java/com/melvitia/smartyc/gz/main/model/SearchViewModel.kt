/*
 * Backs a search screen with three StatusLiveData holders: keywords, search results and hot
 * searches. Each is passed to its ISearchRepository call. The holders are lazy, so the functions
 * written above their declarations still get a holder, created on first use.
 */
package com.melvitia.smartyc.gz.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.KeyWord
import com.melvitia.smartyc.gz.main.bean.SearchResult
import com.melvitia.smartyc.gz.main.bean.Type
import com.melvitia.smartyc.gz.main.repository.ISearchRepository
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest

class SearchViewModel(val repository: ISearchRepository) :
    RepositoryViewModel<ISearchRepository>(repository) {
    fun getKeyWords(type: Type) {
        repository.getKeyWords(type, keyWordsData)
    }

    /**
     * This takes the type as a plain String, while getKeyWords takes a Type, so callers must
     * supply the String form themselves.
     */
    fun searchByKeyWords(type: String, keyWord: String) {
        repository.searchByKeyWords(type, keyWord, searchResultData)
    }

    val keyWordsData: StatusLiveData<List<KeyWord>> by lazy { StatusLiveData<List<KeyWord>>() }
    val searchResultData: StatusLiveData<SearchResult> by lazy { StatusLiveData<SearchResult>() }


    //热词搜索
    fun getHotSearch(request: HotSearchListRequest) {
        repository.getHotSearch(request, hotSearchData)
    }

    val hotSearchData: StatusLiveData<List<HotSearch>> by lazy { StatusLiveData<List<HotSearch>>() }
}
