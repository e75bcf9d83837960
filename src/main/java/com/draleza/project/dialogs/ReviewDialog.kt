/*
 * Shows a non-cancelable rating dialog that sends users either to the Play Store page or to a
 * written comment, depending on the star count. onCreateDialog builds the view, derives the store
 * URL from the app's package name, wires the buttons and sets five stars. onRatingChanged mirrors
 * the rating in a row of animated star views and a happy or sad icon. On the sure button, a rating
 * of 4 or 5 opens the store and clears the review permission, while 1 to 3 swaps to the comment
 * form. The comment is sent on a background dispatcher together with the device model, API level
 * and itemName, which showForItem sets before the dialog is added.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.ReviewDialogBinding
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import report.ReportSender
import ads.ActivityTracker

class ReviewDialog
    : BaseDialogFragment(), RatingBar.OnRatingBarChangeListener {
    // Assigned in onCreateDialog; every handler and onConfigurationChanged read it, so none of
    // them may run before the dialog is created.
    private lateinit var binding: ReviewDialogBinding
    // Runs the report send on the IO dispatcher so that the network work stays off the main
    // thread.
    private val scope = CoroutineScope(Dispatchers.IO)
    private var packageName = ""
    private var storeUrl = ""
    private var itemName = ""
    // Set just before the negative path resets the bar to 0, so onRatingChanged ignores that one
    // callback and keeps the stars and sad icon the user chose.
    private var skipNextRating = false

    // Uses the small icon size only in landscape on a non-tablet; every other case, including
    // tablets in landscape, gets the regular size.
    private fun updateImageSize() {
        if (ScreenUtil.isLandscape(requireContext()) && !ScreenUtil.isTablet(requireContext())) {
            binding.ratingIcon.layoutParams.height =
                resources.getDimension(R.dimen.dialog_review_image_small_size).toInt()
            binding.ratingIcon.layoutParams.width =
                resources.getDimension(R.dimen.dialog_review_image_small_size).toInt()
        } else {
            binding.ratingIcon.layoutParams.height =
                resources.getDimension(R.dimen.dialog_review_image_size).toInt()
            binding.ratingIcon.layoutParams.width =
                resources.getDimension(R.dimen.dialog_review_image_size).toInt()
        }
    }

    // Returns from the comment form to the rating layout and hides the keyboard that
    // onSureClicked opened for the comment field.
    private fun onNoThanksClicked(view: View) {
        AnalyticsManager.logEvent(requireContext(), "click_no_thanks_button")
        binding.reviewLayout.visibility = View.VISIBLE
        binding.commentLayout.visibility = View.GONE
        this.view?.clearFocus()
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.messageText.windowToken,
            0
        )

    }

    // An empty message does nothing and leaves the form open. Otherwise the report is launched in
    // the background, the success snackbar appears at once without waiting for the send, and the
    // dialog closes. For example, API level 34 becomes the line "Api version: 34" in the body.
    private fun onSubmitClicked(model: String, api: Int, view: View) {
        val message = binding.messageText.text.toString()

        if (message != "") {
            scope.launch {
                ReportSender().send("Model phone: $model\nApi version: $api\nItem: ${itemName}\nMessage: $message", "Review")
            }
            SnackbarUtil.showSnackbar(
                requireActivity().findViewById(android.R.id.content), R.string.successfully, Snackbar.LENGTH_SHORT, false
            )
            dismiss()
        }
    }

    // Closes without logging anything and without touching the review permission, allowing state
    // loss.
    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()

    }

    // The branches match exact whole-star values, so a rating of 0 or any fractional value falls
    // into neither branch and the click does nothing.
    private fun onSureClicked(view: View) {
        when (binding.ratingBar.rating) {
            4f, 5f -> {
                AnalyticsManager.logEventWithParam(
                    requireContext(), "click_sure_button", "rating", "positive"
                )
                ActivityTracker.setRated(true)
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(storeUrl)
                    )
                )

                // Cleared only on this positive path; the negative and remind-later paths leave
                // the permission unchanged.
                AppPreferences.setReviewPermission(false)
                dismissAllowingStateLoss()
            }

            1f, 2f, 3f -> {
                AnalyticsManager.logEventWithParam(
                    requireContext(), "click_sure_button", "rating", "negative"
                )
                binding.reviewLayout.visibility = View.GONE
                binding.commentLayout.visibility = View.VISIBLE
                binding.messageText.requestFocus()
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.messageText, InputMethodManager.SHOW_IMPLICIT)
                // Must be set before the reset below, because assigning the rating triggers
                // onRatingChanged.
                skipNextRating = true
                binding.ratingBar.rating = 0f
            }
        }
    }

    // Does nothing for a finishing activity. itemName is stored here so that the comment report
    // can include it, and then the overridden show adds the fragment.
    fun showForItem(activity: AppCompatActivity, itemName: String) {
        if (activity.isFinishing) return

        this.itemName = itemName
        val fragmentManager = activity.supportFragmentManager

        this.show(fragmentManager, "review")
    }

    // Reapplies the icon size when the orientation changes while the dialog stays alive.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val model = Build.MODEL
        val api = Build.VERSION.SDK_INT

        // Back presses and outside taps cannot close the dialog; only its buttons can.
        this.isCancelable = false
        packageName = requireContext().applicationContext.packageName
        storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
        binding = ReviewDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        AnalyticsManager.logEvent(requireContext(), "open_rating_dialog")

        binding.reviewLayout.visibility = View.VISIBLE
        binding.ratingBar.setOnRatingBarChangeListener(this)
        // Set after the listener is attached, so that if the value changes, the initial five-star
        // state is drawn through onRatingChanged.
        binding.ratingBar.rating = 5f
        binding.cancelButton.setOnClickListener { onNoThanksClicked(it) }
        binding.sendButton.setOnClickListener { onSubmitClicked(model, api, it) }
        binding.remindLaterText.setOnClickListener { onCancelClicked(it) }
        binding.sureButton.setOnClickListener { onSureClicked(it) }
        updateImageSize()
        return builder.create()
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Ignores the reset to zero made after a negative rating
        if (skipNextRating) {
            skipNextRating = false
            return
        }

        // Truncates toward zero, so a rating of 3.5 makes children 0 to 2 visible, hides children
        // 3 and 4, and shows the sad icon. ratingBarAnim needs at least five children.
        val ratingInt = rating.toInt()

        for (i in 0 until ratingInt) {
            binding.ratingBarAnim.getChildAt(i).visibility = View.VISIBLE
        }

        for (i in ratingInt until 5) {
            binding.ratingBarAnim.getChildAt(i).visibility = View.INVISIBLE
        }

        // Ratings of 0 to 3 pick the sad icon and 4 or 5 the star icon.
        if (ratingInt in 0 until 4) {
            binding.ratingIcon.setImageResource(R.drawable.sad_star_icon)
        } else if (4 <= ratingInt && ratingInt < 6) {
            binding.ratingIcon.setImageResource(R.drawable.star_icon)
        }
    }

    // Adds the fragment with commitAllowingStateLoss so it can be committed after the state is
    // saved. If the transaction throws an IllegalStateException, the trace is printed and the
    // dialog does not appear.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
