// Stand-in for Firebase Cloud Messaging's RemoteMessage, read from a Bundle of extras: "from" is
// the sender, "gcm.notification.body" the notification body (no notification when absent), and
// every other string extra not starting with "google." or "gcm." a data entry.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {

    val from: String? = bundle.getString("from")

    val data: Map<String, String> = bundle.keySet()
        .filter { it != "from" && !it.startsWith("google.") && !it.startsWith("gcm.") }
        .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
        .toMap()

    val notification: Notification? = bundle.getString("gcm.notification.body")?.let { Notification(it) }

    class Notification internal constructor(val body: String?)
}
