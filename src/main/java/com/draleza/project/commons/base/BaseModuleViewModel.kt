/*
 * Loads a list of items for a named module, shows any cached copy first and refreshes from the
 * network when the cache asks for it, then exposes the list and search results as LiveData.
 * Reading itemList the first time calls loadModuleData, which asks Firebase Storage for a download
 * URL chosen by module. The matching handle*Result method then reads the cache under that URL and,
 * if needed, sends an API request whose reply reaches callback, is cached and is passed to
 * updateItems. module must be set before itemList is first read. Filtering and lookup run on the
 * IO scope and publish with postValue.
 */
package com.draleza.project.commons.base

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiProvider
import cache.ItemCache
import com.google.firebase.storage.FirebaseStorage
import com.draleza.project.core.models.ItemModel
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses may override updateItems, and the context given here is used for every cache read and
 * write.
 */
abstract class BaseModuleViewModel(
    private val context: Context,
) : ViewModel() {

    /**
     * Must be assigned before itemList is first read, because the lazy initializer calls
     * loadModuleData, which reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var module: String
    /**
     * Cache reads, cache writes and filtering run in this scope on the IO pool, and results return
     * to the main thread through withContext or postValue.
     */
    protected val scope = CoroutineScope(Dispatchers.IO)

    // Loading of the module data starts on first access
    val itemList: MutableLiveData<List<ItemModel>> by lazy {
        // The load starts only once, when the lazy delegate first runs; later reads, including
        // those in switchModule, reuse the same LiveData without loading again.
        MutableLiveData<List<ItemModel>>().also {
            loadModuleData()
        }
    }

    val filteredItemList: MutableLiveData<List<ItemModel>> by lazy {
        MutableLiveData()
    }

    val filteredDataStrList: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>()
    }

    val itemByName: MutableLiveData<ItemModel> by lazy {
        MutableLiveData()
    }

    val categoryId: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Shared by every handle*Result method, so all module requests end in the same cache write and
     * updateItems call.
     */
    val callback = object : Callback<List<ItemModel>> {

        // Failures are only logged, and itemList keeps whatever the cache supplied, if anything.
        override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
            Log.d("Test", "Failure, ${t.message}")
        }

        override fun onResponse(call: Call<List<ItemModel>>, response: Response<List<ItemModel>>) {
            scope.launch {
                Log.d("Test", "Data from net")
                val list = response.body()
                // A null body, as Retrofit gives for an unsuccessful HTTP response, leaves the
                // cache and itemList untouched.
                if (list != null) {
                    // The cache entry is keyed by the full URL of the API request that produced
                    // this response.
                    val token = response.raw().request.url.toString()
                    ItemCache.save(list.toMutableList(), token, context)
                    // updateItems sets LiveData.value, which must happen on the main thread, so
                    // the call is switched there after the cache write finishes.
                    withContext(Dispatchers.Main) {
                        updateItems(list)
                    }
                }
            }
        }
    }

    /**
     * Cached data is shown right away, and the network request is made only when
     * ItemCache.needsRefresh returns true for the same URI. The other handle*Result functions
     * follow the same steps and differ only in the API call.
     */
    private fun handleTexturesResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        // A failed download-URL lookup ends the flow here, with no cache read and no request.
        if (task.exception != null) return
        val uriTexture = task.result.toString()
        viewModel.loadDataFromCache(uriTexture)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            // enqueue runs the request asynchronously, and the reply is handled by callback, not
            // by this method.
            ApiProvider.service().getTextures(token).enqueue(viewModel.callback)
        }
    }

    private fun handleServersResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriServer = task.result.toString()
        viewModel.loadDataFromCache(uriServer)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getServers(token).enqueue(viewModel.callback)
        }
    }

    private fun handleMapsResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriMaps = task.result.toString()
        viewModel.loadDataFromCache(uriMaps)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getMaps(token).enqueue(viewModel.callback)
        }
    }

    private fun handleModsResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriMods = task.result.toString()
        viewModel.loadDataFromCache(uriMods)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getMods(token).enqueue(viewModel.callback)
        }
    }

    private fun handlePacksResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriPacks = task.result.toString()
        viewModel.loadDataFromCache(uriPacks)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getPacks(token).enqueue(viewModel.callback)
        }
    }

    private fun handleSeedsResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriSeeds = task.result.toString()
        viewModel.loadDataFromCache(uriSeeds)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getSeeds(token).enqueue(viewModel.callback)
        }
    }

    private fun handleSkinsResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriSkins = task.result.toString()
        viewModel.loadDataFromCache(uriSkins)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getSkins(token).enqueue(viewModel.callback)
        }
    }

    private fun handleAddonsResult(
        viewModel: BaseModuleViewModel,
        task: Task<Uri>
    ) {
        if (task.exception != null) return
        val uriAddons = task.result.toString()
        viewModel.loadDataFromCache(uriAddons)
        if (ItemCache.needsRefresh(task.result.toString(), context, null)) {
            val token = task.result.toString().extractToken()
            ApiProvider.service().getAddons(token).enqueue(viewModel.callback)
        }
    }

    /**
     * Launched without waiting, so itemList may first get cached data and later have it replaced
     * by network data; a null read leaves itemList unchanged.
     */
    private fun loadDataFromCache(uri: String) {
        scope.launch {
            val data = ItemCache.readCachedItems(uri, context, null)
            if (data != null) {
                withContext(Dispatchers.Main) {
                    Log.d("Test", "Data from cache")
                    updateItems(data)
                }
            }
        }
    }

    /**
     * The match is a case-insensitive substring test, so query "cr" keeps "Creeper" and "Acre". An
     * empty query keeps every item, since indexOf of an empty string is 0.
     */
    private fun filterByQuery(items: List<ItemModel>, query: String) {
        scope.launch {
            val filteredList = items.filter { item ->
                item.name.lowercase().indexOf(query.lowercase()) != -1
            }
            // postValue is used because this runs off the main thread, so the filtered list
            // arrives after searchItems has already returned.
            filteredItemList.postValue(filteredList)
        }
    }

    /**
     * Uses the same match as filterByQuery but publishes only the names of the matching items.
     */
    private fun filterByQueryStr(items: List<ItemModel>, query: String) {
        scope.launch {
            val filteredList = items.filter { item ->
                item.name.lowercase().indexOf(query.lowercase()) != -1
            }.map { it.name }
            filteredDataStrList.postValue(filteredList)
        }
    }

    private fun findDataByName(items: List<ItemModel>, name: String) {
        scope.launch {
            // The match is case-insensitive and exact, and when names are duplicated the last one
            // in the list wins.
            val data = items.lastOrNull { item ->
                item.name.lowercase() == name.lowercase()
            }
            // When nothing matches, itemByName keeps its previous value.
            data?.let { item ->
                itemByName.postValue(item)
            }
        }
    }

    // Everything after "token=" in the download URL
    private fun String.extractToken(): String {
        // For "...?alt=media&token=abc", indexOf gives the start of "token=" and adding 6 skips
        // that text, so "abc" is returned. If "token=" is absent, indexOf gives -1 and the result
        // starts at index 5.
        val tokenStart = indexOf("token=") + 6
        return substring(tokenStart, length)
    }

    /**
     * Picks a storage path from module and asks for its download URL, and the listener passes the
     * Task to the matching handler once it completes, whether it succeeded or not. A module name
     * not listed here does nothing.
     */
    fun loadModuleData() {
        when (module) {
            "Textures" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/textures.json").downloadUrl
                .addOnCompleteListener { handleTexturesResult(this, it) }

            "Servers" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/servers.json").downloadUrl
                .addOnCompleteListener { handleServersResult(this, it) }

            "Maps" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/maps.json").downloadUrl
                .addOnCompleteListener { handleMapsResult(this, it) }

            "Mods" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/mods.json").downloadUrl
                .addOnCompleteListener { handleModsResult(this, it) }

            "Packs" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/packs.json").downloadUrl
                .addOnCompleteListener { handlePacksResult(this, it) }

            "Seeds" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/seeds.json").downloadUrl
                .addOnCompleteListener { handleSeedsResult(this, it) }

            "Skins" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/skinsmcpack.json").downloadUrl
                .addOnCompleteListener { handleSkinsResult(this, it) }

            "Addons" -> FirebaseStorage.getInstance("gs://storage.example").getReference("/master/data/addons.json").downloadUrl
                .addOnCompleteListener { handleAddonsResult(this, it) }
        }
    }

    // Paid items first, free items last
    open fun updateItems(data: List<ItemModel>) {
        val mutableList = data.toMutableList()
        // Both filters keep relative order, so prices [0, 5, 0, 3] become [5, 3, 0, 0]: paid items
        // in their original order, then free ones.
        val paidItems = mutableList.filter { it.price != 0 }
        val freeItems = mutableList.filter { it.price == 0 }
        mutableList.clear()
        mutableList.addAll(paidItems)
        mutableList.addAll(freeItems)
        // Must be called on the main thread, since it sets value directly.
        itemList.value = mutableList
        // categoryId comes from the first item as received, before reordering, and an empty list
        // leaves it unchanged.
        data.firstOrNull()?.let { categoryId.value = it.id }
    }

    /**
     * Sets module and returns itemList. On the first call, reading itemList starts loading for the
     * new module; on later calls it only reorders the list already held and does not load again.
     */
    fun switchModule(module: String): LiveData<List<ItemModel>> {
        this@BaseModuleViewModel.module = module
        val data: List<ItemModel>? = itemList.value
        data?.let {
            updateItems(it)
        }
        return itemList
    }

    /**
     * Returns filteredItemList at once, and the result for this query is posted later from the IO
     * scope. The itemList parameter hides the property of the same name.
     */
    fun searchItems(itemList: List<ItemModel>, query: String): LiveData<List<ItemModel>> {
        filterByQuery(itemList, query)
        return filteredItemList
    }
}
