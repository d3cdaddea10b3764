package com.melvitia.smartyc.gz.exhibition.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionResult

/**
 *   @desc :   贤博会M层接口
 */
interface IExhibitionRepository : IRepository {

    //入口数据
    fun getExhibitionList(exhibitionData: StatusLiveData<ExhibitionResult>)

    //详情数据
    fun getExhibitionDetail(id : Int, exhibitionDetailData: StatusLiveData<Exhibition>)


}
