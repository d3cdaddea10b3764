package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Closes the log dialog on each click; the same job as DismissConsumer.
 */
typealias CloseDialogConsumer<T> = DismissConsumer<T>
