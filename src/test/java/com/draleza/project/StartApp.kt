/*
 * Prints where a launch lands instead of asserting it. It builds the manifest's launcher activity
 * and advances the main looper a second. If the age gate is showing, it prints the gate's first
 * texts and confirms it. It then builds whatever activity the splash started, found by class name,
 * and prints its visible texts.
 */
package com.draleza.project

import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.texturesforminecraftpe.R
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): launches the manifest's launcher activity as a user would, answers
 * the one-time age gate, and prints where the app lands and the texts on its screen. Not part of
 * the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Taken from the package manager, so the run uses the same activity and intent as a launch
        // from the home screen.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, launcher).setup().get()
        looper.idleFor(Duration.ofSeconds(1))
        println("Launched: ${launcher.component!!.className}")
        // The safe cast yields null when no gate dialog is showing, and the block below is then
        // skipped.
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog?
        gate?.dialog?.let {
            println("Age gate: " + StartPathTest.texts(it.window!!.decorView).filter(String::isNotBlank).take(3))
            // Scrolling the year list must come before the click; StartPathTest shows the button
            // stays disabled until then.
            it.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
            it.findViewById<Button>(R.id.button).performClick()
            looper.idleFor(Duration.ofSeconds(1))
        }
        // Stops with a message if the splash started nothing, for example when the gate was not
        // passed.
        val next = shadowOf(splash).nextStartedActivity ?: error("The app did not leave the splash")
        // Loaded by name, so the run follows whichever activity the splash chose rather than
        // assuming MainActivity.
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className)
            .asSubclass(android.app.Activity::class.java), next).setup().get()
        // Three seconds lets the landing screen's delayed posts run before its texts are read.
        looper.idleFor(Duration.ofSeconds(3))
        println("Landed on: ${main.javaClass.name}")
        println("Screen texts: " + StartPathTest.texts(main.window.decorView).filter(String::isNotBlank))
    }
}
