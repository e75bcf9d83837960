/*
 * Exercises the Settings tab and the screens it and the home grid open, under Robolectric.
 * openMain walks the launch path each time: LoadingActivity, then the age-gate LoadingDialog
 * (scrolled, then accepted), then the MainActivity it started, kept in mainScreen, and finally a
 * bottom tab. click and opened run the main looper after each action; opened also checks and
 * builds the next started screen. waitFor polls for background work. tearDown clears
 * "storage.dir", resets night mode to follow the system and calls TestSupport.reset, so that state
 * does not carry into other tests.
 */
package com.draleza.project

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.BrowsingTest.Companion.writePicture
import com.draleza.project.activity.AboutActivity
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.LicencesActivity
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.WebViewActivity
import com.draleza.project.craftGuide.activity.GuideMainActivity
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.dialogs.ReviewDialog
import com.draleza.project.fragment.InstructionFragment
import com.draleza.project.fragment.SettingsFragment
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.project.skinStealer.activity.SkinStealerActivity
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty("storage.dir")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        TestSupport.reset()
    }

    /**
     * idleFor moves the main looper's clock forward by the given seconds (default one), so tasks
     * posted with delays up to then also run, not just the ones due now.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * It is set only by openMain; tests that never call openMain must not read it.
     */
    private lateinit var mainScreen: ActivityController<MainActivity>

    /** Launcher, age gate, main screen; then the given bottom tab. */
    private fun openMain(tab: Int = R.id.settings_fragment): MainActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        idle()
        // The idle above lets the splash show the gate before it is looked up by its fragment tag.
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        // The terms list is scrolled 400 pixels before the accept button is pressed, in the order
        // a user would do it.
        gate.dialog!!.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
        gate.dialog!!.findViewById<Button>(R.id.button).performClick()
        idle()
        // The main screen is built from the intent the splash started after acceptance, so it gets
        // whatever that intent carries.
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val main = mainScreen.get()
        idle()
        // Setting selectedItemId goes through the navigation view as a tap would; the default is
        // the settings tab.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
        idle()
        return main
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The activity the given one started, after checking its class; built and shown. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // This consumes the next started intent and fails with both class names if another screen
        // was opened.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is fifteen seconds of wall-clock time; on timeout the method returns
        // quietly, so callers check the condition again themselves, as the spinner check does.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            // Each round moves the looper one simulated second forward, then sleeps 20 ms of real
            // time so that background threads can progress.
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun themeChoiceSwitchesNightModeAndIsStored() {
        // Earlier tests' activities, never destroyed, stay registered with AppCompat, and a night
        // mode change would recreate them too: only this test's screens should take part.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        openMain()
        val choices = listOf(
            Triple(R.id.dark_theme, AppCompatDelegate.MODE_NIGHT_YES, "dark_theme"),
            Triple(R.id.light_theme, AppCompatDelegate.MODE_NIGHT_NO, "light_theme"),
            Triple(R.id.device_theme, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "system_theme")
        )
        for ((option, mode, key) in choices) {
            // Each change recreates the screen; the controller holds the current one.
            val main = mainScreen.get()
            click(main, R.id.layout_app_theme)
            // single() fails if there is no ThemeDialog or more than one, so each click must leave
            // exactly one dialog open.
            val dialog = main.supportFragmentManager.fragments
                .filterIsInstance<SettingsFragment.ThemeDialog>().single().dialog!!
            dialog.findViewById<RadioButton>(option).performClick()
            dialog.findViewById<View>(R.id.apply_button).performClick()
            idle()
            // For example, the dark option must give MODE_NIGHT_YES and the stored key
            // "dark_theme". The loop ends on follow-system, which tearDown also sets.
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(key, AppPreferences.themeKey)
        }
    }

    @Test
    fun instructionsShowACategoryPageWithItsPicturesAndAboutOpens() {
        // Five pictures are written before storage.dir is set and the main screen opens; the page
        // below must show one spinner for each.
        for (i in 1..5) writePicture(File(folder.root, "other/instructions/mods/screen$i.jpg"))
        System.setProperty("storage.dir", folder.root.path)
        val main = openMain()
        click(main, R.id.layout_instructions)
        val instructions = opened(main, InstructionsActivity::class.java)

        // Tapping layout_mobs_instr is expected to hide the category list and title the page with
        // the mods string.
        click(instructions, R.id.layout_mobs_instr)
        assertEquals(View.GONE, instructions.findViewById<View>(R.id.instructions_list_layout).visibility)
        assertEquals(context.getString(R.string.mods), instructions.findViewById<TextView>(R.id.title).text)
        // The page fragment is tagged with its layout resource id written as a string.
        val page = instructions.supportFragmentManager.findFragmentByTag(R.layout.fragment_mods_instruction.toString())
        val root = (page as InstructionFragment).requireView()
        // One spinner per picture, hidden once its picture is shown.
        val layout = root.findViewById<ViewGroup>(R.id.root_layout)
        // Only ProgressBars that are direct children of root_layout are counted.
        val spinners = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ProgressBar>()
        assertEquals(5, spinners.size)
        waitFor { spinners.all { it.visibility == View.GONE } }
        // waitFor does not fail on timeout, so the hidden state is asserted here.
        spinners.forEach { assertEquals(View.GONE, it.visibility) }

        click(instructions, R.id.layout_about)
        val about = opened(instructions, AboutActivity::class.java)
        // The header is the welcome_to string formatted with the app name.
        assertEquals(context.getString(R.string.welcome_to, context.getString(R.string.app_name)),
            about.findViewById<TextView>(R.id.header).text.toString())
    }

    @Test
    fun skinInstructionCardsBindTheirOwnTexts() {
        // The skins instruction layout is inflated on its own, with no activity or parent, to
        // check that its cards hold the first and sixth step texts.
        val binding = androidx.databinding.DataBindingUtil.inflate<app.binding.CardsBindingBase>(
            android.view.LayoutInflater.from(context), R.layout.fragment_skins_instr, null, false)
        assertEquals(context.getString(R.string.label_step_1), binding.textOne.text.toString())
        assertEquals(context.getString(R.string.label_step_6), binding.textSix.text.toString())
    }

    @Test
    fun licencesListTheLibrariesAndOpenTheirLinks() {
        val main = openMain()
        click(main, R.id.layout_license)
        val licences = opened(main, LicencesActivity::class.java)
        val list = licences.findViewById<RecyclerView>(R.id.recycler_view_licences)
        val names = context.resources.getStringArray(R.array.library_names)
        // One row for each entry in library_names.
        assertEquals(names.size, list.adapter!!.itemCount)
        assertEquals(names[0], list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.licence_name).text.toString())

        // Tapping row 1 must load library_links[1]: the names and links arrays are paired by
        // index.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_license).performClick()
        val web = opened(licences, WebViewActivity::class.java)
        assertEquals(context.resources.getStringArray(R.array.library_links)[1],
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun privacyPolicyAndUserAgreementOpenTheWebScreenAndBackWalksItsHistory() {
        val main = openMain()
        click(main, R.id.layout_user_agreement)
        val agreement = opened(main, WebViewActivity::class.java)
        assertEquals(context.getString(R.string.user_agreement_url),
            shadowOf(agreement.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The tap goes to main again; the agreement screen built above does not stop it.
        click(main, R.id.layout_privacy_policy)
        val privacy = opened(main, WebViewActivity::class.java)
        val page = privacy.findViewById<WebView>(R.id.web_view)
        assertEquals(context.getString(R.string.privacy_policy_url), shadowOf(page).lastLoadedUrl)
        // The page's history: the policy, then a link followed from it.
        shadowOf(page).pushEntryToHistory(context.getString(R.string.privacy_policy_url))
        shadowOf(page).pushEntryToHistory("https://www.example.com/contact")
        // The first back press returns to the policy page and keeps the screen open; the second,
        // with no earlier entry, finishes it.
        privacy.onBackPressed()
        assertEquals(context.getString(R.string.privacy_policy_url), page.url)
        assertFalse(privacy.isFinishing)
        privacy.onBackPressed()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun ageGateLinksOpenTheWebScreen() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        idle()
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        // The description is a Spanned text; each ClickableSpan's onClick is called directly, and
        // each must start WebViewActivity with a "url" extra.
        val text = gate.dialog!!.findViewById<TextView>(R.id.descriptionTextView).text as android.text.Spanned
        val links = text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
        val urls = links.map {
            it.onClick(gate.dialog!!.findViewById(R.id.descriptionTextView))
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            next.getStringExtra("url")
        }
        // Exactly two links are expected: the privacy policy first, then the user agreement.
        assertEquals(listOf(context.getString(R.string.privacy_policy_url), context.getString(R.string.user_agreement_url)), urls)
    }

    private fun reviewDialog(main: MainActivity) =
        (main.supportFragmentManager.findFragmentByTag("review") as ReviewDialog).dialog!!

    @Test
    fun highRatingOpensTheStoreAndLowRatingSendsAComment() {
        val main = openMain()
        click(main, R.id.layout_rate_us)
        val high = reviewDialog(main)
        // Five stars must open the store page and turn reviewPermission off.
        high.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        high.findViewById<View>(R.id.sure_button).performClick()
        idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", store.dataString)
        assertFalse(AppPreferences.reviewPermission)

        click(main, R.id.layout_rate_us)
        val low = reviewDialog(main)
        // Two stars must show the comment form instead of opening the store.
        low.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        low.findViewById<View>(R.id.sure_button).performClick()
        assertEquals(View.VISIBLE, low.findViewById<View>(R.id.comment_layout).visibility)
        low.findViewById<EditText>(R.id.message_text).setText("Pictures do not load")
        low.findViewById<View>(R.id.send_button).performClick()
        // The report is logged later under the ReportSender tag; single() then requires exactly
        // one entry.
        waitFor { ShadowLog.getLogsForTag("ReportSender").isNotEmpty() }
        val report = ShadowLog.getLogsForTag("ReportSender").single().msg
        // The report is passed as the failure message, so a mismatch shows its full text.
        assertTrue(report, report.startsWith("Review: ") && report.endsWith("Message: Pictures do not load"))
    }

    @Test
    fun shareSendsTheStoreLinkAndMailFallsBackToAMessage() {
        val main = openMain()
        click(main, R.id.layout_share_app)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose text must end with the store link for this
        // package.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://play.google.com/store/apps/details?id=${context.packageName}"))

        click(main, R.id.layout_support)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent is mailto: with no address.
        assertEquals("mailto:", mail.dataString)

        // checkActivities(true) makes startActivity throw when no activity resolves the intent;
        // with no mail app, the next tap must show the mail_client_unavailable message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(main, R.id.layout_support)
        val message = ShadowDialog.getLatestDialog()
        assertTrue(message.isShowing)
        assertTrue(StartPathTest.texts(message.window!!.decorView)
            .contains(context.getString(R.string.mail_client_unavailable)))
    }

    @Test
    fun homeTilesOpenTheGuideSkinStealerAndPixelArtScreens() {
        val main = openMain(R.id.home_fragment)
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        // Positions come from CategoryRegistry's order, which is taken as the grid's order.
        val types = app.catalog.CategoryRegistry.categories.map { it.type }
        val screens = mapOf(
            "craft" to GuideMainActivity::class.java,
            "skin stealer" to SkinStealerActivity::class.java,
            "pixel art" to PixelArtActivity::class.java
        )
        for ((type, screen) in screens) {
            val position = types.indexOf(type)
            // The row is scrolled into view first because findViewHolderForAdapterPosition returns
            // null for a row that is not laid out.
            grid.scrollToPosition(position)
            idle()
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.clickable_view).performClick()
            idle()
            opened(main, screen)
        }
    }
}
