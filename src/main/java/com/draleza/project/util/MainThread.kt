package com.draleza.project.util

import android.os.Handler
import android.os.Looper

/**
 * Runs code on the main thread.
 */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        // Queued even when called on the main thread, so the block runs later rather than inline.
        handler.post(block)
    }
}
