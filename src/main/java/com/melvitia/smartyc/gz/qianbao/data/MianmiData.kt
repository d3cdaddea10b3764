/*
 * Declares compile-time string constants, each a code kept as text.
 */
package com.melvitia.smartyc.gz.qianbao.data

const val SHUIFEI = "2"
const val DIANFEI = "14"
const val RANQIFEI = "9"
const val ZHIHUITINGCHE = "8"
