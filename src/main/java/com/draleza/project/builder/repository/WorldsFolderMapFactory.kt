package com.draleza.project.builder.repository

import androidx.lifecycle.MutableLiveData

internal object WorldsFolderMapFactory : () -> MutableLiveData<Any> {

    /**
     * Each call builds a fresh MutableLiveData, so callers never share an instance.
     */
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData<Any>()
    }

}
