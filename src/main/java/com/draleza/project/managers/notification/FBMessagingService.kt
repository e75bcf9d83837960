/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: the sender, any data payload and
 * any notification body. No message is displayed or stored.
 */
package com.draleza.project.managers.notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FBMessagingService : FirebaseMessagingService() {

    private val tag = FBMessagingService::class.java.javaClass.kotlin.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(tag, "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(tag, "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(tag, "Message Notification Body: " + it.body)
        }
    }

    /**
     * Only defers to the base implementation; the new token is not saved or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
