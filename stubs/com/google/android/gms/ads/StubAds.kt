// Stand-in helper for the Google Mobile Ads SDK stubs (not an SDK class): load results are posted
// to the main looper at once; every show is written to the Android log (tag "GoogleMobileAds").
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

internal object StubAds {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun logShown(format: String, activity: Activity?) {
        Log.i("GoogleMobileAds", "$format shown in ${activity?.javaClass?.simpleName}")
    }
}
