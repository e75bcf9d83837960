/*
 * Gives subclass dialogs a transparent window background and a width taken from a dimension
 * resource each time they start. The work is skipped when the host activity is finishing, and
 * window token errors are swallowed.
 */
package com.draleza.project.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.draleza.texturesforminecraftpe.R

open class BaseDialogFragment : DialogFragment() {

    override fun onStart() {
        try {
            super.onStart()
            if ((context as Activity).isFinishing) return

            if (dialog != null) {
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val params = WindowManager.LayoutParams()
            // Copies the dialog window's current attributes so that only the width changes.
            // Assigning the params back to the window applies the new width.
            params.copyFrom(dialog?.window?.attributes)
            // getDimension returns pixels as a float, and toInt truncates it.
            params.width = resources.getDimension(R.dimen.default_dialog_width).toInt()
            dialog?.window?.attributes = params
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }
}
