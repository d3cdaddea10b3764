/*
 * A single process-wide MutableLiveData of a string, so every observer shares one latest value.
 */
package com.melvitia.smartyc.gz.parking.data

import androidx.lifecycle.MutableLiveData

object LicensePlateData : MutableLiveData<String>()
