package com.draleza.project.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.draleza.project.activity.ItemActivity
import com.draleza.project.core.models.ItemModel
import cache.ItemCache
import remote.ApiProvider
import remote.TextureCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the state of one item screen; scope, item and activity are lateinit and must be set before
 * any load runs, or access throws.
 */
class ItemViewModel : ViewModel() {
    
    val descriptionState = MutableLiveData<String>()
    val skinTextureState = MutableLiveData<Bitmap>()

    lateinit var scope: CoroutineScope
    lateinit var item: ItemModel
    lateinit var activity: ItemActivity


    private fun removeFile() {
        onItemRemoved()
    }

    private fun removeItemFromDB() {
        onItemRemoved()
    }

    fun onItemRemoved() {
        activity.finish()
    }

    private suspend fun loadDataFromCache(cachePath: String) {
        // A null result from the cache means nothing is posted, so the description keeps its
        // current value.
        ItemCache.load(cachePath, activity, null)?.let { cachedData ->
            withContext(Dispatchers.Main) {
                updateFromCache(cachedData)
            }
        }
    }

    private fun updateFromCache(cachedData: ArrayList<ItemModel>) {
        // Only the first cached entry is used; an empty list throws here.
        descriptionState.value = cachedData[0].description
    }

    private fun showCachedDescription(cachedData: ArrayList<ItemModel>) {
        Log.d("Test", "Data from cache")
        descriptionState.value = cachedData[0].description
    }

    private suspend fun loadTexturePic(event: Task<Uri>) {
        // Reading result on a failed or unfinished task throws RuntimeExecutionException, which is
        // not caught in this method.
        with(TextureCache.getBitmap(event.result.toString()))
        {
            this?.let { data ->
                withContext(Dispatchers.Main) {
                    showTexture(data)
                }
            }
        }
    }

    private fun showTexture(data: Bitmap) {
        skinTextureState.value = data
    }

    private fun loadDescription(event: Task<Uri>) {
        // The catch covers only the task result read; network failures arrive in the callback
        // instead.
        try {
            ApiProvider.apiService.fetchItem(
                url = event.result.toString()
            ).enqueue(
                DescriptionCallback(
                    viewModel = this@ItemViewModel
                )
            )
        } catch (ex: RuntimeExecutionException) {
            ex.printStackTrace()
        }
    }

    private fun setImage(image: ImageView, data: Bitmap) {
        image.setImageBitmap(data)
    }
}
