/*
 * Groups a Chatroom, a LineStatus and an exist flag, all non-null.
 */
package com.melvitia.smartyc.zw.main.bean

data class PaiduiData(var chatroom: Chatroom, var exist: Boolean, var lineStatus: LineStatus)
