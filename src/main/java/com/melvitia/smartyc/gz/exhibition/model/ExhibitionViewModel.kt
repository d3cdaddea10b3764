/*
 * Holds two lazily created StatusLiveData holders, one for the exhibition list and one for a
 * single exhibition, and hands each to the repository, which fills it.
 */
package com.melvitia.smartyc.gz.exhibition.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionResult
import com.melvitia.smartyc.gz.exhibition.repository.IExhibitionRepository

/**
 *   @desc : 贤博会模块  V层
 */
class ExhibitionViewModel(val repository: IExhibitionRepository) : RepositoryViewModel<IExhibitionRepository>(repository) {

    // 贤博会入口
    val exhibitionData: StatusLiveData<ExhibitionResult> by lazy { StatusLiveData<ExhibitionResult>() }

    /**
     * Passing exhibitionData creates it on first use, so the holder exists before the repository
     * writes to it.
     */
    fun getExhibitionList() = repository.getExhibitionList(exhibitionData)

    // 贤博会详情
    val exhibitionDetailsData: StatusLiveData<Exhibition> by lazy { StatusLiveData<Exhibition>() }

    /**
     * Detail results go into exhibitionDetailsData, kept apart from the list holder.
     */
    fun getExhibitionDetails(id : Int) = repository.getExhibitionDetail(id,exhibitionDetailsData)

}
