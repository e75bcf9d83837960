/*
 * Checks network reachability and, only when the device is offline, shows the connection error
 * message on the activity; when online it does nothing and returns nothing.
 */
package com.draleza.project.viewmodel

import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.draleza.project.util.NetworkUtil

internal class CheckConnection(private val model: ItemViewModel) {
    suspend fun run() {
        if (!NetworkUtil.isConnected(model.activity)) {
            // Switches to the main thread before touching the activity, whatever dispatcher run
            // was called from.
            withContext(Dispatchers.Main) {
                model.activity.showErrorMessage(
                    model.activity.resources.getString(R.string.error_connect_message)
                )
            }
        }
    }
}
