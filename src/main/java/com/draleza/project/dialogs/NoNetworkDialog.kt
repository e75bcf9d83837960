package com.draleza.project.dialogs

import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.draleza.project.util.ActivityStateHelper
import com.draleza.texturesforminecraftpe.R

object NoNetworkDialog {
    fun showAuthError(activity: Activity) {
        // No dialog is shown for an activity that is finishing or finished.
        if (ActivityStateHelper.isFinishingOrFinished(activity)) return
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.error)
            .setMessage(R.string.authentification_failed)
            .setPositiveButton(R.string.ok_button) { di, i -> recreateActivity(activity, di, i) }
            .create().show()
    }

    @JvmStatic
    private fun recreateActivity(activity: Activity, di: DialogInterface, i: Int) {
        // Pressing OK recreates the activity, which runs its creation lifecycle again.
        activity.recreate()
    }
}
