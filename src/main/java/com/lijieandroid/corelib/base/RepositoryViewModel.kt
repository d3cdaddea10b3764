package com.lijieandroid.corelib.base

import androidx.lifecycle.ViewModel

/**
 * A view model built around its repository; the repository's requests end with the view model.
 */
abstract class RepositoryViewModel<R : IRepository>(repository: R) : ViewModel() {
    private val ownRepository = repository

    override fun onCleared() {
        super.onCleared()
        (ownRepository as? Repository)?.onCleared()
    }
}
