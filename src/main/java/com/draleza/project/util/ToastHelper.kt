/*
 * Shows a centered toast for a string resource id on the main thread, so callers on any thread can
 * use showToast. The work is posted through a main-looper Handler, and showToastNow checks
 * App.applicationContext before it builds the toast.
 */
package com.draleza.project.util

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.draleza.project.App

object ToastHelper {


    fun showToast(messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
        try {
            // The post call returns at once and the toast is built later, so this try only covers
            // creating the Handler and posting, not showToastNow.
            Handler(Looper.getMainLooper()).post {
                showToastNow(messageId, duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showToastNow(messageId: Int, duration: Int) {
        // Skipped when the context is an activity that is not finishing
        if (App.applicationContext !is Application && !(App.applicationContext as Activity).isFinishing) {
            return
        }

        val toast = Toast.makeText(App.applicationContext, messageId, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
