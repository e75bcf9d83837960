/*
 * Downloads files from one Firebase Storage bucket as raw text, either after a metadata check
 * (requestString) or straight away (downloadFile). downloadJsonArrayBytes, called by
 * JsonArrayMetadataListener, parses a JSON array and caches it twice: on disk, stamped with the
 * storage update time, and in JsonArrayStore under the file name. Every result arrives through
 * Firebase task listeners. A failed download logs and shows an error toast instead of calling the
 * listener, except in downloadFile.
 */
package com.draleza.project.managers.firebase

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.skins.JsonArrayStore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.draleza.project.App
import com.draleza.project.managers.json.JsonCacheObject
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.FileStorage
import com.draleza.texturesforminecraftpe.R
import org.json.JSONArray
import org.json.JSONException

object FireBaseStorageManager {
    /**
     * Shared with the listener classes so that their log lines carry one tag.
     */
    internal val TAG = FireBaseStorageManager::class.java.simpleName
    private val storage = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com")

    internal fun downloadJsonArrayBytes(
        context: Context,
        pathReference: StorageReference,
        lastUpdate: Long,
        fileName: String,
        listener: (JSONArray) -> Unit
    ) {
        // downloads at most 1 MB
        pathReference.getBytes(1048576L)
            .addOnSuccessListener { bytes: ByteArray ->
                val stringBytes = String(bytes)
                // Parsing comes first, so text that is not a JSON array never reaches the disk
                // cache, the store or the listener. The exception is only printed.
                try {
                    val jsonArray = JSONArray(stringBytes)
                    // Stamps the cached text with the storage update time.
                    // JsonArrayMetadataListener compares that stamp on the next request to choose
                    // between the cache and a download.
                    val jsonCacheObject = JsonCacheObject(stringBytes, lastUpdate)
                    FileStorage.writeObjectToFile(context, fileName, jsonCacheObject)
                    JsonArrayStore.put(fileName, jsonArray)
                    listener(jsonArray)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG,"+ exception.getMessage()" + exception.message)
                // The listener is not called on failure, and this includes a file over the 1 MB
                // limit.
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
            }
    }

    private fun downloadStringBytes(
        context: Context,
        pathReference: StorageReference,
        listener: (String) -> Unit
    ) {
        // downloads at most 1 MB
        pathReference.getBytes(1048576L)
            .addOnSuccessListener { bytes: ByteArray ->
                val stringBytes = String(bytes)
                listener(stringBytes)
            }
            .addOnFailureListener { exception ->
                Log.d(TAG,"+ exception.getMessage()" + exception.message)
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * The text of a file at the bucket's root (the stats exports). A file that cannot be fetched
     * gives "", so the caller goes on without stats instead of waiting for ever.
     */
    fun downloadFile(fileName: String, listener: (String) -> Unit) {
        // downloads at most 10 MB
        storage.reference.child(fileName).getBytes(10485760L)
            .addOnSuccessListener { bytes: ByteArray -> listener(String(bytes)) }
            .addOnFailureListener { exception ->
                Log.d(TAG, "downloadFile: $fileName: " + exception.message)
                listener("")
            }
    }

    fun requestString(filePath: String, listener: (String?) -> Unit) {
        val path = FilePathHelper.getPath(filePath)
        val fileName = FilePathHelper.getFileName(filePath)
        val rootReference = storage.reference
        val pathReference = rootReference.child(path + fileName)
        Log.d(TAG, "Full Path: " + pathReference)
        // The metadata read acts as an existence check: bytes are requested only once it succeeds.
        // A missing or unreadable file ends in a toast, and the listener is never called.
        pathReference.metadata.addOnSuccessListener { storageMetadata: StorageMetadata? ->
            Log.d(TAG, "requestJsonArray: JsonArray in Firebase Storage: $fileName")
            downloadStringBytes(App.getInstance(), pathReference, listener)
        }.addOnFailureListener { exception: Exception ->
            Log.d(TAG, "Fail File Request " + exception.message)
            Toast.makeText(App.getInstance(), R.string.error, Toast.LENGTH_SHORT).show()
        }
    }
}
