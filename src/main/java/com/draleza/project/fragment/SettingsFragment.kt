/*
 * Builds the settings menu. Each row either starts an activity, opens a dialog, launches a share
 * chooser or mail app, or asks BillingManager to restore purchases. ThemeDialog lets the user
 * choose between the system, dark and light themes. It applies the choice through
 * AppCompatDelegate, stores a matching key in AppPreferences, and pre-checks the stored choice
 * whenever it opens. An analytics event is logged each time the view is created.
 */
package com.draleza.project.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.binding.DialogAppearanceBinding
import app.binding.MenuBinding
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.LicencesActivity
import com.draleza.project.activity.WebViewActivity
import com.draleza.project.dialogs.BaseDialogFragment
import com.draleza.project.dialogs.MessageDialogs
import com.draleza.project.dialogs.ReviewDialog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.SnackbarUtil
import com.draleza.texturesforminecraftpe.R
import ads.ActivityTracker

class SettingsFragment : BaseFragment<MenuBinding>(R.layout.fragment_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The application context is used only for its package name, which forms the store link
        // shared from the share row.
        val context: Context = requireContext().applicationContext
        val appGPLink: String = "https://play.google.com/store/apps/details?id=" + context.packageName
        // The theme option is hidden on Android 9 and older
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            binding.firstLayout.visibility = View.GONE
        }
        // The listener is attached even when the row is hidden, but a GONE view cannot receive
        // taps.
        binding.firstLayout.setOnClickListener {
            // showFor stores the activity and then shows the dialog through that activity's
            // supportFragmentManager, using a null tag.
            ThemeDialog().showFor(requireActivity() as AppCompatActivity)
        }
        // The privacy policy opens in WebViewActivity with restart_app set to false. The user
        // agreement row further down sends no such extra.
        binding.fourthLayout.setOnClickListener {
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("url", getString(R.string.privacy_policy_url))
            intent.putExtra("restart_app", false)
            startActivity(intent)
        }
        binding.thirdLayout.setOnClickListener {
            val intent = Intent(activity, LicencesActivity::class.java)
            startActivity(intent)
        }
        binding.fifthLayout.setOnClickListener {
            // Passes "settings" as the second argument, next to the hosting activity.
            ReviewDialog().showForItem(activity as AppCompatActivity, "settings")
        }
        binding.seventhLayout.setOnClickListener {
            AnalyticsManager.logEvent(requireContext(), "click_share_app_button")
            // An ACTION_SEND text/plain intent carries the store link. It is wrapped in a chooser
            // so the user picks the target app each time.
            val sendIntent = Intent()
            val subject = "Share Subject"
            val textMessage = "Get it on Google Play! $appGPLink"
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sendIntent.putExtra(Intent.EXTRA_TEXT, textMessage)
            startActivity(Intent.createChooser(sendIntent, "Share"))
        }

        binding.eighthLayout.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI restricts handlers to mail apps. If none is
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@company.example")
            )
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                val activity = activity
                // The fallback dialog is shown only while the fragment is still attached to an
                // activity.
                if (activity != null) {
                    MessageDialogs.showMessageDialog(
                        activity,
                        activity.resources.getString(R.string.mail_client_unavailable),
                        activity.resources.getString(R.string.for_support_message)
                    )
                }
            }
        }
        binding.sixthLayout.setOnClickListener {
            // The first lambda handles success and the second handles failure. Each one shows a
            // short snackbar anchored to this fragment's root view.
            BillingManager.instance().restorePurchaseHistory(
                {
                    SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT,false)
                },
                {
                    SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT,false)
                }
            )
        }
        binding.secondLayout.setOnClickListener {
            val intent = Intent(activity, InstructionsActivity::class.java)
            startActivity(intent)
        }
        binding.ninthLayout.setOnClickListener {
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", resources.getString(R.string.user_agreement_url))
            startActivity(intent)
        }
        AnalyticsManager.logEvent(requireContext(), "open_settings_fragment")

    }


    /**
     * Dialog with three theme options. Tapping apply sets the night mode, saves the key and
     * dismisses the dialog.
     */
    class ThemeDialog : BaseDialogFragment() {

        private val tag = ThemeDialog::class.java.simpleName
        private var activity: AppCompatActivity? = null
        private lateinit var binding: DialogAppearanceBinding


        fun showFor(activity: AppCompatActivity) {
            // The activity is stored before the dialog is shown on that activity's fragment
            // manager.
            this.activity = activity
            show(activity.supportFragmentManager, null)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireContext())
            // The layout is inflated here, so binding is only usable after onCreateDialog has run.
            binding = DialogAppearanceBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            binding.applyButton.setOnClickListener {
                // The tracker flag is raised before the night mode changes, because
                // setDefaultNightMode can recreate running activities.
                ActivityTracker.setThemeChanging(true)
                // The three checks are independent. Each checked option applies its own mode and
                // key in turn. If none is checked, only the tracker flag changes before the dialog
                // is dismissed.
                if (binding.deviceTheme.isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    AppPreferences.setThemeKey("system_theme")
                }
                if (binding.darkTheme.isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    AppPreferences.setThemeKey("dark_theme")
                }

                if (binding.lightTheme.isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    AppPreferences.setThemeKey("light_theme")
                }

                // Dismissing with state loss allowed avoids an exception if the host state has
                // already been saved.
                dismissAllowingStateLoss()
            }
            // Pre-checks the stored choice. Any other stored value leaves every option unchecked.
            when (AppPreferences.themeKey) {
                "light_theme" -> {
                    binding.lightTheme.isChecked = true
                }

                "system_theme" -> {
                    binding.deviceTheme.isChecked = true
                }

                "dark_theme" -> {
                    binding.darkTheme.isChecked = true
                }
            }
            return builder.create()
        }


    }
}
