/*
 * Publishes an already-built list of items to the view model's offers, on the caller's thread.
 */
package com.draleza.project.viewmodel

import android.util.Log
import com.draleza.project.core.models.ItemModel

internal class LoadDataFromCache(private val model: ItemViewModel, private val data: ArrayList<ItemModel>) {

    fun run() {
        Log.d("Test", "Data from cache")
        model.setOffers(data)
    }
}
