/*
 * Makes a single parameterless request whose result the repository reports into tokenAndAccidData;
 * the holder is built on first access, so observing it before or after calling getIMtokenAndAccid
 * gives the same instance.
 */
package com.melvitia.smartyc.zw.main.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.zw.main.bean.IMtokenANDaccid
import com.melvitia.smartyc.zw.main.repository.IMtokenANDaccidRepository

class IMtokenANDaccidViewModel(var repository: IMtokenANDaccidRepository) :
    RepositoryViewModel<IMtokenANDaccidRepository>(repository) {


    fun getIMtokenAndAccid() {
        repository.getIMtokenAndAccid(tokenAndAccidData)
    }

    val tokenAndAccidData: StatusLiveData<IMtokenANDaccid> by lazy { StatusLiveData<IMtokenANDaccid>() }
}
