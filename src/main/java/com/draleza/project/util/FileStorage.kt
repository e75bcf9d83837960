/*
 * Serializes one object with Java serialization into a private app file named by fileKey,
 * replacing any earlier contents. Write failures are only logged.
 */
package com.draleza.project.util

import android.content.Context
import android.util.Log
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

object FileStorage {
    private val TAG = FileStorage::class.java.simpleName

    fun writeObjectToFile(context: Context, fileKey: String?, anyObject: Any?) {
        Log.d(TAG, "writeToStorage()")
        try {
            val fos: FileOutputStream = context.openFileOutput(fileKey, Context.MODE_PRIVATE)
            val oos = ObjectOutputStream(fos)
            // The object must implement Serializable. Otherwise NotSerializableException, which is
            // an IOException, lands in the catch below.
            oos.writeObject(anyObject)
            oos.close()
            fos.close()
        } catch (e: IOException) {
            Log.d(TAG, "writeToStorage() Exception")
            e.printStackTrace()
        }
    }
}
