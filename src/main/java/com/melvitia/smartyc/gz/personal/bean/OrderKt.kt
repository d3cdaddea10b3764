/*
 * Turns an Order's raw code strings into display text. Status codes become an OrderStatus, which
 * pairs a label with a color resolved through toColor. Type codes and payment codes become plain
 * labels. Any null or unmatched code falls through to a default label. JvmName makes Java callers
 * see these functions as static methods of OrderKt.
 */
@file:JvmName("OrderKt")

package com.melvitia.smartyc.gz.personal.bean

import com.lijieandroid.corelib.number.toColor
import com.melvitia.smartyc.gz.R

/**
 * For status "1" the result also depends on payStatus. For example, payStatus "2" gives 充值失败 in
 * orange, while a null payStatus gives 已完成 in black.
 */
fun Order.getStatus(): OrderStatus {
    return when (status) {
//                        0待支付，1支付成功（充值成功），2代表支付失败，3退款中，4退款成功，5退款失败，6超时取消状态
        "0" -> OrderStatus("待支付", R.color.colorLightOrange.toColor())
        "1" -> when (payStatus) {
            "1" -> OrderStatus("支付成功", R.color.colorBlack.toColor())
            "2" -> OrderStatus("充值失败", R.color.colorOrange.toColor())
            else -> OrderStatus("已完成", R.color.colorBlack.toColor())
        }
        "2" -> OrderStatus("支付失败", R.color.colorOrange.toColor())
        "3" -> OrderStatus("退款中", R.color.colorLightOrange.toColor())
        "4" -> OrderStatus("退款成功", R.color.colorBlack.toColor())
        "5" -> OrderStatus("退款失败", R.color.colorOrange.toColor())
        "6" -> OrderStatus("超时已取消", R.color.colorTextGray.toColor())
        else -> OrderStatus("未知",
                R.color.colorBlack.toColor())
    }
}

/**
 * The codes are matched as exact strings, so an unlisted code such as "6", or a null, returns 其他.
 */
fun Order.getOrderType(): String = when (type) {
//                      0充话费,1：流量卡充值，2：水费充值，3：固话充值，4：宽带充值，5：Q币充值
//                                                    8停车缴费 15钱包充值 16钱包额度返回 17停车月卡
    "0" -> "手机充值"
    "1" -> "流量充值"
    "2" -> "水费充值"
    "3" -> "固话充值"
    "4" -> "宽带充值"
    "5" -> "Q币充值"
    "17" -> "停车月卡"
    "15" -> "钱包充值"
    "16" -> "钱包额度返回"
    "8" -> "停车缴费"
    else -> "其他"
}

fun Order.getPayType(): String {
    return when (payfs) {
//                  0支付宝 1微信 4网站支付 5钱包支付 6微信公众号支付
        "0" -> "支付宝"
        "1" -> "微信"
        "4" -> "网站支付"
        "5" -> "钱包支付"
        "6" -> "微信公众号支付"
        else -> "其他"
    }
}
