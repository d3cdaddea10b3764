/*
 * Request data for publishing text with image URLs; channel defaults to 0, while every other field
 * defaults to null.
 */
package com.melvitia.smartyc.zw.message_board.data

data class FabuTucaoRequest(
        var type : Int? =null,
        var userId : String? =null,
        var name : String? =null,
        var content : String? =null,
        var imageUrls : List<String>? =null,
        var channel : Int = 0
)
