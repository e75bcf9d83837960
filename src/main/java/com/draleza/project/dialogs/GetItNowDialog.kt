/*
 * Shows a dialog built from the premium info layout whose OK button logs an analytics event, runs
 * an optional callback and then closes the dialog. showWithListener stores the callback before
 * adding the fragment, so both the button and a failed show can reach it.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.PremiumInfoDialogBinding
import com.draleza.project.managers.firebase.AnalyticsManager

class GetItNowDialog : BaseDialogFragment() {

    private var resultTask: (() -> Unit)? = null
    private lateinit var binding: PremiumInfoDialogBinding


    private fun onGetItClick(view: View) {
        AnalyticsManager
            .logEvent(requireContext(), "click_get_it_now_shop_screen_button")
        resultTask?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * A null listener leaves any callback stored earlier in place.
     */
    fun showWithListener(manager: FragmentManager, tag: String?, completeListener: (() -> Unit)?) {
        completeListener?.let {
            this.resultTask = completeListener
        }
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        binding = PremiumInfoDialogBinding.inflate(layoutInflater)
        binding.okButton.setOnClickListener { onGetItClick(it) }
        builder.setView(binding.root)
        return builder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            resultTask?.invoke()
        }
    }

}
