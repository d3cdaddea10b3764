/*
 * Mutable holder of two non-null strings; as a plain class, it compares by identity.
 */
package com.melvitia.smartyc.zw.main.bean

class IMtokenANDaccid(var token: String, var accId: String)
