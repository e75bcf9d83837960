package com.draleza.project.commons

import android.content.Context
import android.widget.Toast
import com.draleza.texturesforminecraftpe.R

/** Tells the user that an item's file has been downloaded. */
object DownloadNotifier {
    fun notifyDownloaded(context: Context) {
        // This is a short toast. Call it on a thread with a Looper, normally the main one.
        Toast.makeText(context, R.string.successfully, Toast.LENGTH_SHORT).show()
    }
}
