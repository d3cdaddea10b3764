/*
 * Declares the Retrofit endpoints behind the app's government-service screens: home and hot
 * search, matter handling and its details, face and real-name verification, public queue tickets,
 * reservations, public feedback, the message board, intermediary orders and industrial projects.
 * Each method maps to one HTTP call and returns an RxJava Observable of YcResult around the
 * response type. Retrofit's RxJava adapter sends no request until the Observable is subscribed.
 * Relative paths resolve against the base URL of the Retrofit instance that builds this interface.
 * Parameters with a default of Any() or an empty request object let callers omit the request body.
 */
package com.melvitia.smartyc.zw.http

import com.melvitia.smartyc.corelib.http.YcResult
import com.melvitia.smartyc.zw.encourager_dislike.PingjiaRequest
import com.melvitia.smartyc.zw.inquiries.bean.BusinessFile
import com.melvitia.smartyc.zw.inquiries.bean.Evaluated
import com.melvitia.smartyc.zw.inquiries.bean.Gongye100Shujudaochu
import com.melvitia.smartyc.zw.inquiries.bean.GongyeHongdian
import com.melvitia.smartyc.zw.inquiries.bean.GongyeListResult
import com.melvitia.smartyc.zw.inquiries.bean.GongyeMessage
import com.melvitia.smartyc.zw.inquiries.bean.GonyeListRequest
import com.melvitia.smartyc.zw.inquiries.bean.GonyeStatus
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetailsRequest
import com.melvitia.smartyc.zw.inquiries.bean.HandleRequest
import com.melvitia.smartyc.zw.main.bean.AllowQRData
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.bean.CategoryRequest
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.main.bean.Government
import com.melvitia.smartyc.zw.main.bean.GovernmentId
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import com.melvitia.smartyc.zw.main.bean.HomeData
import com.melvitia.smartyc.zw.main.bean.HomeDataRequest
import com.melvitia.smartyc.zw.main.bean.HotSearch
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest
import com.melvitia.smartyc.zw.main.bean.HotSearchSkipRequest
import com.melvitia.smartyc.zw.main.bean.HotSearchSkipResult
import com.melvitia.smartyc.zw.main.bean.IMtokenANDaccid
import com.melvitia.smartyc.zw.main.bean.IdRequest
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.MatterRequest
import com.melvitia.smartyc.zw.main.bean.NiceNameRequest
import com.melvitia.smartyc.zw.main.bean.NoticeRequest
import com.melvitia.smartyc.zw.main.bean.NoticeResult
import com.melvitia.smartyc.zw.main.bean.PaiduiData
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.bean.Recommend
import com.melvitia.smartyc.zw.main.bean.TargetBusiness
import com.melvitia.smartyc.zw.main.bean.UpdateQRResult
import com.melvitia.smartyc.zw.main.bean.UploadQRData
import com.melvitia.smartyc.zw.message_board.data.Comment
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest
import com.melvitia.smartyc.zw.message_board.data.FabuTucaoRequest
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageList
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageRequest
import com.melvitia.smartyc.zw.message_board.data.TucaoPinglunRequest
import com.melvitia.smartyc.zw.minqingfankui.DownloadRequest
import com.melvitia.smartyc.zw.minqingfankui.DownloadResult
import com.melvitia.smartyc.zw.minqingfankui.MinqingListRequest
import com.melvitia.smartyc.zw.minqingfankui.MinqingShaixuan
import com.melvitia.smartyc.zw.minqingfankui.MinqingStatus
import com.melvitia.smartyc.zw.minqingfankui.MinqingfankuiResult0
import com.melvitia.smartyc.zw.reservation.data.BusinessYuyue
import com.melvitia.smartyc.zw.reservation.data.CancleBusinessRequest
import com.melvitia.smartyc.zw.reservation.data.LijiquhaoQuest
import com.melvitia.smartyc.zw.reservation.data.LijiquhaoResult
import com.melvitia.smartyc.zw.reservation.data.YuyueBussinessTimeResult
import com.melvitia.smartyc.zw.reservation.data.YuyuequhaoRequest
import com.melvitia.smartyc.zw.reservation.data.YuyuequhaoResult
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiListResult
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.videoNow.VideoData
import com.melvitia.smartyc.zw.web.Verified
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieFuwuQurry
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieOrderResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ZwApi {
    /**
     * 获取首页数据
     */
    @POST("fwgs/api/app/free/matter/homeMatter")
    fun getHomeItem(@Body homeDataRequest: HomeDataRequest): Observable<YcResult<HomeData>>

    /**
     * 后台-获取热搜信息
     */
    @POST("fwgs/api/free/hotsearch/list")
    fun getHotSearch(@Body any: Any = Any()): Observable<YcResult<List<HotSearch>>>

    /**
     * 获取热搜列表
     * 热搜关键词设为空，或者手动搜索时使用
     */
    @POST("fwgs/api/free/hotsearch/list")
    fun hotSearchList(@Body request: HotSearchListRequest): Observable<YcResult<List<HotSearch>>>

    /**
     * 获取热搜跳转信息
     */
    @POST("fwgs/api/appHotSearch/get")
    fun appHotSearchGet(@Body request: HotSearchSkipRequest): Observable<YcResult<HotSearchSkipResult>>

    /**
     * 获取事项列表
     */
    @POST("fwgs/api/app/free/matter/getMatterList")
    fun getBusinessList(@Body businessRequest: BusinessRequest): Observable<YcResult<List<Government>>>

    /**
     * 昵称上传
     */
    @POST("api/im/user/info/update.json")
    fun nickName(@Body request: NiceNameRequest): Observable<YcResult<Any>>

    /**
     * 办理进度
     */
    @POST("fwgs/api/app/matter/getUserMatters")
    fun getHandList(@Body handleRequest: HandleRequest): Observable<YcResult<List<Handle>>>

    /**
     * 办理信息详情
     */
    @POST("fwgs/api/app/matter/getMatterDetail")
    fun getHandleDetails(@Body handleDetailsRequest: HandleDetailsRequest): Observable<YcResult<HandleDetails>>

    /**
     * 获取整合后的通知信息
     */
    @POST("fwgs/api/matter/notice/get/merge")
    fun getHandleNotice(@Body noticeRequest: NoticeRequest): Observable<YcResult<NoticeResult>>

    /**
     * 删除办理信息
     */
    @POST("fwgs/api/app/matter/delete")
    fun delete(@Body idRequest: IdRequest): Observable<YcResult<Any>>

    /**
     * 检验办理信息是否可删除
     */
    @POST("fwgs/api/app/matter/checkMatterStatus")
    fun checkMatterStatus(@Body matterRequest: MatterRequest): Observable<YcResult<Any>>

    /**
     * 人脸识别上传用户信息
     */
    @POST("fwgs/api/ocr/updateForApp")
    fun verifiedUpdate(@Body verified: Verified): Observable<YcResult<Any>>

    /**
     * 人脸识别查询结果
     */
    @GET("fwgs/api/ocr/ocrhtjcsmrz")
    fun verified(
        @Query("idCard") idCard: String,
        @Query("idName") idName: String,
        @Query("userItemId") userItemId: String?,
        @Query("busProId") busProId: String?
    ): Observable<YcResult<Verified>>

    /**
     * 本地验证通过再调用这个接口存数据到数据库
     */
    @GET("fwgs/api/ocr/input")
    fun verifiedInput(
        @Query("name") name: String,
        @Query("idCard") idCard: String,
        @Query("userItemId") userItemId: String?,
        @Query("busProId") busProId: String?
    ): Observable<YcResult<Verified>>

    /**
     * 用户实名认证
     */
    @POST("api/ocr/mine")
    fun userVerified(@Body userVerifiedRequest: UserVerifiedRequest): Observable<YcResult<Any>>

    /**
     * 业务帮办
     */
    @POST("fwgs/api/app/government/getGovernmentInfo")
    fun getGovernment(@Body businessRequest: BusinessRequest): Observable<YcResult<List<Government>>>

    /**
     * 获取政务统计信息
     */
    @POST("fwgs/api/app/government/getGovernmentStatisticsInfo")
    fun getGovernmentStatisticsInfo(@Body request: GovernmentId): Observable<YcResult<List<GovernmentStatisticsInfo>>>

    /**
     * 企业服务-获取推荐列表
     */
    @POST("fwgs/api/free/matterrecommend/list")
    fun getRecommend(@Body any: Any = Any()): Observable<YcResult<List<Recommend>>>

    /**
     * 发起评价
     */
    @POST("fwgs/api/app/matter/evaluate")
    fun evaluate(@Body evaluated: Evaluated): Observable<YcResult<Any>>

    /**
     * 提交评价
     */
    @POST("api/gov/comment/submit")
    fun pingjia(@Body request: PingjiaRequest): Observable<YcResult<Any>>

    /**
     * 详情获取业务材料收集单文件ID
     */
    @GET("fwgs/api/businessFile/worklisttemplatefile/{orderNumber}/{nodeNumber}?type=APP")
    fun worklisttemplatefile(
        @Path("orderNumber") orderNumber: String,
        @Path("nodeNumber") nodeNumber: String
    ): Observable<YcResult<List<BusinessFile>>>

    /**
     * 详情获取业务材料收集单文件
     */
    @GET("fwgs/api/businessFile/createOnePDF/{orderNumber}/{businessFileId}")
    fun createOnePDF(
        @Path("orderNumber") orderNumber: String,
        @Path("businessFileId") businessFileId: String
    ): Observable<YcResult<String>>

    /**
     * 添加政务跳转日志
     */
    @POST("fwgs/api/app/government/addGovConsultLog")
    fun addGovLog(@Body request: GovConsultLog): Observable<YcResult<Any>>

    /**
     * 获取直播视频
     */
    @GET("api/video/all")
    fun getVideo(): Observable<YcResult<List<VideoData>>>

    /**
     * 公共取号
     * (generate-5 or fill-6)
     */
    @POST("api/q/allowed/{key}")
    fun allowQR(
        @Path("key") key: String,
        @Body uploadQRData: UploadQRData = UploadQRData()
    ): Observable<YcResult<AllowQRData>>

    /**
     * 公共取号(recall-8 or cancel-9 or skip-10 or generate-20 or fill-21)
     */
    @POST("api/q/{status}/{key}")
    fun updateQRStatus(
        @Path("status") status: String,
        @Path("key") key: String,
        @Body uploadQRData: UploadQRData = UploadQRData()
    ): Observable<YcResult<UpdateQRResult>>

    /**
     * 公共取号(0-暂停 or 2-开启 or 4-灭灯 or 5-发取号 or 6-叫号 or 11-确认取号 or 12-确认叫号 or 13-召回指令 or 14-作废指令 or 16-跳过指令)
     */
    @POST("api/q/status/{key}")
    fun getQRStatus(@Path("key") key: String): Observable<YcResult<QRStatusResult>>

    /**
     * IM发起派对-参加派对
     */
    @POST("fwgs/api/im/chatroom/findAvailableRoom.json")
    fun getPainduiInfo(@Body request: LineupRequest): Observable<YcResult<PaiduiData>>

    /**
     * IM-退出派对
     */
    @POST("fwgs/api/im/chatroom/exitLine.json")
    fun canclePaidui(@Body request: LineupRequest): Observable<YcResult<Any>>

    /**
     * IM获取accid、token
     */
    @POST("api/im/user/token/refresh.json")
    fun getIMTokenAndAccid(): Observable<YcResult<IMtokenANDaccid>>

    /**
     * 获取指定对象类型的业务信息
     */
    @GET("api/free/business/getBusinessGroupByTarget")
    fun getTargetBusiness(): Observable<YcResult<TargetBusiness>>

    /**
     * 预约办理取号
     */
    @POST("api/user/gov/reserve/getReservedNo")
    fun yuyuequhao(@Body request: YuyuequhaoRequest): Observable<YcResult<YuyuequhaoResult>>

    /**
     * 立即取号
     */
    @POST("api/user/gov/reserve/getTakeno")
    fun lijiquhao(@Body request: LijiquhaoQuest): Observable<YcResult<LijiquhaoResult>>

    /**
     * 根据当前日期向后顺延获取可预约业务当日起可预约的天数
     */
    @POST("api/user/gov/reserve/date")
    fun getYuyueDate(): Observable<YcResult<List<String>>>

    /**
     * 获取指定日期预约可办理业务信息(获取可办理业务列表)
     */
    @POST("api/user/gov/reserve/busiList")
    fun getYuyueBusinessList(): Observable<YcResult<List<BusinessYuyue>>>

    /**
     * 获取指定日期预约可办理业务信息(获取可预约时间段)
     */
    @GET("api/user/gov/reserve/time")
    fun getYuyueTime(
        @Query("matterId") businessId: String?,
        @Query("date") date: String?
    ): Observable<YcResult<List<YuyueBussinessTimeResult>>>

    /**
     * 获取办理预约队列
     */
    @POST("api/user/gov/reserve/getQueueInfo")
    fun getYuyuePaiduiList(
        @Query("pageNum") pageNum: String?,
        @Query("pageSize") pageSize: String?,
        @Query("pastDue") pastDue: String
    ): Observable<YcResult<YuyuePaiduiListResult>>

    /**
     * 取消业务预约
     */
    @GET("api/user/gov/reserve/cancel/{id}")
    fun cancleBusiness(@Path("id") id: String?): Observable<YcResult<Any>>

    /**
     * 用户主动取消预约办理请求
     */
    @POST("api/user/gov/reserve/updateReserve")
    fun cancleBusiness(@Body request: CancleBusinessRequest): Observable<YcResult<Any>>

    /**
     * 民情调度列表
     */
    @POST("fwgs/api/public/feedback/pageList")
    fun minqingList(@Body request: MinqingListRequest): Observable<YcResult<MinqingfankuiResult0>>

    /**
     * 民情状态查询（个数）
     */
    @POST("fwgs/api/public/status/query")
    fun minqingGerenStatus(@Body any: Any = Any()): Observable<YcResult<MinqingStatus>>

    /**
     * 民情状态查询（首页）
     */
    @POST("fwgs/api/public/home/query")
    fun minqingHomeStatus(@Body any: Any = Any()): Observable<YcResult<MinqingStatus>>

    /**
     * 民情-获取筛选项(多乡镇)
     */
    @POST("fwgs/api/public/const/forQuery")
    fun minqingShaixuan(@Body any: Any = Any()): Observable<YcResult<MinqingShaixuan>>

    /**
     * 导出数据
     */
    @POST("fwgs/api/public/feedback/download")
    fun minqingDownload(@Body request: DownloadRequest): Observable<YcResult<DownloadResult>>

    /**
     * 民意吐槽列表
     */
    @POST("api/gz/forum/noteList.json")
    fun getTucaoMessageList(@Body request: TucaoMessageRequest): Observable<YcResult<TucaoMessageList>>

    /**
     * 民意吐槽点赞
     */
    @POST("api/gz/forum/thumbsUp.json")
    fun dianzan(@Body request: DianzanRequest): Observable<YcResult<Any>>

    /**
     * 民意吐槽评论
     */
    @POST("api/gz/forum/comment.json")
    fun tucaoPinglun(@Body request: TucaoPinglunRequest): Observable<YcResult<Comment>>

    /**
     * 民意吐槽发布
     */
    @POST("api/gz/forum/publish.json")
    fun fabuTucao(@Body request: FabuTucaoRequest): Observable<YcResult<Any>>

    /**
     * 政务中介服务-获取中介服务业务列表
     */
    @POST("fwgs/api/free/categoryhot/{categoryType}/list")
    fun getCategoryHot2Home(
        @Path("categoryType") categoryType: String,
        @Body any: CategoryRequest = CategoryRequest()
    ): Observable<YcResult<List<Category>>>

    /**
     * 政务中介服务-获取中介服务业务列表
     */
    @GET("fwgs/api/free/categoryhot/{categoryType}/list")
    fun getCategoryHot(@Path("categoryType") categoryType: String): Observable<YcResult<List<Category>>>

    /**
     * 政务中介服务-创建中介服务订单
     */
    @POST("api/free/buinessOrder/create")
    fun zhongjieCreatOrder(@Body request: ZhongjieCreatOrderRequest): Observable<YcResult<ZhongjieOrderResult>>

    /**
     * 政务中介服务-查询中介服务详情
     */
    @GET("api/free/buinessOrder/get/{orderNum}")
    fun querryZhongjie(@Path("orderNum") orderNum: String): Observable<YcResult<ZhongjieFuwuQurry>>

    /**
     * 政务中介服务-检验中介服务订单状态
     */
    @GET("/api/free/check/order/status/{orderNum}")
    fun querryOrderStatus(@Path("orderNum") orderNum: String): Observable<YcResult<Any>>

    /**
     * 政务中介服务-获取分类列表
     */
    @POST("fwgs/api/free/category/{categoryType}/list")
    fun getCategoryType(
        @Body any: Any = Any(),
        @Path("categoryType") categoryType: String
    ): Observable<YcResult<List<Category>>>

    /**
     * 政务中介服务-根据类型ID获取分类列表
     */
    @POST("fwgs/api/free/category/{categoryType}/appall")
    fun getCategoryList(
        @Path("categoryType") categoryType: String,
        @Body any: CategoryRequest = CategoryRequest()
    ): Observable<YcResult<List<Category>>>

    /**
     * 是否有法务权限
     */
    @POST("fwgs/api/user/matter/worker/status/query")
    fun gongyeStaus(@Body any: Any = Any()): Observable<YcResult<GonyeStatus>>

    /**
     * 是否有法务权限
     */
    @POST("fwgs/api/user/matter/worker/home/query")
    fun homeGongyeStaus(@Body any: Any = Any()): Observable<YcResult<GonyeStatus>>

    /**
     * 工业100列表
     */
    @POST("fwgs/api/app/matter/getIndustrialProjectsList")
    fun gongyeList(@Body request: GonyeListRequest): Observable<YcResult<List<GongyeListResult>>>

    /**
     * 工业100点击临时发送消息（从data类列表中选）
     */
    @POST("fwgs/api/user/matter/worker/chatlog/publish")
    fun gongyeSendMessage(@Body gongyeMessage: GongyeMessage): Observable<YcResult<Any>>

    /**
     * 工业100红点状态刷新
     */
    @POST("fwgs/api/user/matter/worker/status/refresh")
    fun gongyehongdianRefresh(@Body gongyeHongdian: GongyeHongdian): Observable<YcResult<Any>>

    /**
     * 导出数据
     */
    @GET("fwgs/api/app/matter/exportIndustrialData")
    fun exportIndustrialData(@Query("token") token: String): Observable<YcResult<Gongye100Shujudaochu>>
}
