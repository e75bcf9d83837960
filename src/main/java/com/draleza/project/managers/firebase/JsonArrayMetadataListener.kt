/*
 * Once the file's storage metadata is known, decides whether a cached JSON array is still current.
 * The array is served from the cache when its stamp matches the storage update time, and is
 * downloaded and recached otherwise. Either way it lands in JsonArrayStore under the file name
 * before the listener gets it.
 */
package com.draleza.project.managers.firebase

import android.util.Log
import app.skins.JsonArrayStore
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.draleza.project.App
import com.draleza.project.managers.json.JsonCacheObject
import org.json.JSONArray

internal class JsonArrayMetadataListener(
    private val jsonCacheObject: JsonCacheObject?,
    private val fileName: String,
    private val pathReference: StorageReference,
    private val listener: (JSONArray) -> Unit
) : (StorageMetadata) -> Unit {

    override fun invoke(storageMetadata: StorageMetadata) {
        val lastStorageUpdate = storageMetadata.updatedTimeMillis
        jsonCacheObject?.let {
            // Any difference counts, not only a newer one: a cache stamped 1000 against storage
            // 2000 downloads, while 2000 against 2000 serves the cache.
            if (jsonCacheObject.updateTime != lastStorageUpdate) {
                Log.d(FireBaseStorageManager.TAG, "requestJsonArray: JsonArray in Firebase Storage: + $fileName")
                FireBaseStorageManager.downloadJsonArrayBytes(App.getInstance(), pathReference, lastStorageUpdate, fileName, listener)
            } else {
                Log.d(FireBaseStorageManager.TAG, "requestJsonArray: JsonArray in Cache ROM: $fileName")
                JsonArrayStore.put(fileName, jsonCacheObject.getJsonArray())
                listener(jsonCacheObject.getJsonArray())
            }
        } ?: let {
            Log.d(FireBaseStorageManager.TAG, "requestJsonArray: JsonArray in Firebase Storage: $fileName")
            FireBaseStorageManager.downloadJsonArrayBytes(App.getInstance(), pathReference, lastStorageUpdate, fileName, listener)
        }
    }
}
