/*
 * Shows a Snackbar from any view, with an optional action. From API 23 it also picks a background
 * by night mode and sets white text.
 */
package com.draleza.project.util

import android.content.res.Configuration
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.draleza.texturesforminecraftpe.R

object SnackbarUtil {
    fun showSnackbar(
        view: View,
        messageResId: Int,
        length: Int,
        needAnchorView: Boolean,
        actionStringResId: Int = 0,
        action: (() -> Unit)? = null
    ) {
        try {
            // make throws IllegalArgumentException when no suitable parent is found above the
            // view. The catch below then drops the message silently.
            val snackbar = Snackbar.make(view, messageResId, length)
            val snackbarView = snackbar.view
            if (action != null) {
                snackbar.setAction(actionStringResId) { action() }
            }
            if (needAnchorView) {
                // Anchoring to the same view places the bar above that view instead of at the
                // bottom of the parent.
                snackbar.setAnchorView(view)
            }
            if (SDK_INT >= Build.VERSION_CODES.M) {
                // Masks uiMode to its night bits before comparing, because the field also carries
                // the UI type.
                if (view.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    snackbarView.background = view.context.resources.getDrawable(R.drawable.snackbar_bg_dark)
                } else {
                    snackbarView.background = view.context.resources.getDrawable(R.drawable.snackbar_bg)
                }
                snackbar.setTextColor(view.context.getColor(R.color.white))
            }
            snackbar.show()
        } catch (ignored: IllegalArgumentException) { }
    }
}
