/*
 * Takes a Retrofit response of items, caches its body under the URL that was requested, then
 * publishes the same list to the view model's offers on the main thread.
 */
package com.draleza.project.viewmodel

import cache.ItemCache
import com.draleza.project.core.models.ItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class DownloadOffersResponse(
    private val response: Response<List<ItemModel>>,
    private val model: ItemViewModel
) {


    suspend fun run() {
        // A null body, as Retrofit gives for an error response, skips both caching and publishing.
        response.body()?.let { body ->
            val cacheList = body.toMutableList()
            // The URL of the request that produced this response becomes the cache key.
            val urlJsonFile = response.raw().request.url.toString()
            ItemCache.cacheOffers(cacheList, urlJsonFile, model.activity)
            withContext(Dispatchers.Main) { model.setOffers(body) }
        }
    }
}
