/*
 * Creates a fresh, empty MutableLiveData of string lists on each invoke.
 */
package com.draleza.project.commons.base

import androidx.lifecycle.MutableLiveData

internal object DataCategoryListInitializer : () -> MutableLiveData<List<String>> {
    override fun invoke(): MutableLiveData<List<String>> = MutableLiveData()
}
