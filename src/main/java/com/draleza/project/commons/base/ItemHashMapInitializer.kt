/*
 * Creates, on each invoke, a fresh MutableLiveData with no value yet, for a map of string keys to
 * ItemModel lists.
 */
package com.draleza.project.commons.base

import androidx.lifecycle.MutableLiveData
import com.draleza.project.core.models.ItemModel

internal object ItemHashMapInitializer :
    () -> MutableLiveData<HashMap<String, List<ItemModel>>> {
    override fun invoke(): MutableLiveData<HashMap<String, List<ItemModel>>> = MutableLiveData()
}
