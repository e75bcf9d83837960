/*
 * Fetches an item's description from cloud storage, localizes it to English and exposes it as
 * LiveData. loadItem hands back the same holder every time, and the fetch callback posts the text
 * into it.
 */
package com.draleza.project.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.util.JsonLocalizer
import app.content.ContentItem
import org.json.JSONObject

class ItemActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by loadItem and read by loadDescription, so loadItem must run before any fetch.
     */
    private lateinit var item: ContentItem

    private val description
            by lazy { MutableLiveData<String>() }

    /**
     * The item is stored on every call. Fetching happens only while description.value is null, so
     * repeated calls on the same instance reuse the holder.
     */
    fun loadItem(context: Context, item: ContentItem): LiveData<String> {

        this.item = item

        if (description.value == null)
            loadDescription(context)

        return description
    }

    private fun loadDescription(context: Context) {
        CloudStorageHelper.fetchBytes (item.descriptionPath) { json: JSONObject? ->
            Log.d("TEST", "initDescription: $json")
            // A null result leaves the value null, so the next loadItem call fetches again.
            if (json != null) {
                description.postValue(JsonLocalizer.localize(json, "en"))
            }
        }
    }

    companion object Factory {
        /**
         * The model is scoped to the activity, so callers with the same activity share one
         * instance and its description.
         */
        fun get(activity: FragmentActivity): ItemActivityViewModel {

            return ViewModelProvider(activity)
                    .get(ItemActivityViewModel::class.java)
        }
    }

}
