/*
 * Loads content lists per category from cloud storage, caches them by type and publishes the list
 * for the requested type through LiveData, optionally narrowed to one version code.
 * requestItemDataList is the entry point: it records the type, then either serves the cached list
 * or calls loadJson. loadJson fetches the text, builds the items and, when the file changed,
 * merges download and like stats into the local copy before handing off to initItemDataList.
 * initItemDataList reorders or filters the list, caches it and rebuilds the sorted version codes
 * that updateVersion later indexes. Loading runs on an IO scope, and completion listeners run on
 * the main thread.
 */
package com.draleza.project.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.CategoryRegistry
import app.content.ContentItem
import app.skins.SkinItemBuilder
import singleton.SingletonHolder
import com.draleza.project.App
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.managers.gcloud.StatManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class ContentListViewModel {
    private val tag = ContentListViewModel::class.java.simpleName

    /**
     * The type last passed to requestItemDataList; lists of other types are still cached but not
     * posted.
     */
    private lateinit var type: String
    /**
     * Both scopes live as long as this object; nothing here cancels them.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)
    // Written from the IO loads of several types at once, so the maps are concurrent ones.
    private var contentByType = ConcurrentHashMap<String, ArrayList<ContentItem>>()
    /**
     * Sorted, de-duplicated version codes of whichever list last went through updateContentList,
     * of any type.
     */
    private var mContentListItems = ArrayList<Int>()
    /**
     * Per type, the chosen version as a 1-based index into mContentListItems, where 0 means no
     * filter.
     */
    private var mItemVersion = ConcurrentHashMap<String, Int>()
    /**
     * Observers see null right after each request, then the list for the current type.
     */
    private val itemDataList: MutableLiveData<ArrayList<ContentItem>> by lazy {
        MutableLiveData<ArrayList<ContentItem>>()
    }

    /**
     * Swapping the arguments puts higher prices first; compareValues ranks null below any value,
     * so a null price ends up last.
     */
    class DescendingPriceComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int {
            return compareValues(o2.price, o1.price)
        }
    }

    /**
     * Reorders or filters the freshly built items, caches them under their type and rebuilds the
     * version codes. It posts them only under the conditions noted below, and always passes the
     * final list to the listener.
     */
    private suspend fun initItemDataList(
        itemType: String,
        itemsList: ArrayList<ContentItem>,
        onCompleteListener: (packs: ArrayList<ContentItem>) -> Unit
    ) {
        Log.d(tag, "initItemDataList $itemType")
        var items = itemsList
        // best and offers keep their built order; every other type is reshuffled in place on each
        // load.
        val isTopItem = itemType == "best" || itemType == "offers"
        if (!isTopItem) {
            items.shuffle()
        }

        if (itemType == "new") {
            // Оставляем только элементы, добавленные примерно за последние 29 дней
            items = ArrayList(items.filter {
                // Timestamps are in seconds: an item from 30 days ago is 2592000 seconds old, over
                // 2505000, so it is dropped.
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                currentTimeSeconds - it.timestamp < 2505000
            })
        }

        contentByType[itemType] = items
        updateContentList(items)

        // The "offers" list is never posted here. For that type, requestItemDataList posts it
        // through updateItemDataVersion. A type that is no longer the requested one is not posted
        // either, so a slower earlier load cannot replace the current list.
        if (itemType != "offers" && itemType == type) {
            itemDataList.postValue(items)
        }

        // The listener gets the list whether or not it was posted.
        mainScope.launch {
            withContext(Dispatchers.Main) {
                Log.d(tag, "receivedItemDataList $itemType")
                onCompleteListener(items)
            }
        }
    }


    /**
     * Example: items with codes [3, 1] and [1, 2] give [1, 2, 3]; an empty list gives an empty
     * result.
     */
    private suspend fun updateContentList(contents: ArrayList<ContentItem>): ArrayList<Int> {
        val contentListItems = HashSet<Int>()
        contents.forEach {
            contentListItems.addAll(it.versionCodes)
        }
        mContentListItems = ArrayList(contentListItems)
        mContentListItems.sort()
        return mContentListItems
    }

    /**
     * fileUpdated is true only if onUpdated fired, and the flag's value when onComplete runs
     * decides whether stats are merged. A failed fetch is retried until it succeeds or the
     * activity is finishing.
     */
    private suspend fun loadJson(
        activity: Activity,
        itemType: String,
        filePath: String,
        onCompleteListener: (packs: ArrayList<ContentItem>) -> Unit
    ) {
        // This flag is set only by onUpdated. Stats are merged and the file rewritten only
        // if that listener ran before onComplete.
        var fileUpdated = false
        CloudStorageHelper.fetchText(
            filePath,
            onComplete = {
                ioScope.launch {
                    // A null text means the fetch failed; during the wait, the sleep holds an IO
                    // thread.
                    if (it == null) {
                        if (activity.isFinishing) return@launch

                        ToastHelper.showToast(R.string.error_loading_file)
                        // Повторная попытка загрузки через 10 секунд
                        Thread.sleep(10000)
                        loadJson(activity, itemType, filePath, onCompleteListener)
                        return@launch
                    }
                    Log.d(tag, "loaded Json $itemType")
                    val itemsList = SkinItemBuilder.buildItems(it, itemType, fileUpdated)
                    // Here the list is published only after the stats are merged, so the cached
                    // items carry the new downloads and likes.
                    if (fileUpdated && itemType != "offers") {
                        StatManager.getInstance().updateStatsByCategory(itemType) {
                            ioScope.launch {
                                Log.d(tag, "loaded StatsBy $itemType")
                                // A type with no stats file (pixel art) gets "", which is no JSON.
                                if (it.isNotEmpty()) applyStatsAndSave(it, filePath, itemsList)
                                initItemDataList(itemType, itemsList, onCompleteListener)
                            }
                        }
                    } else {
                        Log.d(tag, "fileUpdated $itemType")

                        initItemDataList(itemType, itemsList, onCompleteListener)
                    }
                }
            },
            onUpdated = {
                fileUpdated = true
                if (itemType == "new") {
                    // An update of "new" marks every listed category as having new content.
                    AppPreferences.setNewCategoryUpdated(true)
                    AppPreferences.setNewCategory("skins", true)
                    AppPreferences.setNewCategory("buildings", true)
                    AppPreferences.setNewCategory("maps", true)
                    AppPreferences.setNewCategory("mods", true)
                    AppPreferences.setNewCategory("bundles", true)
                    AppPreferences.setNewCategory("textures", true)
                    AppPreferences.setNewCategory("seeds", true)
                    AppPreferences.setNewCategory("servers", true)
                    AppPreferences.setNewCategory("addons", true)
                }
            }
        )
    }

    /**
     * Parses the stats as a JSON array, so text that is not an array throws to the caller. Rows
     * are indexed by f0_, and f1_ and f2_ are copied into matching items' JSON as downloads and
     * likes. Every item is written back, matched or not, overwriting the file under filesDir; a
     * write failure is only logged.
     */
    private fun applyStatsAndSave(
        statsString: String,
        filePath: String,
        itemsList: ArrayList<ContentItem>
    ) {
        val statsArray = JSONArray(statsString)
        val updatedItemsArray = JSONArray()

        // Преобразуем статистику в Map
        val statsMap = mutableMapOf<String, JSONObject>()
        for (i in 0 until statsArray.length()) {
            try {
                // Rows without f0_ are skipped; with a duplicate key the later row wins.
                val itemKey = statsArray.getJSONObject(i).getString("f0_")
                statsMap[itemKey] = statsArray.getJSONObject(i)
            } catch (_: JSONException) { }
        }

        // Добавляем данные из статистики в itemsList
        itemsList.forEach { item ->
            val key = if (item.id == "skins") item.category + item.name else item.name
            val stats = statsMap[key]

            if (stats != null) {
                try {
                    // optString returns an empty string for a missing field, so a matched item
                    // always gets both keys.
                    item.json.put("downloads", stats.optString("f1_"))
                    item.json.put("likes", stats.optString("f2_"))
                } catch (_: JSONException) { }
            }

            updatedItemsArray.put(item.json)
        }

        val fileName = FilePathHelper.getFileName(filePath)
        val folder = FilePathHelper.getFolderName(filePath)
        val file = File(App.getInstance().filesDir, "$folder/$fileName")
        try {
            FileOutputStream(file).use { stream ->
                stream.write(updatedItemsArray.toString().toByteArray())
            }
            Log.d(tag, "File written successfully.")
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d(tag, "Failed to write file.")
        }

        Log.d(tag, "fileUpdated ${type}")
    }

    /**
     * Stores the version for the current type, then posts the whole list for 0, or else only items
     * having the code at index version - 1. Example: codes [100, 120, 130] and version 2 select
     * 120. With no list, an empty list or an index past the end, the version stays stored but
     * nothing is posted.
     */
    private suspend fun updateItemDataVersion(version: Int, contentListItems: ArrayList<Int>) {
        mItemVersion[type] = version
        if (version == 0) {
            itemDataList.postValue(contentByType[type])
            return
        }

        val items = contentByType[type] ?: return
        if (items.isEmpty()) return
        try {
            val versionedList = items.filter { item ->
                item.hasVersion(contentListItems[version - 1])
            }
            itemDataList.postValue(ArrayList(versionedList))
        } catch (e: IndexOutOfBoundsException) {}
    }

    fun getItemDataList(): LiveData<ArrayList<ContentItem>> {
        Log.d(tag, "getItemDataList")
        return itemDataList
    }

    /**
     * Must run on the main thread, as setValue requires. The type switches before any loading, so
     * loads of earlier types stop posting. A cached list is served at once; otherwise loadJson
     * fetches it and the listener fires later.
     */
    fun requestItemDataList(
        activity: Activity,
        type: String,
        onCompleteListener: (packs: ArrayList<ContentItem>) -> Unit,
    ) {
        itemDataList.setValue(null)
        mItemVersion[type] = 0
        this.type = type

        ioScope.launch {

            if (contentByType[type] == null) {
                loadJson(activity, type, CategoryRegistry.getJsonUrl(type), onCompleteListener)
                return@launch
            }
            Log.d(tag, "inited $type")
            val contentListItems = updateContentList(contentByType[type]!!)
            // The version was just reset to 0, so offers gets its full list unless updateVersion
            // has changed the version in the meantime.
            if (mItemVersion[type] != null && type == "offers")
                updateItemDataVersion(mItemVersion[type]!!, contentListItems)
            else if (type == this@ContentListViewModel.type)
                itemDataList.postValue(contentByType[type])

            withContext(Dispatchers.Main) {
                onCompleteListener(contentByType[type]!!)
            }
        }
    }

    /**
     * Finds the item by name among the items of its category, sorted by descending price, and
     * returns the next or previous one with wraparound. Example: with 3 items, forward from index
     * 2 gives 3, which equals size and maps to 0; backward from 0 gives -1, which maps to 2. A
     * single item returns itself; an unknown name returns null.
     */
    fun getAdjacentItem(item: ContentItem, isForward: Boolean): ContentItem? {
        if (!::type.isInitialized) return null
        val currentList = contentByType[type] ?: return null
        val selectedItems: ArrayList<ContentItem> = currentList.filter {
            it.category == item.category
        } as ArrayList<ContentItem>

        if (selectedItems.size > 1)
            selectedItems.sortWith(DescendingPriceComparator())

        for (i in selectedItems.indices) {
            if (selectedItems[i].name == item.name) {
                val neighbor = if (isForward) i + 1 else i - 1
                val index = if (neighbor < 0) selectedItems.size - 1 else neighbor
                return if (index == selectedItems.size) selectedItems[0] else selectedItems[index]
            }
        }
        return null
    }

    /**
     * Reading the lateinit type before the first requestItemDataList throws.
     */
    fun getVersion(): Int? {
        return mItemVersion[type]
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getContentListItems(): ArrayList<Int> {
        return mContentListItems
    }

    /**
     * Does nothing until some list has supplied version codes; the filtering then runs on the IO
     * scope.
     */
    fun updateVersion(version: Int) {
        if (mContentListItems.size != 0)
            ioScope.launch {
                updateItemDataVersion(version, mContentListItems)
            }
    }

    /**
     * Passes the no-argument constructor to SingletonHolder; the caches and scopes above belong to
     * the instance it supplies.
     */
    companion object : SingletonHolder<ContentListViewModel>(::ContentListViewModel)
}
