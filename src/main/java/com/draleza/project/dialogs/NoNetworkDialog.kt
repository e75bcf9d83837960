/*
 * Shows an authentication error alert whose OK button recreates the activity, so the activity runs
 * its setup again. Nothing is shown if the activity is finishing or finished.
 */
package com.draleza.project.dialogs

import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.draleza.project.util.ActivityStateHelper
import com.draleza.texturesforminecraftpe.R

object NoNetworkDialog {
    fun showAuthError(activity: Activity) {
        if (ActivityStateHelper.isFinishingOrFinished(activity)) return
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.error)
            .setMessage(R.string.authentification_failed)
            .setPositiveButton(R.string.ok_button) { dialog, which -> recreateActivity(activity, dialog, which) }
            .create().show()
    }

    private fun recreateActivity(activity: Activity, dialog: DialogInterface, which: Int) {
        // recreate destroys this activity instance and builds a new one, so the dialog goes away
        // with the old window.
        activity.recreate()
    }
}
