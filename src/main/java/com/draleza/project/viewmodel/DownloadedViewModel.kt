/*
 * Reads the downloaded item records from the local database on a background coroutine, turns each
 * one into an ItemJson built from a JSONObject, and publishes the list through LiveData. Callers
 * get the activity-scoped instance through obtain, call loadDownloadedItems, and observe items,
 * which holds no value until the first load posts.
 */
package com.draleza.project.viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.draleza.project.db.DataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ItemJson
import org.json.JSONArray
import org.json.JSONObject
import entity.DownloadedItemRecord

class DownloadedViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * The instance is scoped to the activity, so all fragments of that activity share one
         * loaded list.
         */
        fun obtain(activity: FragmentActivity): DownloadedViewModel {
            return ViewModelProvider(activity).get(DownloadedViewModel::class.java)
        }
    }

    private val itemDataList: MutableLiveData<ArrayList<ItemJson>> by lazy {
        MutableLiveData<ArrayList<ItemJson>>()
    }

    val items: LiveData<ArrayList<ItemJson>> get() = itemDataList

    // Parses a list string such as "[1, 2, 3]" into a JSON array of ints, skipping invalid entries
    private fun toCategoryArray(categoryStr:String): JSONArray {
        val categoryArray = JSONArray()
        val cleanString = categoryStr.replace("[","").replace("]","").replace(
            Regex("\\s"),
            ""
        )
        Log.d("Test", cleanString)
        val splitList = cleanString.split(",")
        val size = splitList.size - 1
        // For example, "[4, x, 7]" is cleaned to "4,x,7", and only 4 and 7 are added; an input of
        // "[]" leaves one empty piece, which fails toInt and gives an empty array.
        for (i in 0..size) {
            try {
               categoryArray.put(splitList[i].toInt())
            } catch(e: NumberFormatException) {

            }
        }
        return categoryArray
    }

    private fun toJsonList(downloadedItemList: List<DownloadedItemRecord>?): ArrayList<ItemJson> {
        val jsonList = ArrayList<ItemJson>()
        // If there is no database or DAO, the list stays empty and an empty list is still posted.
        if (downloadedItemList !== null) {
            val size = downloadedItemList.size - 1
            for (i in 0..size) {
                val jsonObject = JSONObject()
                val item = downloadedItemList[i]
                jsonObject.put("id", item.id)
                jsonObject.put("name", item.name)
                jsonObject.put("img", item.img)
                jsonObject.put("file", item.file)
                jsonObject.put("price", item.price)
                // When the id is "skins" or ctg is empty, "ctg" holds the raw string instead of an
                // array, so readers must handle both types.
                if (item.id != "skins" && item.ctg != "") {
                    jsonObject.put("ctg", toCategoryArray(item.ctg))
                } else {
                    jsonObject.put("ctg", item.ctg)
                }
                jsonList.add(ItemJson(jsonObject))
            }
        }
        return jsonList
    }

    fun loadDownloadedItems() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = DataBase.getOrCreateDatabase()
            val dao = db?.getDownloadedItemDao()
            val dbItems = dao?.getAll()
            val json = toJsonList(dbItems)
            // postValue is used because this runs off the main thread.
            itemDataList.postValue(json)
        }
    }
}
