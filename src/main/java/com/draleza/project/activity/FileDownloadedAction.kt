/*
 * Holds a downloaded file and hands it to the item activity's onFileDownloaded when invoked.
 */
package com.draleza.project.activity

import java.io.File

class FileDownloadedAction(
    private val activity: ItemActivity,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        activity.onFileDownloaded(file)
    }
}
