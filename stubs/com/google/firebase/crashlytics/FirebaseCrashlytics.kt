// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): custom
// log lines and settings go to the Android log (tag "FirebaseCrashlytics"); nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        Log.i(TAG, "collection enabled: $enabled")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        internal val default = FirebaseCrashlytics()
    }
}
