/*
 * Declares a single-method publisher of session details; getPublisher fetches the instance
 * registered as a component on the default Firebase app.
 */
package com.google.firebase.sessions

import com.google.firebase.Firebase
import com.google.firebase.app

fun interface SessionFirelogPublisher {
    fun publish(sessionDetails: SessionDetails)

    companion object {
        /** Return instance of [SessionFirelogPublisher]. */
        fun getPublisher(): SessionFirelogPublisher {
            return Firebase.app[SessionFirelogPublisher::class.java]
        }
    }
}
