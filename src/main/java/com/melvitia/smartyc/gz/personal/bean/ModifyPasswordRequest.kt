/*
 * Request pairing the old and new password, both required and non-null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ModifyPasswordRequest(var oldPassword: String, var newPassword: String)
