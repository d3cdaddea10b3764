/*
 * Holder for one required mutable nickname string, without data-class equality or toString.
 */
package com.melvitia.smartyc.zw.main.bean

class NiceNameRequest(var nickname: String)
