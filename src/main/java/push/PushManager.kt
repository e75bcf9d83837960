package push

import com.google.firebase.messaging.FirebaseMessaging

/** Push messages: once notifications may be shown, messaging starts on its own at launch. */
object PushManager {
    fun register() {
        // Turns on automatic token generation; the setting persists across later launches.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
