package session

import android.app.Activity
import com.draleza.project.managers.firebase.AnalyticsManager

/** Marks the start of a user session on the main screen in the analytics log. */
class SessionTracker(private val activity: Activity) {
    fun start() {
        // Logged each time start runs; nothing here prevents a repeat.
        AnalyticsManager.logEvent(activity, "session_start")
    }
}
