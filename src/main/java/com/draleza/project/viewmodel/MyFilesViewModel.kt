/*
 * Keeps a snapshot of the user's unlocked, liked or imported items from the local databases and
 * turns it into ContentItem objects for screens. initItemDataList must run first: it clears all
 * three lists, loads only the one matching the status on an IO coroutine, then publishes the
 * distinct item types through categories. loadContent filters that snapshot by type, builds each
 * ContentItem from JSON, then asks ContentListViewModel for the same category to copy downloads
 * and likes onto items with matching names, and hands the result to a callback on the main thread.
 * getNextItem walks the snapshot's "skins" items, sorted by price, for previous and next
 * navigation.
 */
package com.draleza.project.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import singleton.SingletonHolder
import com.draleza.project.db.DataBase
import com.draleza.project.db.StatsDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.content.ContentItem
import model.BoughtItemEntity
import model.ImportedItemEntity
import model.LikedItemEntity

class MyFilesViewModel {

    /**
     * Filled only by initItemDataList; after it runs at most one of the three is non-null, because
     * all are reset and only the list for the requested status is loaded.
     */
    private var unlockedList: List<BoughtItemEntity>? = null
    private var importedList: List<ImportedItemEntity>? = null
    private var likedList: List<LikedItemEntity>? = null
    private val tag = MyFilesViewModel::class.java.simpleName

    private val itemDataList: MutableLiveData<List<ContentItem>> by lazy {
        MutableLiveData()
    }

    /**
     * Distinct item types of the current snapshot; set to null synchronously by initItemDataList
     * and refilled later from its IO coroutine.
     */
    private val categoryList: MutableLiveData<List<String>> by lazy {
        MutableLiveData()
    }

    val categories: LiveData<List<String>>
        get() = categoryList

    // Orders items by price, highest first
    private class ReverseItemComparator : Comparator<ContentItem> {

        /**
         * Arguments are swapped so larger prices come first, for example prices 50, 200 and 0 sort
         * to 200, 50, 0.
         */
        override fun compare(o1: ContentItem, o2: ContentItem): Int {
            return compareValues(o2.price, o1.price)
        }
    }

    /**
     * Reads the lists as they are when the coroutine runs, so if initItemDataList has not finished
     * loading they are still null and the callback receives an empty list.
     */
    fun loadContent(activity: Activity, category: String, resultTask: (ArrayList<ContentItem>) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val allFiles = ArrayList<ContentItem>()

            // Each source keeps only items whose type equals category; this order is not the final
            // one, since updateStatsFromDB rebuilds the list in the order of the fetched list.
            if (!unlockedList.isNullOrEmpty()) {

                unlockedList!!.forEach { item ->
                    if (item.type == category) {
                        allFiles.add(
                            buildItem(
                                item.type,
                                item.name,
                                item.category,
                                item.image_link,
                                item.file_link,
                                item.price,
                                item.file_weight,
                                item.version,
                                item.building_size
                            )
                        )
                    }
                }
            }

            if (!likedList.isNullOrEmpty()) {
                likedList!!.forEach { item ->
                    if (item.type == category) {
                        allFiles.add(
                            buildItem(
                                item.type,
                                item.name,
                                item.category,
                                item.image_link,
                                item.file_link,
                                item.price,
                                item.file_weight,
                                item.version,
                                item.building_size
                            )
                        )
                    }
                }
            }

            if (!importedList.isNullOrEmpty()) {
                importedList!!.forEach { item ->
                    if (item.type == category) {
                        allFiles.add(
                            buildItem(
                                item.type,
                                item.name,
                                item.category,
                                item.image_link,
                                item.file_link,
                                item.price,
                                item.file_weight,
                                item.version,
                                item.building_size
                            )
                        )
                    }
                }
            }

            // Switches to the main thread so the ContentListViewModel request is started from
            // there.
            withContext(Dispatchers.Main) {
                updateStatsFromDB(
                    allFiles,
                    category,
                    activity,
                    resultTask
                )
            }
        }
    }

    /**
     * Counts directly from the database instead of the cached lists, so it does not need
     * initItemDataList; "liked" reads StatsDB, the others DataBase, and a missing database or DAO
     * or an unknown status gives 0.
     */
    suspend fun countByStatus(status: String): Int {
        var result = 0
        when (status) {
            "liked" -> {
                result = StatsDB.getOrCreateDatabase()?.getLikedItemDao()?.getAll()?.size ?: 0
            }

            "unlocked" -> {
                result = DataBase.getOrCreateDatabase()?.getBoughtItemDao()?.getAll()?.size ?: 0
            }

            "imported" -> {
                result = DataBase.getOrCreateDatabase()?.getImportedItemDao()?.getAll()?.size ?: 0
            }
        }
        return result
    }

    /**
     * Runs synchronously on the caller's thread over the cached lists and always uses "skins"
     * items, whatever category loadContent was given.
     */
    fun getNextItem(currentItem: ContentItem, isForward: Boolean): ContentItem? {

        val allFiles = ArrayList<ContentItem>()

        if (!unlockedList.isNullOrEmpty()) {
            unlockedList!!.forEach { item ->
                if (item.type == "skins") {
                    allFiles.add(
                        buildItem(
                            item.type,
                            item.name,
                            item.category,
                            item.image_link,
                            item.file_link,
                            item.price,
                            item.file_weight,
                            item.version,
                            item.building_size
                        )
                    )
                }
            }
        }

        if (!likedList.isNullOrEmpty()) {
            likedList!!.forEach { item ->
                if (item.type == "skins") {
                    allFiles.add(
                        buildItem(
                            item.type,
                            item.name,
                            item.category,
                            item.image_link,
                            item.file_link,
                            item.price,
                            item.file_weight,
                            item.version,
                            item.building_size
                        )
                    )
                }
            }
        }

        if (!importedList.isNullOrEmpty()) {
            importedList!!.forEach { item ->
                if (item.type == "skins") {
                    allFiles.add(
                        buildItem(
                            item.type,
                            item.name,
                            item.category,
                            item.image_link,
                            item.file_link,
                            item.price,
                            item.file_weight,
                            item.version,
                            item.building_size
                        )
                    )
                }
            }
        }

        if (allFiles.isEmpty()) {
            return null
        }

        // sortWith is stable, so items with equal prices keep their unlocked, liked, imported
        // order.
        if (allFiles.size > 1)
            allFiles.sortWith(ReverseItemComparator())

        // Items are matched by name and the first match wins; if no name matches, the method
        // returns null.
        for (i in allFiles.indices) {
            if (allFiles[i].name == currentItem.name) {
                // Wraps around at both ends: with 3 items, backward from index 0 gives -1, which
                // becomes 2, and forward from index 2 gives 3, which becomes 0. A single item
                // returns itself.
                var nextIndex = if (isForward) i + 1 else i - 1
                if (nextIndex < 0) {
                    nextIndex = allFiles.size - 1
                }
                return allFiles[if (nextIndex == allFiles.size) 0 else nextIndex]
            }
        }
        return null
    }

    /**
     * An unknown status leaves all three lists null, so categories receives an empty list; toList
     * stores a copy of the DAO result.
     */
    fun initItemDataList(status: String) {

        unlockedList = null
        importedList = null
        likedList = null

        // Setting the value directly means this method must be called on the main thread.
        categoryList.value = null

        CoroutineScope(Dispatchers.IO).launch {
            when (status) {
                "liked" -> {
                    likedList = StatsDB.getOrCreateDatabase()?.getLikedItemDao()?.getAll()?.toList()
                }

                "unlocked" -> {
                    unlockedList = DataBase.getOrCreateDatabase()?.getBoughtItemDao()?.getAll()?.toList()
                }

                "imported" -> {
                    importedList = DataBase.getOrCreateDatabase()?.getImportedItemDao()?.getAll()?.toList()
                }
            }
            collectCategoryIds()
        }
    }

    /**
     * The HashSet drops duplicate types, so the order of the posted list is unspecified.
     */
    private fun collectCategoryIds() {
        val finalSet = HashSet<String>()

        if (!unlockedList.isNullOrEmpty()) {
            unlockedList!!.forEach { item ->
                finalSet.add(item.type)
            }
        }

        if (!likedList.isNullOrEmpty()) {
            likedList!!.forEach { item ->
                finalSet.add(item.type)
            }
        }

        if (!importedList.isNullOrEmpty()) {
            importedList!!.forEach { item ->
                finalSet.add(item.type)
            }
        }

        // postValue is needed because this runs on the IO coroutine started by initItemDataList.
        categoryList.postValue(finalSet.toList())
    }

    // Parses a string like "[1,2,3]" into a JSON array of ints, skipping invalid entries
    private fun toJsonIntArray(string: String): JSONArray {

        val jsonArray = JSONArray()
        // For example "[3, 7,x]" becomes "3,7,x", splits into "3", "7" and "x", and yields [3,7]
        // once "x" fails toInt; an empty string yields an empty array.
        val cleanString = string.replace("[", "")
            .replace("]", "")
            .replace(Regex("\\s"), "")
        Log.d("Test", cleanString)

        val array = cleanString.split(",")

        for (item in array) {
            try {
                val num = item.toInt()
                jsonArray.put(num)
            } catch (e: NumberFormatException) {
            }
        }
        return jsonArray
    }

    /**
     * The result follows the order of the fetched list and keeps only local items whose name
     * appears there; local items missing from it are dropped. If two local items share a name, the
     * later one replaces the earlier in the map.
     */
    private fun updateStatsFromDB(
        listForUpdate: ArrayList<ContentItem>,
        category: String,
        activity: Activity,
        resultTask: (ArrayList<ContentItem>) -> Unit
    ) {
        ContentListViewModel.getInstance().requestItemDataList(activity, category) { list: ArrayList<ContentItem> ->

            CoroutineScope(Dispatchers.IO).launch {

                val result = ArrayList<ContentItem>()
                val hash = HashMap<String, ContentItem>()
                listForUpdate.forEach { item ->
                    hash[item.name] = item
                }

                list.forEach { item ->
                    val element = hash[item.name]
                    // Updates the local ContentItem in place; a name repeated in the fetched list
                    // adds the same object twice.
                    element?.let {
                        element.downloads = item.downloads
                        element.likes = item.likes
                        result.add(element)
                    }
                }

                // The callback always runs on the main thread.
                withContext(Dispatchers.Main) {
                    resultTask.invoke(result)
                }
            }
        }
    }

    /**
     * Builds the JSON that ContentItem's constructor reads, with the item type stored under "id".
     */
    private fun buildItem(
        type: String,
        name: String,
        category: String,
        imageLink: String,
        fileLink: String,
        price: Int,
        weight: String,
        version: String,
        buildingSize: String
    ): ContentItem {
        val jsonItem = JSONObject()
        jsonItem.put("id", type)
        jsonItem.put("name", name)
        jsonItem.put("img", imageLink)
        jsonItem.put("file", fileLink)
        jsonItem.put("price", price)
        jsonItem.put("from downloaded", 1)
        // The "size" key is left out when building_size does not parse as a JSON array.
        try {
            jsonItem.put("size", JSONArray(buildingSize))
        } catch (e: JSONException) {
        }
        jsonItem.put("wt", weight)

        // The version is stored as an array when it parses as one, otherwise as the raw string.
        try {
            jsonItem.put("vers", JSONArray(version))
        } catch (e: JSONException) {
            jsonItem.put("vers", version)
        }

        // For types other than "skins" a non-empty category is parsed into ints, for example
        // "[2,5]" becomes [2,5]; skins and empty categories keep the raw string.
        if (type != "skins" && category != "") {
            jsonItem.put("ctg", toJsonIntArray(category))
        } else {
            jsonItem.put("ctg", category)
        }

        return ContentItem(jsonItem)
    }

    /**
     * The companion passes the constructor reference to SingletonHolder, which supplies the shared
     * instance used by callers.
     */
    companion object : SingletonHolder<MyFilesViewModel>(::MyFilesViewModel)

}
