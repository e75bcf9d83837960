/*
 * Forwards each call, with its bucket path and callbacks, to CloudStorageManager and fills in
 * defaults. Every result comes back only through a callback, typed by what is fetched: an image
 * shown in a view, a bitmap, a file, a JSON array or a JSON object.
 */
package com.draleza.project.managers

import android.graphics.Bitmap
import android.widget.ImageView
import com.draleza.project.managers.backblaze.CloudStorageManager
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object CloudStorageHelper {
    /**
     * The manager takes placeholderResId before animated, so the two swap places when passed on.
     */
    fun loadImage(bucketPath: String, imageView: ImageView, animated: Boolean = true, placeholderResId: Int? = null, onProgress: (() -> Unit)? = null) {
        CloudStorageManager.loadImage(bucketPath, imageView, placeholderResId, animated, onProgress)
    }

    fun fetchFile(bucketPath: String, onComplete: (Bitmap?) -> Unit) {
        CloudStorageManager.getFile(bucketPath, onComplete)
    }

    /**
     * The callbacks go on in the manager's order: completion, then progress, then error.
     */
    fun fetchFileWithProgress(bucketPath: String, onProgress: ((Int) -> Unit)? = null, onComplete: (File?) -> Unit, onError: (() -> Unit)? = null) {
        CloudStorageManager.getFileWithProgress(bucketPath, onComplete, onProgress, onError)
    }

    /** onUpdated runs when the local copy was missing or stale and a newer one came down. */
    fun fetchText(bucketPath: String, onComplete: (JSONArray?) -> Unit, onUpdated: (() -> Unit)? = null) {
        CloudStorageManager.getTextFile(bucketPath, onComplete, onUpdated)
    }

    fun fetchBytes(bucketPath: String, onComplete: (JSONObject?) -> Unit) {
        CloudStorageManager.getBytes(bucketPath, onComplete)
    }
}
