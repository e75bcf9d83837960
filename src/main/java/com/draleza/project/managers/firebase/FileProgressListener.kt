package com.draleza.project.managers.firebase

import android.util.Log
import com.google.firebase.storage.c_2

/**
 * Logs each progress update, then forwards it to progressListener.
 */
internal class FileProgressListener(private val progressListener: (c_2) -> Unit) :
    (c_2) -> Unit {
    override fun invoke(progress: c_2) {
        Log.d(FireBaseStorageManager.TAG, "requestFile: progress $progress")
        progressListener(progress)
    }
}
