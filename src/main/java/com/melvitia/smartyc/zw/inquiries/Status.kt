/*
 * Defines inquiry status codes and log action codes as two-digit strings, plus `String?`
 * extensions that turn a code into a display label or a colour. The label functions fall back to
 * the raw code, or to an empty string for null, so unknown codes still show something. The colour
 * function falls back to colorAccent.
 */
package com.melvitia.smartyc.zw.inquiries

import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.number.toColor
import com.melvitia.smartyc.zw.R

/**
 * ALL matches no branch below, so getStatus returns "all" unchanged and getStatusColor gives
 * colorAccent.
 */
const val ALL = "all"
const val TO_BE_SUBMITTED = "01" //待提交
const val TO_BE_REVIEW = "02" //待审核
const val PROCESSING = "03" //处理中
const val BE_EVALUATED = "04" //待评价
const val TURN_DOWN = "05" //已驳回
const val COMPLETED = "06" //已完成


/**
 * These reuse the status code strings with other meanings: "02" is TO_BE_REVIEW for getStatus but
 * LOG_TURN_DOWN for getLogStatus, so pick the extension by the kind of code.
 */
const val LOG_ASSIGNED = "01"//已指派
const val LOG_TURN_DOWN = "02"//驳回
const val LOG_PASSED = "03"//通过
const val LOG_COMPLETED = "04"//已完成
const val LOG_EVALUATED = "05"//已评价
const val LOG_SUBMITTED = "06"//已提交


const val LOG_NOTICE ="07"//用户通知

/**
 * Most labels come from App.context resources, so App.context must be set first; for example, "09"
 * returns "09".
 */
fun String?.getStatus() = when (this) {
    TO_BE_SUBMITTED -> App.context.getString(R.string.to_be_submitted)
    TO_BE_REVIEW -> "待审核"
    PROCESSING -> App.context.getString(R.string.processing)
    BE_EVALUATED -> App.context.getString(R.string.be_evaluated)
    TURN_DOWN -> App.context.getString(R.string.turn_down)
    COMPLETED -> App.context.getString(R.string.completed)
    else -> this ?: ""
}
 fun String?.getLogStatus() =when (this) {
    LOG_ASSIGNED -> "已指派"
    LOG_TURN_DOWN -> "已驳回"
    LOG_PASSED -> "已审核通过"
    LOG_COMPLETED -> "已完成"
    LOG_EVALUATED -> "已评价"
    LOG_SUBMITTED -> "已提交"
    LOG_NOTICE -> "用户通知"
   "10" -> "审核流程发生变化，重新审核"
    else -> this ?: ""
}

/**
 * Review, processing, unknown and null codes all share colorAccent.
 */
fun String?.getStatusColor() = when (this) {
    TO_BE_SUBMITTED -> R.color.colorLightOrange.toColor()
    TO_BE_REVIEW -> R.color.colorAccent.toColor()
    PROCESSING -> R.color.colorAccent.toColor()
    BE_EVALUATED -> R.color.colorBlue.toColor()
    TURN_DOWN -> R.color.colorOrange.toColor()
    COMPLETED -> R.color.colorBlue.toColor()
    else -> R.color.colorAccent.toColor()
}
