package com.draleza.project.managers

import android.widget.ImageView
import com.draleza.project.managers.backblaze.CloudStorageManager
import java.io.File

/**
 * Thin wrapper over CloudStorageManager; every call passes straight through with its callbacks.
 */
object CloudStorageHelper {
    fun loadImage(bucketPath: String, imageView: ImageView, animated: Boolean = true, placeholderResId: Int? = null, onProgress: (() -> Unit)? = null) {
        // The argument order differs here: placeholderResId comes before animated.
        CloudStorageManager.loadImage(bucketPath, imageView, placeholderResId, animated, onProgress)
    }

    fun fetchFile(bucketPath: String, onComplete: (File?) -> Unit) {
        CloudStorageManager.getFile(bucketPath, onComplete)
    }

    fun fetchFileWithProgress(bucketPath: String, onProgress: ((Int) -> Unit)? = null, onComplete: (File?) -> Unit, onError: (() -> Unit)? = null) {
        // Arguments are reordered here: onComplete is passed before onProgress and onError.
        CloudStorageManager.getFileWithProgress(bucketPath, onComplete, onProgress, onError)
    }

    fun fetchText(bucketPath: String, onComplete: (String) -> Unit, onError: (() -> Unit)? = null) {
        CloudStorageManager.getTextFile(bucketPath, onComplete, onError)
    }

    fun fetchBytes(bucketPath: String, onComplete: (ByteArray) -> Unit) {
        CloudStorageManager.getBytes(bucketPath, onComplete)
    }
}
