/*
 * Shows a non-cancelable birth-year picker with a terms text whose links are LinkSpans, unless a
 * stored preference flag records that it was already confirmed. showIfNeeded either runs the
 * completion callback at once or adds the fragment. onCreateDialog builds the layout, fills the
 * snapping year list and wires the confirm button. Confirming turns the first visible list
 * position into an age, writes the ad content rating and age preferences, refreshes the ad request
 * extras, sets the flag and then calls the callback. Configuration changes reapply the text sizes
 * and rebuild the list.
 */
package com.draleza.project.dialogs

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.binding.DialogTermOfUseBinding
import com.draleza.project.managers.SharedPreferenceManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import helpers.DatePickerSnapHelper
import spans.LinkSpan
import java.util.Calendar

class LoadingDialog : BaseDialogFragment() {

    @Suppress("PrivatePropertyName")
    private val TAG = LoadingDialog::class.java.simpleName
    /**
     * Set by showIfNeeded and invoked either at once when the flag is already set or after the
     * confirm button is tapped.
     */
    private var completeListener: (() -> Unit)? = null
    private lateinit var binding: DialogTermOfUseBinding
    private val firstYear = 1900

    /**
     * Read once when the dialog object is created; the year list and the age calculation both
     * count up to it.
     */
    private val currentYear: Int = Calendar.getInstance()[Calendar.YEAR]
    private val defaultYear = 2000
    /**
     * One slot for each year from firstYear through currentYear, plus one for the "---" placeholder.
     */
    private val yearsArraySize = currentYear - firstYear + 2
    private val yearsArray = arrayOfNulls<String?>(yearsArraySize)

    /**
     * Shows each string of the list in the text view of a layout_item_datepicker row; the chosen
     * year comes from the scroll position, not from clicks.
     */
    private class DatePickerAdapter(private val items: List<String>) :
        RecyclerView.Adapter<DatePickerAdapter.DatePickerViewHolder>() {


        class DatePickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = itemView.findViewById(R.id.text_view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.layout_item_datepicker, parent, false)
            return DatePickerViewHolder(view)
        }

        override fun getItemCount(): Int = this.items.count()

        override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
            holder.textView.text = this.items[position]
        }
    }

    /**
     * Landscape phones get the smaller title and description sizes and the landscape list height;
     * tablets and portrait get the larger set. Runs on creation and after each configuration
     * change, and needs binding to be inflated first.
     */
    private fun updateTextSizes() {
        if (ScreenUtil.isLandscape(requireContext()) && !ScreenUtil.isTablet(requireContext())) {
            binding.titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_big)
            )
            binding.descriptionTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_medium)
            )
            binding.recyclerView.layoutParams.height =
                resources.getDimension(R.dimen.year_birth_recycler_view_landscape_height).toInt()
        } else {
            binding.titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_huge)
            )
            binding.descriptionTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_big)
            )
            binding.recyclerView.layoutParams.height =
                resources.getDimension(R.dimen.year_birth_recycler_view_height).toInt()
        }
    }

    private fun populateYearList() {
        for (i in yearsArray.indices) {
            when {
                firstYear + i < defaultYear -> yearsArray[i] = (firstYear + i).toString()
                firstYear + i > defaultYear -> yearsArray[i] = (firstYear + i - 1).toString()
                else -> yearsArray[i] = "---"
            }
        }
        // A "---" entry is inserted before the default year; while it is the first
        // visible item the confirm button stays disabled.
        var neutralAgePosition = 0
        val years: MutableList<String> = ArrayList()
        run {
            var i = 0
            var year = firstYear
            // Adds firstYear through currentYear in order, with "---" just before defaultYear. i
            // counts years from 1, so for 2000 it stops at 101, which is also the list index of
            // "2000", because "---" sits at index 100.
            while (year in firstYear..currentYear) {
                i++
                if (year == defaultYear) {
                    neutralAgePosition = i
                    years.add("---")
                    years.add(year.toString())
                } else {
                    years.add(year.toString())
                }
                ++year
            }
        }
        // Each call installs a new adapter and scrolls back to the default, so a configuration
        // change resets the chosen year.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = DatePickerAdapter(years)
        // Moves from the default entry's index to the matching first-visible position: 101 becomes
        // 99 on a landscape phone and 98 otherwise. The scroll listener compares against this same
        // value.
        neutralAgePosition =
            if (ScreenUtil.isLandscape(requireContext()) && !ScreenUtil.isTablet(requireContext())) {
                neutralAgePosition - 2
            } else {
                neutralAgePosition - 3
            }
        binding.recyclerView.layoutManager?.scrollToPosition(neutralAgePosition)

        // setOnScrollChangeListener on View needs API 23; below that the button is simply enabled
        // and no placeholder check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                // The dark overlay shows and confirming is blocked only while the list rests at
                // the default position; any other position enables the button.
                if (manager.findFirstVisibleItemPosition() == neutralAgePosition) {
                    binding.darkForeground.visibility = View.VISIBLE
                    binding.button.isEnabled = false
                } else {
                    binding.darkForeground.visibility = View.INVISIBLE
                    binding.button.isEnabled = true
                }
            }
        } else {
            binding.button.visibility = View.VISIBLE
            binding.darkForeground.visibility = View.INVISIBLE
            binding.button.isEnabled = true
        }
    }

    /**
     * Flag written once the user confirms; showIfNeeded skips the dialog when it is true.
     */
    private fun isDatePickerShown(): Boolean =
        SharedPreferenceManager.getInstance().getBoolean("date_picker_dialog_pref", false)

    private fun setDatePickerShown(shown: Boolean) {
        SharedPreferenceManager.getInstance()
            .putBoolean("date_picker_dialog_pref", shown)
    }

    /**
     * Commits allowing state loss so the dialog can still be added after state is saved; an
     * IllegalStateException is only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        Log.d(TAG, "show")
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }



    /**
     * Does nothing if the activity is finishing. Otherwise it stores the callback first, so both
     * the skip path and the later confirm reach it.
     */
    fun showIfNeeded(activity: FragmentActivity, completeListener: () -> Unit) {
        Log.d(TAG, "initialize")
        if (activity.isFinishing) {
            return
        }
        this.completeListener = completeListener
        if (isDatePickerShown()) {
            this.completeListener?.invoke()
            return
        }
        show(activity.supportFragmentManager, "term_of_use_dialog")
    }

    /**
     * Reapplies the size rules for the new orientation and rebuilds the year list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        updateTextSizes()
        populateYearList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())
        binding = DialogTermOfUseBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        // Snapping is attached before the list is filled. The confirm button starts disabled until
        // a scroll moves away from the default position (API 23 and up).
        val snapHelper: SnapHelper = DatePickerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.button.isEnabled = false
        populateYearList()

        // Each %s in the description string gets an anchor to a policy URL; newlines become <br>
        // because HTML parsing would otherwise collapse them.
        val descriptionHtml = String.format(
            getString(R.string.term_of_use_desc),
            "<a href=" + getString(R.string.privacy_policy_url) + ">" + getString(R.string.privacy_policy) + "</a>",
            "<a href=" + getString(R.string.user_agreement_url) + ">" + getString(R.string.user_agreement) + "</a>"
        ).replace("\n", "<br>")

        // The overload with flags exists from API 24; flag 0 is the legacy mode.
        val styledText =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                descriptionHtml,
                0
            ) else Html.fromHtml(descriptionHtml)

        binding.descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        // Spans are read from styledText before clearSpans, then each URLSpan range is covered
        // with a LinkSpan; any other span from the HTML is dropped.
        val spans = styledText.getSpans(0, styledText.length, URLSpan::class.java)
        val strBuilder = SpannableStringBuilder(styledText)
        strBuilder.clearSpans()
        for (span in spans) {
            strBuilder.setSpan(
                LinkSpan(span.url, true),
                styledText.getSpanStart(span),
                styledText.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.descriptionTextView.text = strBuilder
        builder.setCancelable(false)
        binding.button.setOnClickListener {
            val manager = binding.recyclerView.layoutManager as LinearLayoutManager
            val position = manager.findFirstVisibleItemPosition()
            // Example: a first visible position of 98 gives age = currentYear − 1999.
            val age = currentYear - (position + (firstYear + 1))

            // The first matching threshold wins: 18 and over is mature, 12–17 teen, 7–11 parental
            // guidance, under 7 general.
            when {
                age >= 18 -> {
                    AppPreferences.setMaxAdContentRating(
                        AdMobRequest.getInstance().ratingMature
                    )
                }

                age >= 12 -> {
                    AppPreferences.setMaxAdContentRating(
                        AdMobRequest.getInstance().ratingTeen
                    )
                }

                age >= 7 -> {
                    AppPreferences.setMaxAdContentRating(
                        AdMobRequest.getInstance().ratingParentalGuidance
                    )
                }

                else -> {
                    AppPreferences.setMaxAdContentRating(
                        AdMobRequest.getInstance().ratingGeneral
                    )
                }
            }

            // Other flags use other cut-offs. Under 16 marks under-age, under 13 sets
            // child-directed treatment, and 16 or over sets the over-16 flag. The last two are
            // only ever set to true here.
            AppPreferences.setUnderAge(age < 16)
            AppPreferences.setUserAge(age)

            if (age < 13) {
                AppPreferences.setChildDirectedTreatmentForUs(requireContext(), true)
            }

            if (age >= 16) {
                AppPreferences.setUserOver16(true)
            }

            // Called after every age preference above is written.
            AdMobRequest.getInstance().fillExtras()

            this@LoadingDialog.dismissAllowingStateLoss()
            // The flag is written only on confirm, so until then showIfNeeded shows the dialog
            // again.
            setDatePickerShown(true)
            completeListener?.invoke()
        }

        // Cancelable is turned off on both the builder and the fragment, so back presses and
        // outside taps don't close it without a confirmed year.
        setCancelable(false)
        AnalyticsManager.logEvent(requireContext(), "open_date_picker_dialog")
        updateTextSizes()
        return builder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
