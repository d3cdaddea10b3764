/*
 * Exposes update results through one StatusLiveData, which update() passes to the repository for
 * it to fill.
 */
package com.melvitia.smartyc.gz.update.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.update.bean.UpdateInfo
import com.melvitia.smartyc.gz.update.repository.IUpdateReposiyory

class UpdateViewModel(private val repository: IUpdateReposiyory):RepositoryViewModel<IUpdateReposiyory>(repository) {

    /**
     * The instance is created on first access and then reused, so every observer and every
     * update() call share it.
     */
    val updateInfoData by lazy { StatusLiveData<UpdateInfo>() }

    fun getRepository(): IUpdateReposiyory {
        return repository
    }

    fun update() {
        repository.update(updateInfoData)
    }
}
