/*
 * Holds the lists a screen observes: a fixed menu, and a "best" list split into four category
 * lists. The best list is read from ItemCache on an IO coroutine. refresh also fetches it over the
 * network when needsRefresh says so: Firebase Storage resolves a download URL, the token from that
 * URL goes to ApiProvider's fetchItems, and the response is saved to the cache. The cache path and
 * the network path both end in distributeItems on the main thread, so whichever finishes last sets
 * the category lists.
 */
package com.draleza.project.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cache.ItemCache
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MasterViewModel(private val context: Context) : ViewModel() {

    /**
     * Cache reads and writes run on this IO scope. Every result switches to Dispatchers.Main
     * before any LiveData value is set, because setting a value off the main thread throws.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The backing stores are created on first access, and only read-only LiveData views of them
     * are exposed below.
     */
    private val content by lazy { MutableLiveData<List<ItemModel>>() }
    /**
     * Keeps the whole of the last best list. It has no public view and is read only inside
     * distributeItems.
     */
    private val best by lazy { MutableLiveData<List<ItemModel>>() }
    private val bestMods by lazy { MutableLiveData<List<ItemModel>>() }
    private val bestSkins by lazy { MutableLiveData<List<ItemModel>>() }
    private val bestMaps by lazy { MutableLiveData<List<ItemModel>>() }
    private val bestTextures by lazy { MutableLiveData<List<ItemModel>>() }

    val contentItems: LiveData<List<ItemModel>> get() = content
    val mods: LiveData<List<ItemModel>> get() = bestMods
    val skins: LiveData<List<ItemModel>> get() = bestSkins
    val maps: LiveData<List<ItemModel>> get() = bestMaps
    val textures: LiveData<List<ItemModel>> get() = bestTextures


    // Returns everything after "token=" in the download URL.
    private fun extractToken(url: String): String {
        val token = "token="
        val start = url.indexOf(token) + token.length
        val end = url.length
        return url.substring(start, end)
    }

    /**
     * Splits a best list by item.id into four new lists and publishes each one, even when it is
     * empty. Ids other than the four listed are dropped. Example: ids Addons, Maps, Addons, Other
     * give mods two items, maps one, and skins and textures empty lists.
     */
    private fun distributeItems(list: ArrayList<ItemModel>) {
        best.value = list

        val mods = ArrayList<ItemModel>()
        val maps = ArrayList<ItemModel>()
        val skins = ArrayList<ItemModel>()
        val tex = ArrayList<ItemModel>()
        // Walks best.value, which was just set to list, so these are the same items.
        best.value?.forEach { item ->
            when (item.id) {
                "Addons" -> mods.add(item)
                "Maps" -> maps.add(item)
                "Skins" -> skins.add(item)
                "Textures" -> tex.add(item)
            }
        }

        bestMods.value = mods
        bestMaps.value = maps
        bestSkins.value = skins
        bestTextures.value = tex
    }

    /**
     * Asks Storage for the download URL of the best JSON. The listener passes the finished task,
     * failed or not, to onBestUrlResult along with this view model.
     */
    private fun fetchBestFromStorage() {
        FirebaseStorage.getInstance("gs://sample-bucket")
                .getReference("/master/data/best.json")
                .downloadUrl
                .addOnCompleteListener { request -> onBestUrlResult(this, request) }
    }

    private fun loadBestFromCache() {
        // Reads the cached best list off the main thread. A null result publishes nothing.
        scope.launch {
            ItemCache.load("https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fdata%2Fbest.json?alt=media", context, null)?.let {
                withContext(Dispatchers.Main) {
                    Log.d("Test", "Data from cache")
                    distributeItems(it)
                }
            }
        }
    }

    private fun loadMasterFromCache() {
        scope.launch {
            // Follows the same pattern as loadBestFromCache, but puts the cached list straight
            // into content without splitting it.
            ItemCache.load("https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fdata%2Fmasternew.json?alt=media", context, null)?.let {
                withContext(Dispatchers.Main) {
                    Log.d("Test", "Data from cache")
                    content.value = it
                }
            }
        }
    }

    // Shows the cached list first, then loads it from storage when nothing is cached yet.
    fun refresh() {
        // Starts the cache read before the network check, so a cached list can appear without
        // waiting for the network.
        loadBestFromCache()
        // The network fetch only starts when needsRefresh returns true (nothing cached) for the
        // best list; otherwise only the cache load above runs.
        if (ItemCache.needsRefresh("https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fdata%2Fbest.json?alt=media", context, null)) fetchBestFromStorage()
    }

    /**
     * Publishes seven fixed menu entries, in the order they are added below, as content. This
     * replaces any earlier list, including one from loadMasterFromCache. It sets the value
     * directly, so it must be called on the main thread.
     */
    fun populateDefaultContent() {
        val modsItem = ItemModel(0, "Menu", "", "", "", "", "", "Addons",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Fmods.jpg?alt=media&token=MODS_IMAGE_TOKEN",
                "", "", "Mods", "", "", "", "", "", "", 0, 0, "")
        val texItem = ItemModel(0, "Menu", "", "", "", "", "", "Textures",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Textures", "", "", "", "", "", "", 0, 0, "")
        val mapsItem = ItemModel(0, "Menu", "", "", "", "", "", "Maps",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Maps", "", "", "", "", "", "", 0, 0, "")
        val skinsItem = ItemModel(0, "Menu", "", "", "", "", "", "Skinsmcpack",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Skins", "", "", "", "", "", "", 0, 0, "")
        val packsItem = ItemModel(0, "Menu", "", "", "", "", "", "Packs",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Packs", "", "", "", "", "", "", 0, 0, "")
        val seedsItem = ItemModel(0, "Menu", "", "", "", "", "", "Seeds",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Seeds", "", "", "", "", "", "", 0, 0, "")
        val serversItem = ItemModel(0, "Menu", "", "", "", "", "", "Servers",
                "https://firebasestorage.googleapis.com/v0/b/sample-bucket/o/master%2Fpic%2Ftextures.jpg?alt=media&token=TEXTURES_IMAGE_TOKEN",
                "", "", "Servers", "", "", "", "", "", "", 0, 0, "")
        val items = ArrayList<ItemModel>().apply {
            add(modsItem)
            add(texItem)
            add(mapsItem)
            add(skinsItem)
            add(packsItem)
            add(seedsItem)
            add(serversItem)
        }

        // toList copies the entries into a read-only list, so later changes to items do not reach
        // observers.
        content.value = items.toList()
    }

    companion object {
        /**
         * Returns silently when the URL lookup failed, so no request is made and the lists stay as
         * they are. Otherwise the token part of the resolved URL is the only argument passed to
         * fetchItems.
         */
        private fun onBestUrlResult(viewModel: MasterViewModel, task: Task<Uri>) {
            if (task.exception != null) return
            ApiProvider.api.fetchItems(
                    viewModel.extractToken(task.result.toString())
            ).enqueue(object : Callback<List<ItemModel>> {
                // A network failure is only logged, and the lists keep their current contents.
                override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
                    Log.d("Test", "Failure, ${t.message}")
                }

                override fun onResponse(call: Call<List<ItemModel>>, response: Response<List<ItemModel>>) {
                    // The cache save runs on the IO scope, and only the call to distributeItems
                    // switches to the main thread.
                    viewModel.scope.launch {
                        Log.d("Test", "Data from net")
                        // A null body skips both the cache save and the update. The cache gets a
                        // copy made by toList, keyed by the URL of the request that was actually
                        // sent.
                        response.body()?.toList()?.let {
                            val url = response.raw().request().url().toString()
                            ItemCache.save(it, url, viewModel.context)
                            withContext(Dispatchers.Main) {
                                // Casts the original body, not the copy, to ArrayList because
                                // distributeItems takes that type.
                                viewModel.distributeItems(response.body() as ArrayList<ItemModel>)
                            }
                        }
                    }
                }
            })
        }
    }
}
