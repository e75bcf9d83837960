/*
 * Asks for a birth year in a dialog that cannot be cancelled, and turns the resulting age into ad
 * settings. The year picker shows yearLabels and starts on a "---" placeholder. Confirm is hidden
 * while the user returns the picker to the placeholder. On confirm, the age picks a max ad content
 * rating from AdMobRequest and writes under-age, child-directed and over-16 flags to
 * AppPreferences. It then rebuilds the request configuration given to MobileAds. The dialog then
 * dismisses itself and posts true to resultLiveData, which callers observe through
 * getResultLiveData.
 */
package com.draleza.project.commons

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.MobileAds
import com.draleza.project.activity.PdfViewActivity
import app.binding.DatePickerBinding
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.AppPreferences
import java.util.Calendar

class DatePickerDialog : DialogFragment() {

    private val defaultYear = 2000
    private val currentYear = Calendar.getInstance()[Calendar.YEAR]
    private lateinit var binding: DatePickerBinding
    private val resultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * One slot per year from 1900 to the current year, plus the placeholder. With currentYear 2024
     * there are 126 slots: slots 0–99 hold 1900–1999, slot 100 holds "---", and slots 101–125 hold
     * 2000–2024.
     */
    private val yearLabels = Array(currentYear - 1898) { "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val adMobRequest = AdMobRequest.getInstance()
        binding = DatePickerBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        // The default year's slot shows a placeholder; later slots shift back by one year
        for (i in yearLabels.indices) {
            if ((1900 + i) < defaultYear) {
                yearLabels[i] = (1900 + i).toString()
            } else if ((1900 + i) > defaultYear) {
                yearLabels[i] = (1899 + i).toString()
            } else {
                yearLabels[i] = "---"
            }
        }

        binding.yearPicker.minValue = 0
        binding.yearPicker.maxValue = yearLabels.size - 1
        binding.yearPicker.displayedValues = yearLabels
        // Opens on the placeholder slot (2000 − 1900 = 100), so the user must move to a real year.
        binding.yearPicker.value = defaultYear - 1900

        // Returning to slot 100 hides confirm again; any other slot shows it.
        binding.yearPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal == defaultYear - 1900) {
                binding.confirmButton.visibility = View.INVISIBLE
            } else {
                if (binding.confirmButton.visibility == View.INVISIBLE) {
                    binding.confirmButton.visibility = View.VISIBLE
                }
            }
        }

        // The lambda ignores the span's own url, so every link in the description opens the same
        // fixed PDF in PdfViewActivity.
        binding.datePickerDesc.makeLinksClickable { url ->
            val intent = Intent(requireContext(), PdfViewActivity::class.java)
            intent.putExtra("url", "https://policy.example/policy/TexturesPrivacyPolicy.pdf")
            startActivity(intent)
        }
        builder.setCancelable(false)
        binding.confirmButton.setOnClickListener {
            // Reads the label rather than the index because later slots are shifted, e.g. index
            // 101 gives "2000", not 2001.
            val selectYear = getYearLabels()[binding.yearPicker.value]
            // A press while the placeholder is selected does nothing.
            if (!selectYear.equals("---", true)) {
                // Counts calendar years only, ignoring the birthday: 2024 − 2006 gives 18.
                val age = (currentYear - selectYear.toInt())
                val mainContext = requireContext()

                // Checked from the top down: 18 and over get mature, 12–17 teen, 7–11 parental
                // guidance, and under 7 general.
                when {
                    age >= 18 -> {
                        AppPreferences.setMaxAdContentRating(adMobRequest.ratingMature)
                    }
                    age >= 12 -> {
                        AppPreferences.setMaxAdContentRating(adMobRequest.ratingTeen)
                    }
                    age >= 7 -> {
                        AppPreferences.setMaxAdContentRating(adMobRequest.ratingParentalGuidance)
                    }
                    else -> {
                        AppPreferences.setMaxAdContentRating(adMobRequest.ratingGeneral)
                    }
                }

                // Age 15 gives under-age true without child-directed; age 13 also sets
                // child-directed. Child-directed and over-16 are only ever set true here, never
                // reset.
                AppPreferences.setUnderAge(age < 16)
                if (age < 14) {
                    AppPreferences.setChildDirectedTreatmentForUs(mainContext, true)
                }
                if (age >= 16) {
                    AppPreferences.setUserOver16(true)
                }

                // Runs after the preferences above are written, then the rebuilt configuration is
                // handed to MobileAds for later ad requests.
                adMobRequest.fillExtras()
                MobileAds.setRequestConfiguration(adMobRequest.buildRequestConfiguration())
                AppPreferences.setNonPersonAds("0")
                dismiss()
                // Posted after dismiss, so observers receive true while the dialog is closing; one
                // value per confirmed year.
                getResultData().value = true
            }
        }
        // Back presses and outside taps do not close the dialog; only a confirmed year does.
        isCancelable = false
        return builder.create()
    }

    /**
     * commit throws IllegalStateException once the manager's state is saved; that case is printed
     * and the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, null)
    }

    public fun getYearLabels(): Array<String> {
        return yearLabels
    }

    fun getResultLiveData(): LiveData<Boolean> {
        return getResultData()
    }

    private fun getResultData(): MutableLiveData<Boolean> {
        return resultLiveData
    }

    /**
     * Swaps each URLSpan for a UrlClickSpan over the same range. Removing the URLSpan stops its
     * default link opening from running. LinkMovementMethod is needed so taps reach the new spans.
     */
    fun TextView.makeLinksClickable(onUrlClick: ((String) -> Unit)?) {
        val spannable = SpannableStringBuilder.valueOf(text)
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        for (urlSpan in urlSpans) {
            val clickableSpan = UrlClickSpan(onUrlClick, urlSpan)
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.removeSpan(urlSpan)
        }

        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Passes the replaced span's url to the callback; a null callback makes the tap do nothing.
     */
    private class UrlClickSpan(
        private val onUrlClick: ((String) -> Unit)?,
        private val urlSpan: URLSpan
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onUrlClick?.invoke(urlSpan.url)
        }
    }
}
