package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Navigates to the hall with Gaode maps; the same job as GaodeLocationClickListener.
 */
typealias GaodeNavListener = GaodeLocationClickListener
