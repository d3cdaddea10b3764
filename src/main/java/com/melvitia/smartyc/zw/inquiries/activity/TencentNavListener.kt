package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Navigates to the hall with Tencent maps; the same job as TengxunLocationClickListener.
 */
typealias TencentNavListener = TengxunLocationClickListener
