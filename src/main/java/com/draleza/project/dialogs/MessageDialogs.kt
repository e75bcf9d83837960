/*
 * Shows a Material alert with a title, a message and an OK button. The user cannot cancel it by
 * pressing back or tapping outside. Its background drawable is chosen from the night bits of the
 * current configuration's uiMode, so it follows the system light or dark setting when the dialog
 * is built.
 */
package com.draleza.project.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.draleza.texturesforminecraftpe.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object MessageDialogs {

    fun showMessageDialog(activity: Activity, title: String, message: String) {
        // The OK button has a null listener, so pressing it only runs the default dismiss. That is
        // the only way to close this dialog because it is not cancelable.
        val dialog: Dialog = MaterialAlertDialogBuilder(activity, R.style.Theme_Dialog_Alert)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok_button, null)
            .setBackground(getBackgroundDrawable(activity))
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun getBackgroundDrawable(context: Context): Drawable? {
        // Masking keeps only the night bits, so a uiMode holding UI_MODE_NIGHT_YES plus a UI type
        // value reduces to UI_MODE_NIGHT_YES.
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only UI_MODE_NIGHT_YES selects the dark drawable. UI_MODE_NIGHT_NO,
        // UI_MODE_NIGHT_UNDEFINED and any other value use the light one. The result is nullable
        // because ContextCompat.getDrawable can return null.
        when (nightMode) {
            Configuration.UI_MODE_NIGHT_NO -> return ContextCompat.getDrawable(
                context,
                R.drawable.dialog_background_light
            )

            Configuration.UI_MODE_NIGHT_YES -> return ContextCompat.getDrawable(
                context,
                R.drawable.dialog_background_dark
            )

            Configuration.UI_MODE_NIGHT_UNDEFINED -> return ContextCompat.getDrawable(
                context,
                R.drawable.dialog_background_light
            )

            else -> return ContextCompat.getDrawable(
                context,
                R.drawable.dialog_background_light
            )
        }
    }
}
