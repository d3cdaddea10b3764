package com.melvitia.smartyc.gz.message.bean

/**
 * Every field defaults to null, so an empty request can be built and filled later.
 */
data class ReadMessageRequest(var messageId: Int? = null,
                              var jumpParam: String? = null,
                              var jumpType: String? = null)
