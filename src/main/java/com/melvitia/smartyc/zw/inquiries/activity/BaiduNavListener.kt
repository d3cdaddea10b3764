package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Navigates to the hall with Baidu maps; the same job as BaiduLocationClickListener.
 */
typealias BaiduNavListener = BaiduLocationClickListener
