/*
 * Result of a password change, with modifyResult defaulting to false.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ModifyPasswordResult(var modifyResult: Boolean = false)
