/*
 * Declares three search operations: keywords for a Type, a search by type string and keyword, and
 * hot-search terms. As with the other repository interfaces, each method returns nothing and
 * delivers its result through the StatusLiveData passed in. The hot-search types are imported from
 * the zw package.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.main.bean.KeyWord
import com.melvitia.smartyc.gz.main.bean.SearchResult
import com.melvitia.smartyc.gz.main.bean.Type
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest

interface ISearchRepository : IRepository {
    /**
     * 根据type获取关键词
     */
    fun getKeyWords(
        type: Type,
        keyWordsData: StatusLiveData<List<KeyWord>>
    )

    /**
     * 搜索关键字
     */
    fun searchByKeyWords(
        type: String,
        keyWord: String,
        searchResultData: StatusLiveData<SearchResult>

    )

    /**
     * 搜索热词
     */
    fun getHotSearch(
        request: HotSearchListRequest,
        hotSearchData: StatusLiveData<List<HotSearch>>
    )
}
