package adapi

import android.app.Activity

/**
 * An app-open ad source (AdMobOpenApp, AppOpenAdYandex): callbacks for loaded, failed and
 * shown-then-dismissed, the activity to show in, load and show.
 */
interface AppOpenAdProvider {
    /**
     * ActivityTracker sets the activity and these callbacks again before every load and show.
     */
    fun setCallbacks(onLoaded: () -> Unit, onFailed: () -> Unit, onShowed: () -> Unit)
    fun setActivity(activity: Activity?)
    fun load()
    fun show()
}
