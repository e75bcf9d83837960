/*
 * Delegates straight to the view model's loadServerData, adding no logic.
 */
package com.draleza.project.viewmodel

internal class DownLoadServer(private val model: ItemViewModel) {

    fun run() {
        model.loadServerData()
    }
}
