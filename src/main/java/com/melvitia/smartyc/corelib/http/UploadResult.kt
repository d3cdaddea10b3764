/*
 * Data holder for an upload's returned key and URL, both optional.
 */
package com.melvitia.smartyc.corelib.http

data class UploadResult (var key:String?=null,
                         var url:String?=null)
