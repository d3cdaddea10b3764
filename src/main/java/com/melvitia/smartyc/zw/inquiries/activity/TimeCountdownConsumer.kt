package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Shows the time left (or overdue) each second; the same job as HandleTimeConsumer.
 */
typealias TimeCountdownConsumer<T> = HandleTimeConsumer<T>
