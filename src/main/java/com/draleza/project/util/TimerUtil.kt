package com.draleza.project.util

import android.os.Handler
import android.os.Looper

/**
 * Runs a block once after a delay, on the main thread, so the block may touch views.
 */
object TimerUtil {

    fun runAfter(delayMillis: Long, block: () -> Unit) {
        // Nothing is kept to cancel this, so the block runs even if its screen is gone by then.
        Handler(Looper.getMainLooper()).postDelayed({ block() }, delayMillis)
    }

    fun startTimer(delayMillis: Long, block: () -> Unit) {
        runAfter(delayMillis, block)
    }
}
