/*
 * Publishes to fileExistsState whether an item was supplied: null gives false, anything else gives
 * true.
 */
package com.draleza.project.viewmodel

import android.util.Log
import com.draleza.project.core.models.ItemModel

internal class FileExistCheck(private val item: ItemModel?, private val model: ItemViewModel) {

    fun run() {
        Log.d("Test", "")
        model.fileExistsState.value = item != null
    }
}
