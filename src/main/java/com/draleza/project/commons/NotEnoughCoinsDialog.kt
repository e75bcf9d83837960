/*
 * Offers two choices when coins run short. Cancel dismisses the dialog and runs the caller's
 * callback. Yes swaps its button for a progress bar and asks the injected RewardedAdManager to
 * show a rewarded ad, then dismisses once the manager reports back. Callers use showForResult,
 * which stores the callback before showing.
 */
package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.NotEnoughCoinsDialogBinding
import di.AppComponent
import javax.inject.Inject

class NotEnoughCoinsDialog : DialogFragment() {
    private var resultTask: (() -> Unit)? = null
    @Inject
    lateinit var rewardedAdManager: RewardedAdManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d("Test", "onCreateDialog")
        // Injection runs here, so rewardedAdManager is set before the yes listener can use it.
        AppComponent.Holder.get().inject(this)
        val builder = AlertDialog.Builder(requireContext())
        val binding = NotEnoughCoinsDialogBinding.inflate(layoutInflater)
        binding.cancelButton.setOnClickListener {
            // Only this cancel path invokes resultTask; the rewarded path just dismisses.
            dismiss()
            resultTask?.invoke()
        }
        binding.yesButton.setOnClickListener {
            // An INVISIBLE button takes no taps, so a second ad cannot be started while one is
            // pending.
            binding.yesButton.visibility = View.INVISIBLE
            binding.watchProgressBar.visibility = View.VISIBLE

            // Each tap replaces the manager's result task with afterRewardedAds.
            rewardedAdManager.setResultTask {
                afterRewardedAds()
            }
            rewardedAdManager.showAd("ca-app-pub-0000000000000000/1111111111", requireActivity())
        }

        builder.setView(binding.root)
        return builder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Log.d("Test", "show")
        // Commit failures with IllegalStateException are printed rather than thrown.
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun showForResult(activity: AppCompatActivity, resultTask: () -> Unit) {
        Log.d("Test", "onShow")
        this.resultTask = resultTask
        show(activity.supportFragmentManager, null)
    }

    fun afterRewardedAds() {
        dismiss()
    }
}
