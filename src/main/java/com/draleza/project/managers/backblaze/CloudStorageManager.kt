package com.draleza.project.managers.backblaze

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.draleza.project.App
import com.draleza.project.util.FilePathHelper
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume

/**
 * The content bucket: catalog JSON, pictures, descriptions and item files, fetched by their
 * storage paths ("maps/pics/Castle.jpg", "/master/data/maps.json"). Each object is downloaded
 * once into filesDir/<path> and served from there afterwards; only catalog JSON is checked
 * against the bucket for a newer copy. Callbacks run on the main thread.
 */
object CloudStorageManager {
    private val tag = CloudStorageManager::class.java.simpleName
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val root: StorageReference by lazy { FirebaseStorage.getInstance().reference }

    /** Opens the bucket; onReady(false) when storage cannot be reached at all. */
    fun initialize(context: Context, onReady: (Boolean) -> Unit) {
        // Reading root forces the lazy FirebaseStorage lookup, so storage that cannot be set up
        // fails here and reports false instead of throwing on the first download.
        val ready = try {
            root
            true
        } catch (e: Exception) {
            Log.d(tag, "initialize: ${e.message}")
            false
        }
        onReady(ready)
    }

    /**
     * Storage child paths take no leading slash, so "/master/data/maps.json" becomes
     * "master/data/maps.json"; the local copy keeps the path as given.
     */
    private fun reference(path: String): StorageReference = root.child(path.trimStart('/'))

    private fun localFile(path: String): File = FilePathHelper.getLocalFile(App.getInstance(), path)

    /**
     * Downloads the object into its local copy (through a temporary file, so a broken download
     * leaves no partial copy) and hands back that file, or null when the object is missing.
     */
    private fun download(path: String, onProgress: ((Int) -> Unit)?, onComplete: (File?) -> Unit) {
        val target = localFile(path)
        target.parentFile?.mkdirs()
        // The temporary file sits beside the target, so the final rename stays inside one
        // directory.
        val temp = File(target.parentFile, target.name + ".part")
        reference(path).getFile(temp)
            .addOnProgressListener { snapshot ->
                val total = snapshot.totalByteCount
                // The total is not positive while the size is unknown, so no percent is sent then.
                // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 25.
                if (total > 0) onProgress?.invoke((snapshot.bytesTransferred * 100 / total).toInt())
            }
            .addOnSuccessListener {
                // The old copy is removed before the rename. If the rename then fails, the caller
                // gets null and no local copy is left.
                target.delete()
                onComplete(if (temp.renameTo(target)) target else null)
            }
            .addOnFailureListener { e ->
                Log.d(tag, "download failed: $path: ${e.message}")
                temp.delete()
                onComplete(null)
            }
    }

    /** The local copy when there is one, otherwise a fresh download. */
    private fun cachedOrDownload(path: String, onProgress: ((Int) -> Unit)?, onComplete: (File?) -> Unit) {
        val cached = localFile(path)
        // isFile, not exists, so a directory at that path is not taken for a cached copy.
        if (cached.isFile) {
            // A cached copy reports 100 at once, so progress callers see completion without a
            // download.
            onProgress?.invoke(100)
            onComplete(cached)
        } else {
            download(path, onProgress, onComplete)
        }
    }

    /** Reads the file off the main thread and hands the result back on it. */
    private fun <T> readFile(file: File?, read: (File) -> T?, onComplete: (T?) -> Unit) {
        ioScope.launch {
            val result = try {
                // A null file gives null without calling read.
                file?.let(read)
            } catch (e: Exception) {
                Log.d(tag, "read failed: $file: ${e.message}")
                null
            }
            // Success, a missing file and a read failure all end here, so onComplete runs exactly
            // once, on the main thread.
            withContext(Dispatchers.Main) { onComplete(result) }
        }
    }

    /** Shows the picture at path in imageView; onLoaded runs once it is shown. */
    fun loadImage(
        path: String,
        imageView: ImageView,
        placeholderResId: Int?,
        animated: Boolean,
        onLoaded: (() -> Unit)?
    ) {
        // With no file, the view is left as it was and onLoaded never runs.
        cachedOrDownload(path, null) { file ->
            if (file == null) return@cachedOrDownload
            try {
                var request = Glide.with(imageView).load(file)
                if (placeholderResId != null) request = request.placeholder(placeholderResId)
                if (animated) request = request.transition(DrawableTransitionOptions.withCrossFade())
                request.listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide handle the failure itself.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        onLoaded?.invoke()
                        // Returning false lets Glide still put the drawable into the view.
                        return false
                    }
                }).into(imageView)
            } catch (e: IllegalArgumentException) {
                // The view's activity is gone by the time the picture arrived.
                Log.d(tag, "loadImage: ${e.message}")
            }
        }
    }

    /** The picture at path as a bitmap, or null. */
    fun getFile(path: String, onComplete: (Bitmap?) -> Unit) {
        cachedOrDownload(path, null) { file ->
            readFile(file, { BitmapFactory.decodeFile(it.path) }, onComplete)
        }
    }

    /** The file at path (its local copy), with download progress in percent; null when missing. */
    fun getFileWithProgress(
        path: String,
        onComplete: (File?) -> Unit,
        onProgress: ((Int) -> Unit)?,
        onError: (() -> Unit)?
    ) {
        cachedOrDownload(path, onProgress) { file ->
            if (file == null) onError?.invoke()
            onComplete(file)
        }
    }

    /**
     * A catalog JSON array. The local copy is used while it is not older than the bucket's;
     * otherwise the bucket's copy is downloaded and onUpdated runs before onComplete, so the
     * caller can enrich and rewrite the new copy. Without the bucket the local copy serves;
     * null when there is neither.
     */
    fun getTextFile(path: String, onComplete: (JSONArray?) -> Unit, onUpdated: (() -> Unit)?) {
        val cached = localFile(path)
        val deliver = { file: File? -> readFile(file, { JSONArray(it.readText()) }, onComplete) }
        reference(path).metadata
            .addOnSuccessListener { metadata ->
                if (cached.isFile && cached.lastModified() >= metadata.updatedTimeMillis) {
                    deliver(cached)
                } else {
                    download(path, null) { file ->
                        if (file != null) {
                            // onUpdated runs before the read is queued, so the caller's rewrite of
                            // the new copy comes first.
                            onUpdated?.invoke()
                            deliver(file)
                        } else {
                            // A failed download leaves the old local copy intact, so a stale
                            // catalog is served rather than none.
                            deliver(if (cached.isFile) cached else null)
                        }
                    }
                }
            }
            .addOnFailureListener { e ->
                Log.d(tag, "getTextFile: $path: ${e.message}")
                deliver(if (cached.isFile) cached else null)
            }
    }

    /** A JSON object (an item description); null when missing or not an object. */
    fun getBytes(path: String, onComplete: (JSONObject?) -> Unit) {
        cachedOrDownload(path, null) { file ->
            readFile(file, {
                try {
                    // A file that is not a JSON object gives null quietly; other read errors are
                    // logged by readFile.
                    JSONObject(it.readText())
                } catch (e: JSONException) {
                    null
                }
            }, onComplete)
        }
    }

    /** Whether the bucket (or the local copy) holds path. */
    suspend fun fileExists(path: String): Boolean {
        // A local copy answers true without asking the bucket, which also works offline.
        if (localFile(path).isFile) return true
        return suspendCancellableCoroutine { continuation ->
            reference(path).metadata
                .addOnSuccessListener { if (continuation.isActive) continuation.resume(true) }
                .addOnFailureListener { if (continuation.isActive) continuation.resume(false) }
        }
    }
}
