/*
 * Data holder for three mutable integer counts, all required at construction.
 */
package com.melvitia.smartyc.zw.main.bean

data class LineStatus(var frontLineNums: Int, var allLineNums: Int, var onlineNums: Int)
