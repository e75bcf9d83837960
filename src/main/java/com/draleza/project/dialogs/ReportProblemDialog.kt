/*
 * Shows a dialog where the user picks one of four problem kinds for a content item, and logs the
 * choice as an analytics event. showForContent stores the host activity and the item, then shows
 * the fragment. onCreateDialog inflates the binding and wires each option to updateFormState and
 * the send button to onSubmitClick. updateFormState enables sending only when a fixed option is
 * checked, or the free-text option is checked and has text. onSubmitClick opens the instructions
 * screen for the "don't know how to apply" choice and passes the other choices to
 * sendProblemReport.
 */
package com.draleza.project.dialogs

import analytics.EventParamsBuilder
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.DialogReportBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem

class ReportProblemDialog : BaseDialogFragment() {
    private val tag: String = this::class.java.simpleName

    private val deviceModel: String = Build.MODEL
    private val sdkVersion: Int = Build.VERSION.SDK_INT
    /**
     * Starts empty and is filled by ActivityManager.getMemoryInfo in onCreateDialog.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()
    /**
     * Divides bytes by 1024 * 1024 to get megabytes, so 4294967296 bytes gives 4096.
     */
    private val totalMemoryMb: Long = memoryInfo.totalMem / (1024 * 1024)
    /**
     * Read once when the fragment is constructed and attached to every report this instance sends.
     */
    private val minecraftVersion = MinecraftUtil.getMinecraftVersion()
    /**
     * activity and data are set only by showForContent. If they are null, updateFormState returns
     * early and sendProblemReport logs nothing.
     */
    private var activity: AppCompatActivity? = null
    private var data: ContentItem? = null

    /**
     * Assigned in onCreateDialog. Every other method that reads it must run after that.
     */
    private lateinit var binding: DialogReportBinding

    /**
     * Sizes come from getDimension, which already converts dp or sp to pixels, so they are applied
     * with COMPLEX_UNIT_PX to avoid scaling them twice.
     */
    private fun updateLayoutSizes() {
        // Only a phone in landscape gets the fixed short button height and small text.
        if (ScreenUtil.isLandscape(requireContext()) && !ScreenUtil.isTablet(requireContext())) {
            binding.buttonCantDownloadContent.layoutParams.height =
                resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
            binding.buttonCantDownloadContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_small)
            )

            binding.buttonDontKnowHowToApply.layoutParams.height =
                resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
            binding.buttonDontKnowHowToApply.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_small)
            )

            binding.buttonImportNotWorking.layoutParams.height =
                resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()
            binding.buttonImportNotWorking.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_small)
            )

            binding.buttonOther.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_small)
            )
            binding.buttonOther.layoutParams.height =
                resources.getDimension(R.dimen.dialog_report_radio_button_landscape_height).toInt()


            binding.messageText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_small)
            )
        } else {
            // Tablets in any orientation and phones in portrait let the buttons wrap their content
            // and use large text.
            binding.buttonCantDownloadContent.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding.buttonCantDownloadContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large)
            )

            binding.buttonDontKnowHowToApply.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding.buttonDontKnowHowToApply.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large)
            )

            binding.buttonImportNotWorking.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding.buttonImportNotWorking.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large)
            )

            binding.buttonOther.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large)
            )
            binding.buttonOther.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

            binding.messageText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large)
            )
        }
    }

    /**
     * The four option handlers ignore the clicked view. Each one only re-evaluates the form from
     * the current checked states.
     */
    private fun onFirstOptionClick(view: View) {
        updateFormState()
    }

    private fun onSecondOptionClick(view: View) {
        updateFormState()
    }

    private fun onThirdOptionClick(view: View) {
        updateFormState()
    }

    private fun onFourthOptionClick(view: View) {
        updateFormState()
    }

    /**
     * Each checked option sends its own report. An exception from any step, including a null data
     * in the instructions branch, lands in the catch and shows an error snackbar instead.
     */
    private fun onSubmitClick(view: View) {
        try {
            if (binding.buttonCantDownloadContent.isChecked) {
                sendProblemReport("Can't download content", "Can't download content", true)
            }

            if (binding.buttonDontKnowHowToApply.isChecked) {
                sendProblemReport("I don't know how to apply", "I don't know how to apply", false)

                // data!! throws when showForContent was never called, which leads to the error
                // snackbar.
                Log.d(tag, "onCreateDialog: category: ${data!!.id}")
                val intent = Intent(requireContext(), InstructionsActivity::class.java)
                intent.putExtra("category", data!!.id)
                startActivity(intent)
                // This branch returns early, so it skips the success snackbar and the Other check
                // below. dismissAllowingStateLoss does not throw if the fragment state has already
                // been saved.
                dismissAllowingStateLoss()
                return
            }

            if (binding.buttonImportNotWorking.isChecked) {
                sendProblemReport("Import not working", "Import not working", true)
            }

            val messageText = binding.messageText.text.toString()
            // The typed text becomes the problem, and "Other" becomes the type. With empty text
            // nothing is sent, yet the dialog still closes with the success snackbar.
            if (binding.buttonOther.isChecked && messageText != "") {
                sendProblemReport(messageText, "Other", true)
            }

            dismiss()
            // Attached to the activity's content view, because the dialog has just been dismissed.
            SnackbarUtil.showSnackbar(requireActivity().findViewById(android.R.id.content), R.string.successfully, Snackbar.LENGTH_SHORT, false)
        } catch (e: Exception) {
            e.printStackTrace()

            // Shown on the dialog's own root.
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
        }
    }

    /**
     * Called after every option click. It returns early without an activity, because the keyboard
     * service is fetched from it.
     */
    private fun updateFormState() {
        val activity = activity ?: return
        if (binding.buttonOther.isChecked) {
            // This value is only provisional. The assignment at the end of the method decides the
            // final state.
            binding.sendButton.isEnabled = false

            binding.darkForeground.visibility = View.VISIBLE
            binding.messageText.requestFocus()

            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.messageText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.sendButton.isEnabled = true

            binding.darkForeground.visibility = View.GONE

            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.messageText.windowToken, 0)
        }

        binding.layoutMessage.visibility =
            if (binding.buttonOther.isChecked) View.VISIBLE else View.GONE

        // With only Other checked and "abc" typed, this is true. With Other checked and an empty
        // field, it is false.
        binding.sendButton.isEnabled = binding.buttonDontKnowHowToApply.isChecked
                || binding.buttonImportNotWorking.isChecked
                || binding.buttonCantDownloadContent.isChecked
                || (binding.buttonOther.isChecked && binding.messageText.text.toString().isNotEmpty())
    }

    /**
     * Logs one problem_with_content event with the item, the problem text, its type and the
     * Minecraft version. Nothing happens if data is null.
     */
    private fun sendProblemReport(problem: String, problemType: String, showMessage: Boolean) {
        val item = data ?: return

        // For the skins id, the category is glued in front of the name, so category "animals" and
        // name "Cat" give "animalsCat".
        val itemName = if(item.id == "skins") item.category + item.name else item.name
        val category = item.id

        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val params = EventParamsBuilder()
        params.put("item_name", itemName)
        params.put("item_category", category)
        params.put("problem", problem)
        params.put("problem_type", problemType)
        params.put("minecraft_version", minecraftVersion)
        analytics.logEvent("problem_with_content", params.build())

        // The instructions branch passes false, because that choice opens a new screen instead of
        // showing a toast.
        if (showMessage) ToastHelper.showToast(R.string.successfully)
    }

    /**
     * Rotation takes the layout into the other branch of updateLayoutSizes, so the sizes are
     * recomputed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Log.d(tag, "onConfigurationChanged")
        updateLayoutSizes()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogReportBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Fills memoryInfo in place with the device's current memory figures.
        activityManager.getMemoryInfo(memoryInfo)

        // The overlay starts visible. updateFormState and the text watcher hide it once sending
        // becomes possible.
        binding.darkForeground.visibility = View.VISIBLE

        binding.buttonCantDownloadContent.setOnClickListener(::onFirstOptionClick)

        binding.buttonDontKnowHowToApply.setOnClickListener(::onSecondOptionClick)

        binding.buttonImportNotWorking.setOnClickListener(::onThirdOptionClick)

        binding.buttonOther.setOnClickListener(::onFourthOptionClick)

        binding.sendButton.setOnClickListener(::onSubmitClick)

        binding.messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit, whichever option is checked. Non-empty text enables send and
            // hides the overlay, and empty text reverses both.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 0) {
                        binding.sendButton.isEnabled = true
                        binding.darkForeground.visibility = View.GONE
                    } else {
                        binding.sendButton.isEnabled = false
                        binding.darkForeground.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Logs one open event each time the dialog is built.
        AnalyticsManager.logEvent(requireContext(),"open_report_problem_dialog")

        // Applies the sizes for the current orientation before the dialog is first shown.
        updateLayoutSizes()
        return builder.create()
    }

    /**
     * Use this rather than a bare show, so activity and data are set before any click handler
     * needs them. The fragment is added without a tag.
     */
    fun showForContent(activity: AppCompatActivity, data: ContentItem) {
        this.activity = activity
        this.data = data

        show(activity.supportFragmentManager, null)
    }
}
