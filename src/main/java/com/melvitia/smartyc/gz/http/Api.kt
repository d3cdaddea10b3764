/*
 * Declares the app's HTTP API as one Retrofit service interface, where each method maps to one
 * endpoint and its annotations fix the verb, path, path segments, query parameters and JSON body.
 * Every call returns an RxJava Observable of a YcResult envelope, so callers subscribe, unwrap the
 * envelope and then read the typed payload. Endpoints fall into groups by path prefix: user
 * account and SMS, ads, news and services, bus routes, orders and payments, wallet, parking and
 * month cards, water fees, home-page matters and messages. The interface holds no state; the only
 * outside values it reads are default arguments from LoginLiveData, taken when each call is made.
 */
package com.melvitia.smartyc.gz.http

import com.melvitia.smartyc.corelib.http.YcResult
import com.melvitia.smartyc.gz.bean.PageResult
import com.melvitia.smartyc.gz.buslines.data.BusLineRequest
import com.melvitia.smartyc.gz.buslines.data.BusLineResult
import com.melvitia.smartyc.gz.buslines.data.Line2StationRequest
import com.melvitia.smartyc.gz.buslines.data.Line2StationResult
import com.melvitia.smartyc.gz.buslines.data.QuerryNearbyStationRequest
import com.melvitia.smartyc.gz.buslines.data.QuerryNearbyStationResult
import com.melvitia.smartyc.gz.buslines.data.SearchStationOrLineRequest
import com.melvitia.smartyc.gz.buslines.data.SearchStationOrLineResult
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionDetailsRequest
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionResult
import com.melvitia.smartyc.gz.login.bean.BooleanResult
import com.melvitia.smartyc.gz.login.bean.ForgetRequest
import com.melvitia.smartyc.gz.login.bean.ForgetResult
import com.melvitia.smartyc.gz.login.bean.LoginRequest
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.bean.PromotionResult
import com.melvitia.smartyc.gz.login.bean.RegisterRequest
import com.melvitia.smartyc.gz.login.bean.RegisterRequest2Promotion
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.Result
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.bean.SmsResult
import com.melvitia.smartyc.gz.login.bean.SmsVerifyRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyResult
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.bean.ADdateUpRequest
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdRequestOld
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.AdResultOld
import com.melvitia.smartyc.gz.main.bean.HomeTitle
import com.melvitia.smartyc.gz.main.bean.KeyWord
import com.melvitia.smartyc.gz.main.bean.LazyResult
import com.melvitia.smartyc.gz.main.bean.PutAwayHome
import com.melvitia.smartyc.gz.main.bean.SearchResult
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.ServiceRequest0
import com.melvitia.smartyc.gz.main.bean.ServiceResult
import com.melvitia.smartyc.gz.main.bean.Type
import com.melvitia.smartyc.gz.main.bean.UpdateStatisRequest
import com.melvitia.smartyc.gz.main.bean.Weather
import com.melvitia.smartyc.gz.message.bean.Message
import com.melvitia.smartyc.gz.message.bean.ReadMessageRequest
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.gz.news.bean.NewsResult
import com.melvitia.smartyc.gz.news.bean.NewsType
import com.melvitia.smartyc.gz.parking.data.AddCarRequest
import com.melvitia.smartyc.gz.parking.data.BackUrl
import com.melvitia.smartyc.gz.parking.data.BackUrlRequest
import com.melvitia.smartyc.gz.parking.data.BindOrderRequest
import com.melvitia.smartyc.gz.parking.data.CarListResult
import com.melvitia.smartyc.gz.parking.data.CarNumOrder
import com.melvitia.smartyc.gz.parking.data.CardList
import com.melvitia.smartyc.gz.parking.data.CardListRecord
import com.melvitia.smartyc.gz.parking.data.MonthCarConfigResult
import com.melvitia.smartyc.gz.parking.data.MonthCardOrderRequest
import com.melvitia.smartyc.gz.parking.data.MonthNotify
import com.melvitia.smartyc.gz.parking.data.Notify
import com.melvitia.smartyc.gz.parking.data.PayAndCarStopResult
import com.melvitia.smartyc.gz.parking.data.QuerryOrderListResult
import com.melvitia.smartyc.gz.parking.data.QuerryParkRequest
import com.melvitia.smartyc.gz.parking.data.QuerryParkResult
import com.melvitia.smartyc.gz.parking.data.StopCarNextTimeResult
import com.melvitia.smartyc.gz.parking.data.StopOrder
import com.melvitia.smartyc.gz.parking.data.StopOrderRequest
import com.melvitia.smartyc.gz.parking.data.StopVerifyMoney
import com.melvitia.smartyc.gz.parking.data.StopVerifyMoneyResult
import com.melvitia.smartyc.gz.parking.data.ToPayCostListResult
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentRequest
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentResult
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentRequest
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentResult
import com.melvitia.smartyc.gz.payment.bean.PayRequest
import com.melvitia.smartyc.gz.payment.bean.PayRequest2ParkNew
import com.melvitia.smartyc.gz.payment.bean.PayResult2ParkALIandWX
import com.melvitia.smartyc.gz.payment.bean.PayResult2ParkQuery
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentRequest
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentResult
import com.melvitia.smartyc.gz.payment.bean.WaterFeeArrearage
import com.melvitia.smartyc.gz.payment.bean.WaterFeeUserRequest
import com.melvitia.smartyc.gz.payment.bean.WaterFeeUserResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.personal.bean.AreaResult
import com.melvitia.smartyc.gz.personal.bean.BindingThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyInfoResult
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordResult
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.bean.OrderDetailsRequest
import com.melvitia.smartyc.gz.personal.bean.RemoveThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginResult
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData
import com.melvitia.smartyc.gz.qianbao.data.CloseMianmiZhifuRequest
import com.melvitia.smartyc.gz.qianbao.data.MianmiListRequest
import com.melvitia.smartyc.gz.qianbao.data.MianmiListResult
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListRequest
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListResult
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiZhifuRequest
import com.melvitia.smartyc.gz.qianbao.data.OpenWalletRequest
import com.melvitia.smartyc.gz.qianbao.data.QerryBankResult
import com.melvitia.smartyc.gz.qianbao.data.QianbaoRequest
import com.melvitia.smartyc.gz.qianbao.data.QianbaoResult
import com.melvitia.smartyc.gz.qianbao.data.QueryTixianDetailRequest
import com.melvitia.smartyc.gz.qianbao.data.QueryTixianDetailResult
import com.melvitia.smartyc.gz.qianbao.data.TixianIsFirstRequest
import com.melvitia.smartyc.gz.qianbao.data.TixianIsFirstResult
import com.melvitia.smartyc.gz.qianbao.data.TixianShengqingRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.gz.qianbao.data.WalletRecordRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletRecordResult
import com.melvitia.smartyc.gz.service.bean.ServiceRequest
import com.melvitia.smartyc.gz.service.bean.ServiceSearchRequest
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import com.melvitia.smartyc.gz.update.bean.UpdateInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds a proxy from this interface, and relative paths resolve against the base URL of
 * that Retrofit instance. Because the return type is an RxJava Observable, each call is cold:
 * nothing is sent until subscription, and subscribing twice to the same Observable sends the
 * request twice.
 */
interface Api {

    /**
     * The converter serializes LoginRequest into the JSON body. The reply has the same LoginResult
     * type as getNewUserInfo, so both calls can fill the same user fields.
     */
    @POST("api/gz/user/login.json")
    fun userLogin(@Body loginRequest: LoginRequest): Observable<YcResult<LoginResult>>

    @POST("api/gz/user/logout.json")
    fun logout(): Observable<YcResult<Any>>

    /**
     * Sends the edited profile fields as the body and returns a ModifyInfoResult, which callers
     * read after checking the envelope.
     */
    @POST("api/gz/user/modifyInfo.json")
    fun modifyInfo(@Body modifyInfoRequest: ModifyInfoRequest): Observable<YcResult<ModifyInfoResult>>

    /**
     * Sends the password change as a JSON body; the outcome arrives as a ModifyPasswordResult
     * inside the envelope.
     */
    @POST("api/gz/user/modifyPassword.json")
    fun modifyPassword(@Body modifyPasswordRequest: ModifyPasswordRequest): Observable<YcResult<ModifyPasswordResult>>

    /**
     * Logs in through an outside account by posting ThreePartyLoginRequest to thirdAuths. Its
     * result type differs from that of userLogin, so callers need separate handling for the two
     * login paths.
     */
    @POST("api/gz/user/thirdAuths.json")
    fun threePartyLogin(@Body threePartyLoginRequest: ThreePartyLoginRequest): Observable<YcResult<ThreePartyLoginResult>>

    /**
     * Unlinks an outside account. The Any payload leaves success to the envelope alone.
     */
    @POST("api/gz/user/removeThirdAccount.json")
    fun removeThirdAccount(@Body removeThirdAccountRequest: RemoveThirdAccountRequest): Observable<YcResult<Any>>

    /**
     * Uses BindingThirdAccountRequest rather than ThreePartyLoginRequest, and returns only an
     * envelope with Any, unlike thirdAuths, which returns a login result.
     */
    @POST("api/gz/user/thirdAuthsByLogin.json")
    fun thirdAuthsByLogin(@Body bindingThirdAccountRequest: BindingThirdAccountRequest): Observable<YcResult<Any>>

    /**
     * This is a POST with a ThirdLoginRequest body, not a GET, so the filter travels in JSON
     * rather than in the query string.
     */
    @POST("api/gz/user/thirdAccountList.json")
    fun getThirdAccountList(@Body thirdLoginRequest: ThirdLoginRequest): Observable<YcResult<ThirdLoginResult>>

    /**
     * Sends the reset data in ForgetRequest and returns a typed ForgetResult.
     */
    @POST("api/gz/user/forgetPassword.json")
    fun forgetPassword(@Body forgetRequest: ForgetRequest): Observable<YcResult<ForgetResult>>

    /**
     * Creates an account from RegisterRequest; the RegisterResult type is also returned by the
     * deprecated register2Promotion below.
     */
    @POST("api/gz/user/register.json")
    fun register(@Body registerRequest: RegisterRequest): Observable<YcResult<RegisterResult>>

    /**
     * Reuses SmsRequest, the same body type as sendSms, so one request object can first check the
     * number and then request a code. The answer is a BooleanResult rather than a bare Boolean.
     */
    @POST("api/gz/user/isNotRegistered.json")
    fun isNotRegistered(@Body smsRequest: SmsRequest): Observable<YcResult<BooleanResult>>

    /**
     * Has the same request and result types as verifySMS2Login. Only the path differs, so the
     * server decides between outside-account SMS auth and plain SMS login by the URL.
     */
    @POST("api/gz/user/thirdSMSAuths.json")
    fun verifySMS(@Body smSverifyRequest: SMSverifyRequest): Observable<YcResult<SMSverifyResult>>

    /**
     * Posts to loginBySMS with the SMSverifyRequest body used above, so callers choose the flow by
     * which method they call, not by what the body contains.
     */
    @POST("api/gz/user/loginBySMS.json")
    fun verifySMS2Login(@Body smSverifyRequest: SMSverifyRequest): Observable<YcResult<SMSverifyResult>>

    /**
     * 废弃
     */
    @Deprecated("废弃")
    @POST("api/gz/user/loginBySMSForPro.json")
    fun register2Promotion(@Body request: RegisterRequest2Promotion): Observable<YcResult<RegisterResult>>

    /**
     * Unlike the account endpoints, this path sits outside api/gz/user and has no .json suffix, so
     * it resolves to a different route under the same base URL.
     */
    @POST("api/sms/send")
    fun sendSms(@Body smsRequest: SmsRequest): Observable<YcResult<SmsResult>>

    /**
     * Checks a code through SmsVerifyRequest and returns the generic Result bean, not the
     * SMSverifyResult used by the login flows.
     */
    @POST("api/sms/verify")
    fun smsVerify(@Body request: SmsVerifyRequest): Observable<YcResult<Result>>

    /**
     * Sends no body and returns the same LoginResult type as userLogin, so a stored session can
     * refresh user data without sending credentials again.
     */
    @POST("api/gz/user/getInfoByToken.json")
    fun getNewUserInfo(): Observable<YcResult<LoginResult>>


    /**
     * The older ad endpoint returns one AdResultOld object, while getAdList below returns a list;
     * the two can't share parsing code.
     */
    @POST("api/free/gz/advertisement/list.json")
    fun getAdListOld(@Body adRequest: AdRequestOld): Observable<YcResult<AdResultOld>>

    /**
     * Payload is a List of AdResult, so an empty list is a valid reply that callers must handle
     * apart from a failed envelope.
     */
    @POST("api/free/gz/advertisement/new/list")
    fun getAdList(@Body adRequest: AdRequest): Observable<YcResult<List<AdResult>>>

    /**
     * Retrofit substitutes city into the {city} segment and percent-encodes it, so names with
     * spaces or non-ASCII characters stay one path segment. The parameter type is non-null String.
     */
    @GET("api/weather/query/{city}")
    fun weather(@Path("city") city: String): Observable<YcResult<Weather>>

    /**
     * Plain GET with no parameters; the Any payload means only the envelope's status matters to
     * callers.
     */
    @GET("api/user/heartbeat")
    fun heartbeat(): Observable<YcResult<Any>>

    /**
     * Shares NewsRequest and NewsResult with getLatestActivity, so one paging model serves both
     * news and activity lists; only the path differs.
     */
    @POST("api/free/news/list")
    fun getNewsList(@Body newsRequest: NewsRequest): Observable<YcResult<NewsResult>>

    /**
     * POST with no body, so Retrofit sends an empty request body; the reply is the full list of
     * news types.
     */
    @POST("api/free/news/getNewsType")
    fun getNewsType(): Observable<YcResult<List<NewsType>>>

    /**
     * Same body and result types as getNewsList, but it reads activities instead of news.
     */
    @POST("api/free/activity/list")
    fun getLatestActivity(@Body request: NewsRequest): Observable<YcResult<NewsResult>>

    /**
     * Takes no arguments and returns UpdateInfo; a POST with an empty body, not a GET.
     */
    @POST("api/free/apk/newst")
    fun update(): Observable<YcResult<UpdateInfo>>

    /**
     * Reports statistics; the Any payload means the caller learns only whether the envelope
     * reports success.
     */
    @POST("api/statis/update")
    fun updateStatis(@Body request: UpdateStatisRequest): Observable<YcResult<Any>>

    /**
     * The body is a Type object rather than a plain string, so the filter goes as JSON fields.
     */
    @POST("api/free/services/getKeyWords")
    fun getKeyWords(@Body type: Type): Observable<YcResult<List<KeyWord>>>

    /**
     * Uses ServiceRequest0, not the ServiceRequest bean from the service package that the supplier
     * endpoints below use; the two types are not interchangeable.
     */
    @POST("api/free/services/getServices")
    fun getServices(@Body request: ServiceRequest0): Observable<YcResult<ServiceResult>>

    /**
     * Takes a ServiceSearchRequest and returns a bare List of Service rather than a ServiceResult
     * wrapper as getServices does.
     */
    @POST("api/free/services/getServicesByKeyWord")
    fun getServicesByKeyWord(@Body serviceSearchRequest: ServiceSearchRequest): Observable<YcResult<List<Service>>>

    /**
     * Body is a PutAwayHome object; the payload type matches getServicesByKeyWord, so both lists
     * can feed the same adapter.
     */
    @POST("api/free/services/getPutAwayHomeServices")
    fun getPutAwayHomeServices(@Body putAwayHome: PutAwayHome): Observable<YcResult<List<Service>>>

    /**
     * Shares the ServiceRequest body with getSupplierDetail; this call returns a list, while
     * getSupplierDetail returns one supplier.
     */
    @POST("api/free/services/getServicesSuppliers")
    fun getServicesSuppliers(@Body serviceRequest: ServiceRequest): Observable<YcResult<List<ServiceSupplier>>>

    /**
     * Same request type as getServicesSuppliers, so the body sent here selects one supplier, and
     * its payload is a single ServiceSupplier object.
     */
    @POST("api/free/services/getSupplierDetail")
    fun getSupplierDetail(@Body serviceRequest: ServiceRequest): Observable<YcResult<ServiceSupplier>>

    ///api/free/busRoutes/***********************************************
    @POST("api/free/busRoutes/nearbyStation")
    fun queryNearbyStation(@Body querryNearbyStationRequest: QuerryNearbyStationRequest): Observable<YcResult<QuerryNearbyStationResult>>

    /**
     * Fetches details of one line from BusLineRequest; like the other busRoutes calls, it sits
     * under api/free.
     */
    @POST("api/free/busRoutes/lineDetail")
    fun queryBusLineNow(@Body request: BusLineRequest): Observable<YcResult<BusLineResult>>

    /**
     * One request type covers both station and line searches; SearchStationOrLineResult carries
     * whichever kind matched.
     */
    @POST("api/free/busRoutes/routesQuery")
    fun searchStationOrLine(@Body searchStationOrLineRequest: SearchStationOrLineRequest): Observable<YcResult<SearchStationOrLineResult>>

    /**
     * Lists the lines that serve a station, given by Line2StationRequest.
     */
    @POST("api/free/busRoutes/lineListOnStation")
    fun queryLine2Station(@Body request: Line2StationRequest): Observable<YcResult<Line2StationResult>>

    /**
     * Stores a payment order and returns PaymentOrderResult, the same type that monthCardOrder
     * returns for month cards.
     */
    @POST("api/saveOrder")
    fun saveOrder(@Body paymentOrderRequest: PaymentOrderRequest): Observable<YcResult<PaymentOrderResult>>

    /**
     * The default argument builds a new Order on each call, so the no-argument form posts an empty
     * Order as the filter. Kotlin interface defaults are filled in on the caller's side, so Java
     * callers must pass the body.
     */
    @POST("api/checkOrder")
    fun getOrderList(@Body order: Order = Order()): Observable<YcResult<List<Order>>>

    /**
     * Returns one Order, the same type as the items of getOrderList, so list rows and detail views
     * share one model.
     */
    @POST("api/checkorder/detail")
    fun getOrderDetails(@Body orderDetailsRequest: OrderDetailsRequest): Observable<YcResult<Order>>

    @POST
    fun orderpay(@Url url: String = "http://pay.example:21836/alipay/createOrder",
                 @Query("body") body: String,@Query("total_fee") total_fee: String): Observable<YcResult<String>>

    /**
     * Same PayRequest body as wxPay, but the payload comes back as a plain String rather than a
     * structured object.
     */
    @POST("api/free/alipay/createOrder")
    fun alipay(@Body payRequest: PayRequest): Observable<YcResult<String>>

    /**
     * Takes the same PayRequest as alipay; the result is a structured WxPayResult, so the two
     * payment channels need separate handling after the call.
     */
    @POST("api/free/tenPay/createOrder")
    fun wxPay(@Body payRequest: PayRequest): Observable<YcResult<WxPayResult>>

    /**
     * Posts to the same path as flowPayment with different request and result types. The JSON body
     * alone distinguishes the two calls on the server side.
     */
    @POST("api/free/verficationPhone")
    fun mobilePayment(@Body mobilePaymentRequest: MobilePaymentRequest): Observable<YcResult<MobilePaymentResult>>

    /**
     * Shares verficationPhone with mobilePayment; only FlowPaymentRequest's serialized fields
     * differ.
     */
    @POST("api/free/verficationPhone")
    fun flowPayment(@Body flowPaymentRequest: FlowPaymentRequest): Observable<YcResult<FlowPaymentResult>>

    /**
     * Uses the separate verficationQQ path, unlike the two phone-based calls above, which share
     * one path.
     */
    @POST("api/free/verficationQQ")
    fun qCoinPayment(@Body qCoinPaymentRequest: QCoinPaymentRequest): Observable<YcResult<QCoinPaymentResult>>

    ///api/free/wallet/***************************************
    @POST("api/free/wallet/querry")
    fun querryWallet(@Body request: QianbaoRequest): Observable<YcResult<QianbaoResult>>

    /**
     * Returns QianbaoResult, the same type as querryWallet, so opening a wallet hands back the
     * wallet state without a second query.
     */
    @POST("api/free/wallet/openWallet")
    fun openWallet(@Body request: OpenWalletRequest): Observable<YcResult<QianbaoResult>>

    /**
     * Submits a withdrawal; the payload is a bare String rather than a typed result.
     */
    @POST("api/free/wallet/withdrawal")
    fun shengqingTixian(@Body request: TixianShengqingRequest): Observable<YcResult<String>>

    /**
     * Same path and response as closeMianmizhifu. Only the request type differs, so the serialized
     * body must carry the open or close choice.
     */
    @POST("api/free/wallet/noSceret")
    fun openMianmizhifu(@Body request: OpenMianmiZhifuRequest): Observable<YcResult<Any>>

    /**
     * Posts CloseMianmiZhifuRequest to the noSceret path that openMianmizhifu also uses, so the
     * body alone tells the two apart.
     */
    @POST("api/free/wallet/noSceret")
    fun closeMianmizhifu(@Body request: CloseMianmiZhifuRequest): Observable<YcResult<Any>>

    /**
     * Reads the list sub-path of noSceret; queryOpenMianmiList uses list-all with its own request
     * and result types.
     */
    @POST("api/free/wallet/noSceret/list")
    fun queryMianmiList(@Body request: MianmiListRequest): Observable<YcResult<List<MianmiListResult>>>

    /**
     * POST with no body that returns the bank list for withdrawals; an empty list is a valid
     * payload.
     */
    @POST("api/free/wallet/withdrawal/bank")
    fun queryBank(): Observable<YcResult<List<QerryBankResult>>>

    /**
     * Path segment is month, not a withdrawal path; the result tells callers about the first
     * withdrawal.
     */
    @POST("api/free/wallet/month")
    fun querryTixianIsfirst(@Body request: TixianIsFirstRequest): Observable<YcResult<TixianIsFirstResult>>

    /**
     * Reads one withdrawal order through QueryTixianDetailRequest.
     */
    @POST("api/free/wallet/withdrawal/order")
    fun queryTixianDetail(@Body request: QueryTixianDetailRequest): Observable<YcResult<QueryTixianDetailResult>>

    /**
     * Uses the list-all sub-path with types separate from queryMianmiList, so the two list calls
     * can't share parsing.
     */
    @POST("api/free/wallet/noSceret/list-all")
    fun queryOpenMianmiList(@Body request: OpenMianmiListRequest): Observable<YcResult<List<OpenMianmiListResult>>>

    ///api/free/walletPay*****************************************
    @POST("api/free/walletPay")
    fun walletPay(@Body request: WalletPayRequest): Observable<YcResult<WalletPayResult>>

    /**
     * Returns a List of WalletRecordResult; an empty list means no records, not a failure.
     */
    @POST("api/free/walletRecord")
    fun walletRecord(@Body request: WalletRecordRequest): Observable<YcResult<List<WalletRecordResult>>>

    /**
     * Retrofit substitutes regCode into the path and encodes it. The Observable, the envelope and
     * the payload are all declared nullable, so callers need safe calls at each level.
     */
    @GET("api/free/promote/authCode/{regCode}")
    fun promote(@Path("regCode") regCode: String): Observable<YcResult<PromotionResult?>?>?

    @POST("api/lanrenfu/loginInfo")
    fun getLazyInfo(): Observable<YcResult<LazyResult>>

    /**
     * 首页搜索
     */
    @GET("api/home/searchByKeyWords")
    fun searchByKeyWords(@Query("keyWords") keyWords: String?): Observable<YcResult<SearchResult?>?>


    /*** 展览板块的接口 start ****/
    @POST("api/free/exhibition/getExhibitionList")
    fun getExhibitionList(): Observable<YcResult<ExhibitionResult>>

    /**
     * Takes the exhibition to load from ExhibitionDetailsRequest and returns a single Exhibition
     * object rather than the ExhibitionResult wrapper used by the list call.
     */
    @POST("api/free/exhibition/getExhibitionDetail")
    fun getExhibitionDetail(@Body exhibitionDetailsRequest: ExhibitionDetailsRequest): Observable<YcResult<Exhibition>>
    /*** 展览板块的接口 end ****/

    /*** - 清除验证码 **/
    ///api/free/carStop/****************************************
    @GET("api/free/carStop/clear/verifyCode")
    fun clearCode(@Query("mobile") mobile:String?=null): Observable<YcResult<Any>?>

    /*** - 校验金额接口  **/
    ///api/free/carStop/****************************************
    @POST("/api/free/carStop/verify/money")
    fun carStopVerifyMoney(@Body request: StopVerifyMoney): Observable<YcResult<StopVerifyMoneyResult?>?>

    /*** - 查询回调地址 **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/getBackUrl")
    fun carStopGetBackUrl(@Body request: BackUrlRequest): Observable<YcResult<BackUrl?>?>

    /*** - 查询通知 **/
    ///api/free/carStop/****************************************
    @GET("api/free/carStop/notify")
    fun carStopNotify(@Query("notifyId") notifyId: String?): Observable<YcResult<Notify?>?>

     /*** - 车牌管理列表**/
     @GET("api/free/carStop/carNum/list")
    fun getCarList(@Query("userId") userId: String?): Observable<YcResult<CarListResult?>?>?

    /*** - 添加车辆 **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/carNum/add")
    fun addCar(@Body addCarRequest: AddCarRequest): Observable<YcResult<Any>?>

    /*** - 获取待缴费订单详情  **/
    ///api/free/carStop/****************************************
    @GET("api/free/carStop/noPayment/detail/{orderId}")
    fun getCarNumOrderId(@Path("orderId") orderId: String?): Observable<YcResult<CarNumOrder?>?>?

    /*** - 删除车辆 **/
    ///api/free/carStop/****************************************
    @GET("api/free/carStop/carNum/del")
    fun delCar(@Query("carId") carId: String?, @Query("account") account: String =LoginLiveData.account): Observable<YcResult<Any>?>?

     /*** - 获取待缴费列表  **/
    ///api/free/carStop/****************************************
     @GET("api/free/carStop/noPayment/list")
     fun getTopaycostList(@Query("userId") userId: String?): Observable<YcResult<ToPayCostListResult?>?>?

    /*** - 查询订单列表**/
    @GET("api/free/carStop/order/list")
    fun querryOrderList(@Query("userAccount") userAccount: String?, @Query("userId") userId: String? =LoginLiveData.gzid): Observable<YcResult<QuerryOrderListResult?>?>?

    /*** - 根据入场时间查询下次时间**/
     @GET("api/free/carStop/getNextTime")
    fun getNextTime(@Query("inParkTime") inParkTime: String?): Observable<YcResult<StopCarNextTimeResult?>?>?

    /*** - 绑定订单记录  **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/insert/record")
    fun bindOrder(@Body bindOrderRequest: BindOrderRequest): Observable<YcResult<Any>?>?

     /*** - 获取停车、月租车相关跳转参数**/
     @GET("api/free/carStop/messageJump")
     fun queryPayDetailOrStopCarDetail(@Query("jumpParam") jumpParam: String?): Observable<YcResult<PayAndCarStopResult?>?>?

    /*** - 月租卡车牌绑定通知**/
    @POST("api/free/carStop/pay/monthCardNotify")
    fun monthCardNotify(@Query("orderNum") orderNum: String?): Observable<YcResult<Any>?>

    /*** - 月租卡列表**/
    @GET("api/free/carStop/monthCard")
    fun getMonthCardList(): Observable<YcResult<CardList>>

    /*** - 月租卡记录列表**/
    @GET("api/free/carStop/monthCardList")
    fun monthCardListRecord(@Query("userId") userId: String? = LoginLiveData.gzid): Observable<YcResult<CardListRecord>>

    /*** - 月租卡通知**/
    @POST("api/free/carStop/pay/monthCardNotify")
    fun notifyStopCar(@Body request: MonthNotify): Observable<YcResult<Any>>

    /**** - 月租卡支付相关接口调用**/
    /*** - 订单入库保存 **/
    @POST("api/free/carStop/pay/monthCardOrder")
    fun monthCardOrder(@Body request: MonthCardOrderRequest): Observable<YcResult<PaymentOrderResult>>

    /*** - 月卡：生成待支付订单 **/
    @POST("api/free/carStop/pay/generateStopOrder")
    fun generateStopOrder(@Body request: StopOrderRequest): Observable<YcResult<StopOrder>>


    /** - 查询车场  **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/carbarn")
    fun querRyPark(@Body querryParkRequest: QuerryParkRequest): Observable<YcResult<QuerryParkResult?>?>

    /*** - 查询订单 **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/pay/orderAccounting")
    fun queryParkOrder(@Body payRequest: PayRequest2ParkNew):Observable<YcResult<PayResult2ParkQuery?>?>

    /*** - 获取支付宝、微信支付订单  **/
    ///api/free/carStop/****************************************
    @POST("api/free/carStop/pay/createOrder")
    fun getaliAndWxPay2ParkOrder(@Body payRequest: PayRequest2ParkNew):Observable<YcResult<PayResult2ParkALIandWX?>?>

    /*** - 获取图片配置  **/
    ///api/free/picture/configure/find****************************************
    @GET("api/free/picture/configure/find")
    fun getMonthCarConfig(): Observable<YcResult<MonthCarConfigResult?>?>

    ///** - 查询水费用户  **/ /*/
    ///api/free/query/user****************************************
    @POST("api/free/query/user")
    fun getWaterFeeUser(@Body waterFeeUserRequest: WaterFeeUserRequest): Observable<YcResult<WaterFeeUserResult?>?>

    ///** - 获取水费欠费信息  **/ /*/
    ///api/free/query/arrearage****************************************
    @POST("api/free//query/arrearage")
    fun getWaterFeeArrearage(@Body waterFeeUserRequest: WaterFeeUserRequest): Observable<YcResult<WaterFeeArrearage?>?>



    /*** - 获取认证结果  **/
    ///fwgs/api/****************************************
    @GET("fwgs/api/ocr/user/input")
    fun getNotifyId(@Query("userId") userId: String?): Observable<YcResult<VerifiedResultData>>

    /*** - 获取首页热门事项  **/
    ///fwgs/api/free/****************************************
    @POST("fwgs/api/free/categoryhot/getHomePageTitle")
    fun getHomePageTitle(@Body any:Any =Any()): Observable<YcResult<List<HomeTitle>>>

    /*** - 广告上报 **/
    ///api/advertisement/****************************************
    @POST("api/advertisement/dataReport")
    fun adUpdateDate(@Body request: ADdateUpRequest): Observable<YcResult<Any>?>

    /*** - 搜索事项接口 **/
    ///fwgs/api/app/free/****************************************
    @POST("fwgs/api/app/free/matter/searchByKeyWords")
    fun searchMatterByKeyWords(@Body keyWord: KeyWord?): Observable<YcResult<SearchResult?>?>?

    /*** - 行政区域接口 **/
    ///api/****************************************
    @GET("api/area/{areaId}")
    fun getAreal(@Path("areaId") areaId: String?): Observable<YcResult<MutableList<AreaResult>?>?>?

    /*** - 查询信息列表 **/
    ///api/gz/message/****************************************
    @GET("api/gz/message/query.json")
    fun getMessageList(@Query("pageNo") pageNo: Int, @Query("readState") readState: String?, @Query("perPageSize") pageSize: Int = 20):
            Observable<YcResult<PageResult<Message>?>?>?

    /*** - 读取信息 **/
    ///api/gz/message/****************************************
    @POST("api/gz/message/read.json")
    fun readMessage(@Body readMessageRequest: ReadMessageRequest): Observable<YcResult<Any?>?>?


}
