/*
 * Keeps a category's item list from cloud storage and a name filter over it, both published
 * through one LiveData. load only records the category and its JSON path and returns the holder.
 * loadItemDataList must follow it to fetch, build and post the list. search then filters the kept
 * full list on an IO coroutine and posts the matches in place of the shown list.
 */
package com.draleza.project.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.CategoryRegistry
import com.draleza.project.managers.CloudStorageHelper
import app.content.ContentItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import app.skins.SkinItemBuilder

class SearchListViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = SearchListViewModel::class.java.simpleName

    private lateinit var type: String

    private lateinit var filePath: String

    private val itemDataList
            by lazy { MutableLiveData<List<ContentItem>>() }

    /**
     * Full list from the last fetch. search always filters this list, not the posted value, so
     * widening a query brings items back.
     */
    private var itemList: ArrayList<ContentItem>? = null

    companion object Factory {

        fun get(activity: FragmentActivity): SearchListViewModel {

            return ViewModelProvider(activity).get(SearchListViewModel::class.java)
        }
    }

    fun load(type: String): LiveData<List<ContentItem>> {

        this.type = type
        this.filePath = CategoryRegistry.getJsonUrl(type)

        return itemDataList
    }

    fun loadItemDataList() {
        CloudStorageHelper.fetchText(filePath, onComplete = { jsonArray: JSONArray? ->
            if (jsonArray != null) {
                itemList = SkinItemBuilder.buildItems(jsonArray, type, false)
                // Keeps only items added within roughly the last 29 days
                if (type == "new")
                    itemList = ArrayList(itemList!!.filter {
                        (System.currentTimeMillis() / 1000 - it.timestamp) < 2505000L
                    })

                itemDataList.postValue(itemList)
            }
        })
    }

    fun search(query: String) {
        // Does nothing until itemDataList.value is non-null.
        if (itemDataList.value != null) {
            CoroutineScope(Dispatchers.IO).launch {
                itemDataList.postValue(filterItems(query))
            }
        }
    }

    /**
     * Case-insensitive substring match using the ROOT locale. For example, "Cat" matches "black
     * cat", and an empty query matches every item.
     */
    private fun filterItems(query: String): List<ContentItem>? {
        return itemList?.filter {
            it.name
                    .lowercase(Locale.ROOT)
                    .contains(query.lowercase(Locale.ROOT))
        }
    }
}
