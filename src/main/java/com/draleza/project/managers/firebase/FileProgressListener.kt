/*
 * Wraps a progress callback so that each download snapshot is first written to the debug log and
 * then passed on unchanged.
 */
package com.draleza.project.managers.firebase

import android.util.Log
import com.google.firebase.storage.FileDownloadTask.TaskSnapshot

internal class FileProgressListener(private val progressListener: (TaskSnapshot) -> Unit) :
    (TaskSnapshot) -> Unit {
    override fun invoke(progress: TaskSnapshot) {
        Log.d(FireBaseStorageManager.TAG, "requestFile: progress $progress")
        progressListener(progress)
    }
}
