package com.draleza.project.util

import android.app.Activity

object ActivityStateHelper {

    /** True when the activity is finishing or already destroyed, so no dialog should be shown. */
    fun isFinishingOrFinished(activity: Activity): Boolean {
        // isDestroyed also covers an activity torn down without finishing, such as on recreation.
        return activity.isFinishing || activity.isDestroyed
    }
}
