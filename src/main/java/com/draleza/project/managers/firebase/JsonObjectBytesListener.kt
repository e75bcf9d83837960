/*
 * Turns downloaded bytes into a JSONObject for the wrapped listener. Text that is not a JSON
 * object makes the constructor throw, and the listener is skipped.
 */
package com.draleza.project.managers.firebase

import android.util.Log
import org.json.JSONObject

internal class JsonObjectBytesListener(private val listener: (JSONObject) -> Unit) :
    (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        Log.d(FireBaseStorageManager.TAG, "requestJsonObject: Success")
        val stringBytes = String(bytes)
        val jsonObject = JSONObject(stringBytes)
        listener(jsonObject)
    }
}
