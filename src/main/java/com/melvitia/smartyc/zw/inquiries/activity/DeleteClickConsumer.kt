package com.melvitia.smartyc.zw.inquiries.activity

/**
 * Asks before deleting the matter; the same job as DeleteConfirmConsumer.
 */
typealias DeleteClickConsumer<T> = DeleteConfirmConsumer<T>
