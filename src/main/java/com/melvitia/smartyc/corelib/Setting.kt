/*
 * Persists the API base URL through PropertyBySharedPref, defaulting to BASE_URL.
 */
package com.melvitia.smartyc.corelib

import com.lijieandroid.corelib.os.PropertyBySharedPref

object Setting {
    var baseUrl:String by PropertyBySharedPref(default = BASE_URL)
}
