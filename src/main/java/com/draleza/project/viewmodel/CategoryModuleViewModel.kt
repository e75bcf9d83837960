/*
 * Splits each item's category string into a list of distinct categories, groups the items under
 * each category, and publishes both through LiveData. processingOfReceivedData builds them in a
 * coroutine on scope and posts them, so observers and getItemsByCategory see the results only once
 * the posts are applied.
 */
package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draleza.project.commons.base.BaseModuleViewModel
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.launch

class CategoryModuleViewModel(context: Context) : BaseModuleViewModel(context) {
    private val dataCategoryList: MutableLiveData<List<String>> by lazy { MutableLiveData() }
    private fun dataCategoryListLiveData() = dataCategoryList

    private val itemHashMap: MutableLiveData<HashMap<String, List<ItemModel>>> by lazy { MutableLiveData() }
    private fun itemHashMapLiveData() = itemHashMap

    /**
     * Categories keep first-seen order without duplicates, and the literal "Other," is skipped;
     * for example, "A, B" and then "B, C" yield [A, B, C].
     */
    override fun processingOfReceivedData(data: List<ItemModel>) {
        scope.launch {
            itemList.postValue(data)

            val categoriesSet = mutableListOf<String>()
            for (item in data) {
                val categories = item.category.split(", ")
                for (category in categories) {
                    if (category != "Other," && !categoriesSet.contains(category)) categoriesSet.add(
                        category
                    )
                }
            }

            // Items of each category, with free items (price 0) moved to the end
            val typeGroup = categoriesSet
                .associateWithTo(HashMap()) { type -> data.filter { it.category.contains(type) } }
                .mapValuesTo(HashMap()) { map ->
                    map.value.sortedBy { it.price == 0 }
                }

            itemHashMapLiveData().postValue(typeGroup)
            dataCategoryListLiveData().postValue(categoriesSet)
            // An empty data list makes data[0] throw here, after itemList has already been posted.
            categoryId.postValue(data[0].id)
        }
    }

    fun getCategoryList(): LiveData<List<String>> = dataCategoryListLiveData()

    fun getItemHashMap(): LiveData<HashMap<String, List<ItemModel>>> = itemHashMapLiveData()

    /**
     * Returns null until the map's post is applied, or for a category the map lacks.
     */
    fun getItemsByCategory(category: String): List<ItemModel>? {
        return itemHashMapLiveData().value?.get(category)
    }
}
