/*
 * Holds a JSON string together with the time it was stored, and parses it on demand as either an
 * array or an object. Custom Java serialization writes only the string and then the timestamp.
 */
package com.draleza.project.managers.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class JsonCacheObject(
        private var mJson: String,
        var updateTime: Long) : Serializable {

    /**
     * Must read the fields in the same order writeObject writes them: the string first, then the
     * long.
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(ois: ObjectInputStream) {
        mJson = ois.readObject() as String
        updateTime = ois.readLong()
    }

    @Throws(IOException::class)
    private fun writeObject(oos: ObjectOutputStream) {
        oos.writeObject(mJson)
        oos.writeLong(updateTime)
    }

    /**
     * Parses the text again on every call; malformed text yields an empty array after the stack
     * trace is printed, and getJsonObject behaves the same way.
     */
    fun getJsonArray(): JSONArray {
        return try {
            JSONArray(mJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONArray()
        }
    }

    fun getJsonObject(): JSONObject {
        return try {
            JSONObject(mJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }
}
