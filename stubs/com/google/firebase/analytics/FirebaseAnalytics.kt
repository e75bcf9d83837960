// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): each event is
// written to the Android log (tag "FirebaseAnalytics") with its parameters.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, "event $name {$text}")
    }

    object Param {
        const val ITEM_CATEGORY = "item_category"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        /** The one instance; also behind the `Firebase.analytics` extension. */
        internal val default = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = default
    }
}
