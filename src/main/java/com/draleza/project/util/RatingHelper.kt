package com.draleza.project.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.draleza.project.dialogs.ReviewDialog

/**
 * Asks the user to rate the app through the app's review dialog, named after the asking screen.
 */
object RatingHelper {

    fun requestReview(activity: Activity) {
        // Any other kind of Activity gets no dialog and no notice, because the review dialog only
        // shows for an AppCompatActivity.
        if (activity is AppCompatActivity) {
            ReviewDialog().showForItem(activity, activity.javaClass.simpleName)
        }
    }

    /** Asks only while the user has not turned the review prompt off. */
    fun tryRequestReview(activity: Activity) {
        if (AppPreferences.reviewPermission) {
            requestReview(activity)
        }
    }
}
