// Stand-in for the Appodeal SDK's small com.appodeal.ads.ext helpers used by the SDK files kept in
// src: a JSONObject builder, an internal log line and Result wrappers.
package com.appodeal.ads.ext

import android.util.Log
import org.json.JSONObject

class JsonObjectBuilder(val json: JSONObject) {
    infix fun String.hasValue(value: Any?) {
        json.put(this, value ?: JSONObject.NULL)
    }

    infix fun String.hasObject(obj: JSONObject?) {
        json.put(this, obj ?: JSONObject.NULL)
    }
}

fun jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject =
    JsonObjectBuilder(JSONObject()).apply(block).json

fun logInternal(tag: String, message: String) {
    Log.d("Appodeal", "[$tag] $message")
}

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)
