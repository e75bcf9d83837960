/*
 * Sends named events to Firebase Analytics, looking up its instance from the given context on each
 * call. An event carries either no parameters or one string parameter packed in a Bundle.
 */
package com.draleza.project.managers.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManager {
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null)
    }

    fun logEvent(context: Context, event: String, paramKey: String, paramValue: String) {
        val bundle = Bundle()
        bundle.putString(paramKey, paramValue)
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }

    /**
     * Same as the four-argument logEvent.
     */
    fun logEventWithParam(context: Context, event: String, paramKey: String, paramValue: String) =
        logEvent(context, event, paramKey, paramValue)
}
