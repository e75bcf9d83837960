package session

import android.app.Activity
import java.lang.ref.WeakReference
import singleton.SingletonHolder

/** The activities registered at construction, held weakly so none is kept alive. */
class ActivityRegistry private constructor() {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun register(activity: Activity) {
        // Cleared references are dropped on each call, so dead entries do not pile up.
        activities.removeAll { it.get() == null }
        activities.add(WeakReference(activity))
    }

    object Holder : SingletonHolder<ActivityRegistry>(::ActivityRegistry)
}
