package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Opens the notice page of a recommended matter; the same job as RecommendConsumer.
 */
typealias RecommendClickConsumer<T> = RecommendConsumer<T>
