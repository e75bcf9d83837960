/*
 * A single shared callback that only logs a finished download's snapshot and does nothing else.
 */
package com.draleza.project.managers.firebase

import android.util.Log
import com.google.firebase.storage.FileDownloadTask.TaskSnapshot

internal object FileSuccessListener :
    (TaskSnapshot) -> Unit {
    override fun invoke(success: TaskSnapshot) {
        Log.d(FireBaseStorageManager.TAG, "requestFile: success $success")
    }
}
