// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the
// registration token is a random id made once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Made anew in each process; the library keeps the token across restarts.
     */
    private val tokenValue: String by lazy { UUID.randomUUID().toString() }

    /** Only remembered: nothing is sent anywhere either way. */
    @Volatile
    var isAutoInitEnabled: Boolean = false

    /** Completes at once with this process's token. */
    val token: Task<String>
        get() {
            val source = TaskCompletionSource<String>()
            source.setResult(tokenValue)
            return source.task
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
