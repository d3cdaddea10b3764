/*
 * Wraps a nullable, mutable list of TucaoMessage records in one noteList field.
 */
package com.melvitia.smartyc.zw.message_board.data

data class TucaoMessageList constructor(
    var noteList:MutableList<TucaoMessage>? = null
)
