package com.draleza.project.managers.firebase

import android.util.Log
import com.google.firebase.storage.c_2

/**
 * Only logs a successful file request.
 */
internal object FileSuccessListener :
    (c_2) -> Unit {
    override fun invoke(success: c_2) {
        Log.d(FireBaseStorageManager.TAG, "requestFile: success $success")
    }
}
