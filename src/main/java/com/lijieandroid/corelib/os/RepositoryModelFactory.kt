package com.lijieandroid.corelib.os

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lijieandroid.corelib.base.IRepository

/**
 * Builds a view model through its constructor that takes the repository.
 */
class RepositoryModelFactory<R : IRepository>(private val repositoryClass: Class<R>, private val repository: R) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(repositoryClass).newInstance(repository)
}
