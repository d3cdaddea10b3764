package com.melvitia.smartyc.gz.payment.bean

/**
 * 支付宝 payV2 返回的结果：resultStatus "9000" 为支付成功
 */
class PayResult(rawResult: Map<String, String>?) {
    private val resultStatus: String? = rawResult?.get("resultStatus")
    private val result: String? = rawResult?.get("result")
    private val memo: String? = rawResult?.get("memo")

    fun getResultStatus() = resultStatus

    fun getResult() = result

    fun getMemo() = memo

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
