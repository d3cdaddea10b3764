/*
 * Describes one item with nullable string fields, while span is a non-null Int that starts at
 * zero.
 */
package com.melvitia.smartyc.zw.main.bean

data class Window(
    var name: String? = null,
    var image: String? = null,
    var type: String? = null,
    var value: String? = null,
    var sort: String? = null,
    var pos: String? = null,
    var extra: String? = null,
    var span: Int = 0,
)
