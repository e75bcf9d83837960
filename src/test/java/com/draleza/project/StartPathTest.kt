/*
 * Checks the start path. It covers the splash with its one-time age gate, the move to
 * MainActivity, and the offline route that skips the gate. On the main screen it covers the bottom
 * tabs, the home grid and the double-back exit. The helpers launch the splash from the launcher
 * intent, pass the gate by scrolling its year list and clicking, and build MainActivity from the
 * intent the splash started. Each step advances the main looper before asserting, and the shared
 * texts helper collects the visible strings other tests also read.
 */
package com.draleza.project

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CategoryRegistry
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.fragment.HomeFragment
import com.draleza.project.fragment.MyFilesFragment
import com.draleza.project.fragment.SettingsFragment
import com.draleza.project.fragment.StoreFragment
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * A getter, because each test runs on a new Application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Drops the singletons after each test so the next test builds them on its own Application.
     */
    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Advances the main looper's clock by the given seconds. Delayed posts that fall due in that
     * window run as well, not only what is already queued.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launch(): LoadingActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Asserts that the splash's next started activity is MainActivity, then builds it from that
     * very intent so its extras carry over.
     */
    private fun startMain(from: LoadingActivity): ActivityController<MainActivity> {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return main
    }

    @Test
    fun firstRunShowsAgeGateThenMainScreenAndLaterRunsSkipIt() {
        val splash = launch()
        // The non-null cast fails the test if no gate dialog is shown on the first run.
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        // Nothing may be started while the gate is open.
        assertNull(shadowOf(splash).nextStartedActivity)

        val dialog = gate.dialog!!
        val years = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        val button = dialog.findViewById<Button>(R.id.button)
        // The confirm button starts disabled and becomes enabled only once the year list has been
        // scrolled, here by 400 pixels.
        assertFalse(button.isEnabled)
        years.scrollBy(0, 400)
        assertTrue(button.isEnabled)
        button.performClick()
        idle()

        // After confirming, the stored age must be at least 16 and the under-age flag must be
        // false.
        assertTrue(AppPreferences.userAge >= 16)
        assertFalse(AppPreferences.isUnderAgeOfConsent)
        startMain(splash)

        // A second launch in the same test reads the stored answer, so no gate appears and an
        // activity starts at once.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentByTag("term_of_use_dialog"))
        assertNotNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun splashLeftAtTheAgeGateOpensTheMainScreenAfterReturning() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The controller is kept so the splash can be paused, stopped and brought back with the
        // gate still open.
        val controller = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup()
        idle()
        controller.pause().stop()
        idle()
        // After the return, the gate must still be reachable, and passing it must still open
        // MainActivity.
        controller.restart().resume()
        startMain(passGate(controller.get()))
    }

    @Test
    fun withoutNetworkTheReleaseBuildGoesStraightToMainScreen() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to the splash.
        shadowOf(manager).setActiveNetworkInfo(null)
        val splash = launch()
        // When offline, the gate is skipped, MainActivity starts directly, and the splash shows
        // the no-internet message.
        assertNull(splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(texts(splash.window.decorView).contains(context.getString(R.string.no_internet_connection)))
    }

    /**
     * The default argument launches a new splash; passing one in reuses a splash that is already
     * running.
     */
    private fun passGate(splash: LoadingActivity = launch()): LoadingActivity {
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        gate.dialog!!.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
        gate.dialog!!.findViewById<Button>(R.id.button).performClick()
        idle()
        return splash
    }

    /**
     * The nav host's child fragment manager holds the destinations, and its primary navigation
     * fragment is the one on screen.
     */
    private fun currentFragment(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.module_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun bottomTabsSwitchBetweenTheFourScreens() {
        val main = startMain(passGate()).get()
        assertTrue(currentFragment(main) is HomeFragment)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(View.VISIBLE, bar.visibility)
        val expected = mapOf(
            R.id.store_fragment to StoreFragment::class.java,
            R.id.downloaded_fragment to MyFilesFragment::class.java,
            R.id.settings_fragment to SettingsFragment::class.java,
            R.id.home_fragment to HomeFragment::class.java
        )
        // mapOf keeps insertion order. The loop therefore ends on home and moves to a different
        // tab on every step, so each selection really switches screens.
        for ((item, fragment) in expected) {
            bar.selectedItemId = item
            idle()
            assertEquals(fragment, currentFragment(main)!!.javaClass)
        }
    }

    @Test
    fun homeGridShowsTheRegistryTiles() {
        val main = startMain(passGate()).get()
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        // The grid holds exactly one tile for each registry category.
        assertEquals(CategoryRegistry.categories.size, grid.adapter!!.itemCount)
        val shown = texts(grid)
        assertTrue(shown.contains(context.getString(R.string.mods)))
        assertTrue(shown.contains(context.getString(R.string.maps)))
    }

    @Test
    fun backTwiceOnHomeLeavesTheApp() {
        val main = startMain(passGate()).get()
        // The first back press only shows the exit prompt and leaves the activity running.
        main.onBackPressed()
        idle()
        assertFalse(main.isFinishing)
        assertTrue(texts(main.window.decorView).contains(context.getString(R.string.exit_from_app)))
        main.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    companion object {
        /**
         * Walks the tree depth first. A TextView gives its own text, a ViewGroup joins its
         * children's results in child order, and any other view gives nothing. Blank strings are
         * kept, so callers filter them.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
