/*
 * Shows a dialog from the notification layout with a title, an optional message, an OK button and
 * an optional neutral button. Each text is given as a string resource id, where 0 means absent.
 * showDialog stores the ids and callbacks in fields and then adds the fragment; onCreateDialog
 * reads those fields to build the view. Either button runs its callback, if any, and then
 * dismisses.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.NotificationDialogBinding
import com.draleza.texturesforminecraftpe.R

class MessageDialog : BaseDialogFragment() {

    private var titleRes: Int = 0
    private var messageRes: Int = 0
    private var buttonTextRes: Int = R.string.ok_button
    private var neutralTextRes: Int = 0

    private var okListener: (() -> Unit)? = null
    private var neutralListener: (() -> Unit)? = null


    private fun onNeutralClick(view: View) {
        neutralListener?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onOkClick(view: View) {
        okListener?.invoke()
        dismissAllowingStateLoss()
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        titleRes: Int,
        messageRes: Int = 0,
        buttonTextRes: Int = R.string.ok_button,
        neutralTextRes: Int = 0,
        okListener: (() -> Unit)? = null,
        neutralListener: (() -> Unit)? = null
    ) {
        this.titleRes = titleRes
        this.messageRes = messageRes
        this.buttonTextRes = buttonTextRes
        this.neutralTextRes = neutralTextRes
        this.okListener = okListener
        this.neutralListener = neutralListener
        show(fragmentManager, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val binding: NotificationDialogBinding =
            NotificationDialogBinding.inflate(layoutInflater)

        // A 0 title id leaves the layout's own title text unchanged.
        titleRes.let {
            if (titleRes != 0) binding.title.text = resources.getString(titleRes)
        }

        // The message view is made visible only when a message id is given.
        if (messageRes != 0) {
            binding.description.text = resources.getString(messageRes)
            binding.description.visibility = View.VISIBLE
        }

        // The neutral button is made visible and wired only when a text id is given; otherwise
        // neutralListener is never called.
        if (neutralTextRes != 0) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setText(neutralTextRes)
            binding.cancelButton.setOnClickListener { onNeutralClick(it) }
        }

        binding.okButton.setText(buttonTextRes)
        binding.okButton.setOnClickListener { onOkClick(it) }
        builder.setView(binding.root)
        return builder.create()
    }
}
