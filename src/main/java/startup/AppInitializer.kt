package startup

import android.app.Activity
import session.ActivityRegistry
import singleton.SingletonHolder

/** Per-activity start-up hook of the main screen: the activity joins the activity registry. */
class AppInitializer private constructor() {
    fun attach(activity: Activity) {
        // Each call registers the activity again; the registry drops cleared entries but not
        // repeats.
        ActivityRegistry.Holder.getInstance().register(activity)
    }

    companion object : SingletonHolder<AppInitializer>(::AppInitializer) {
        fun get(): AppInitializer = getInstance()
    }
}
