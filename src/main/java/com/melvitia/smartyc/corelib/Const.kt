/*
 * Holds compile-time constants shared across the app: server base URLs, asset paths to agreement
 * pages, hash-route paths under h5/index.html, a page size and integer codes. The MESSAGE_ codes
 * and PARK_OUT_TIME all have distinct values, so a receiver can switch on them without overlap.
 * The login-related codes are the negative ones, -1 to -3, and the rest run from 0 to 16.
 */
package com.melvitia.smartyc.corelib

const val BASE_URL = "https://api.service-portal.example/"
const val HP_BASE_URL = "http://203.0.113.10:8080/portal-web/rest/v1/"
//測試環境
const val TEST_BASE_URL = "http://test.service-portal.example/"

//服务协议
const val SERVICE_AGREEMENT = "assets/agreement/registration.html"
//登记授权等协议
const val SERVICE_AGREEMENTT_SHOUQUAN = "assets/agreement/authorization.html "

//小铎人工客服地址
const val XIAO_DUO_URL = "https://cvd.xiaoduoai.com/c?src=2119&key=YOUR_XIAODUO_KEY&channel_id=3201"

//咨询信息点赞和评论
const val YC_KANDIAN = "h5/index.html#/newsDetal"
//信件
const val Letter_And_ccess = "h5/index.html#/tipForPetition"
const val MY_Letter_And_ccess = "h5/index.html#/myPetition"
const val HUODONG_XIANGQING = "h5/index.html#/activityDetal"
//事项评价
const val SHIXIANG_PINGJIA = "h5/index.html#/goverComment"
//留言板
const val Suggest = "h5/index.html#/tipForComplaint"
const val MY_Suggest = "h5/index.html#/mySuggestions"



const val TEMP_BASE_URL = "http://temp.service-portal.example/"

const val FENGDEZHI_URL = "http://192.168.0.197:8080/"

const val PAGE_SIZE = 20

//登录更新标记
const val MESSAGE_LOGIN = -1
const val MESSAGE_LOGIN_OUT = -2
const val MESSAGE_TO_MAIN = -3
//更新已读标记
const val MESSAGE_READ_MESSAGE = 1
const val MESSAGE_PAYMENT_ITEM = 2


//支付后更新订单状态
const val MESSAGE_PAYMENT = 3
//实名认证完成跳转
const val MESSAGE_USER_VERIFIED = 4
//吐槽语句选择匿名身份
const val MESSAGE_TUCAOMESSAGE_NIMING = 5
//吐槽语句选择实名身份
const val MESSAGE_TUCAOMESSAGE_SHIMING = 6
//吐槽语句选择小铎人功
const val MESSAGE_XIAODUO_RENGONG = 7
const val MESSAGE_TO_SEARCH = 8
//车辆选择刷新
const val  MESSAGE_PAYMENT_CAR_PARK = 9
const val PARK_OUT_TIME = 10


//微信分享标志
const val MESSAGE_SHARE_WEIXIN = 11
//qq分享标志
const val MESSAGE_SHARE_QQ = 12
const val MESSAGE_HOME_CONSULTATION = 13

//办事预约订单状态更新
const val  MESSAGE_MATTER_PAY = 14

const val MESSAGE_ZHONGJIE_PAY = 15


const val MESSAGE_ORDER_NUMBER = 16

//二次上传图片
const val  MESSAGE_IMGSHANGCHUAN = 0






/**
 * This is the four-letter text null, not a Kotlin null, so a missing token must be detected by
 * comparing with this string.
 */
const val NO_TOKEN_VALUE = "null"

const val HTTP_SIGN_KEY = "YOUR_HTTP_SIGN_KEY"

const val neixinurl="http://intranet.service-portal.example:21836/"
