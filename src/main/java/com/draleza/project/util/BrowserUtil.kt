package com.draleza.project.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object BrowserUtil {

    /** Opens url in the app that views it (browser or store); nothing happens if none can. */
    fun openUrl(context: Context, url: String) {
        // Uri.parse accepts any string; what opens, if anything, depends on the scheme and the
        // installed apps.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Started from a non-activity context, the intent needs its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only logged: the caller learns nothing about whether the url opened.
            Log.d("BrowserUtil", "openUrl: no app for $url")
        }
    }
}
