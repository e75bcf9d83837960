// Stand-in for Firebase's KTX entry point com.google.firebase.ktx.Firebase, the receiver of the
// `Firebase.analytics`, `Firebase.remoteConfig` and `Firebase.crashlytics` extensions.
package com.google.firebase.ktx

object Firebase
