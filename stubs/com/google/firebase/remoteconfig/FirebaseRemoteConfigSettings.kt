// Stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its Builder, used
// through the `remoteConfigSettings {}` extension).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /**
         * Defaults to 0 here; the library's default is 12 hours.
         */
        var minimumFetchIntervalInSeconds: Long = 0

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
