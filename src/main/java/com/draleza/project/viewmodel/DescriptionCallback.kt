/*
 * Receives the Retrofit reply for one item, puts its description into the view model's description
 * state and saves the item to the item cache under the request URL. Failures are ignored.
 */
package com.draleza.project.viewmodel

import com.draleza.project.core.models.ItemModel
import cache.ItemCache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DescriptionCallback(private val viewModel: ItemViewModel): Callback<ItemModel> {

    /**
     * Left empty: a failed request changes no state.
     */
    override fun onFailure(call: Call<ItemModel>, t: Throwable) {

    }

    override fun onResponse(call: Call<ItemModel>, response: Response<ItemModel>) {
        with(response.body())
        {
            this?.let {
                viewModel.descriptionState.value = it.description
                ItemCache.save(
                    data = arrayListOf(it),
                    dataPath = response.raw().request.url.toString(),
                    context = viewModel.activity
                )
            }
        }
    }
}
