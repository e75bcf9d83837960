package com.draleza.project

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CategoryRegistry
import app.content.ContentItem
import app.remote.ApiConfig
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.texturesforminecraftpe.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The home screen's Pixel art tile: its catalog grid, one item's pictures, and its interstitial. */
@RunWith(RobolectricTestRunner::class)
class PixelArtTest {
    @get:Rule
    val storage = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private var oldDir: String? = null

    @Before
    fun setUp() {
        oldDir = System.getProperty("storage.dir")
        System.setProperty("storage.dir", storage.root.path)
        write("master/data/pixel art.json", """[{"name":"Creeper","price":0},{"name":"Sunset","price":0}]""")
        for (picture in listOf("Creeper", "Creeper_1", "Creeper_2", "Sunset")) write("pixel art/pics/$picture.jpg", "jpg")
    }

    @After
    fun tearDown() {
        if (oldDir == null) System.clearProperty("storage.dir") else System.setProperty("storage.dir", oldDir!!)
        TestSupport.reset()
    }

    private fun write(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Idles the main looper until the condition holds (background loading), at most 15 s. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    /** Launcher, age gate, then the main screen on its home tab. */
    private fun startMain(): MainActivity {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, launcher).setup().get()
        idle()
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        gate.dialog!!.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
        gate.dialog!!.findViewById<View>(R.id.button).performClick()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        return main
    }

    /** Taps the Pixel art tile and returns the intent it started. */
    private fun tapPixelArtTile(main: MainActivity): Intent {
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        val position = CategoryRegistry.categories.indexOfFirst { it.type == "pixel art" }
        grid.scrollToPosition(position)
        idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.clickable_view).performClick()
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PixelArtActivity::class.java.name, started.component!!.className)
        return started
    }

    private fun interstitials() = ShadowLog.getLogsForTag("Appodeal").count { "ad type 3 shown" in it.msg }

    @Test
    fun tileShowsTheCatalogGridAndAnItemShowsItsPictures() {
        val tileIntent = tapPixelArtTile(startMain())
        assertNull(tileIntent.getStringExtra(ApiConfig.itemExtraKey()))
        val catalog = Robolectric.buildActivity(PixelArtActivity::class.java, tileIntent).setup().get()
        val grid = catalog.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (grid.adapter as RecyclerViewAdapter?)?.itemCount == 2 }
        val items = (grid.adapter as RecyclerViewAdapter).items!!.map { it as ContentItem }
        assertEquals(setOf("Creeper", "Sunset"), items.map { it.name }.toSet())
        assertEquals(View.GONE, catalog.findViewById<View>(R.id.progressBar).visibility)
        waitUntil { File(context.filesDir, "pixel art/pics/Creeper.jpg").isFile && File(context.filesDir, "pixel art/pics/Sunset.jpg").isFile }

        grid.findViewHolderForAdapterPosition(items.indexOfFirst { it.name == "Creeper" })!!.itemView.performClick()
        idle()
        val itemIntent = shadowOf(catalog).nextStartedActivity
        assertEquals(PixelArtActivity::class.java.name, itemIntent.component!!.className)
        val item = Robolectric.buildActivity(PixelArtActivity::class.java, itemIntent).setup().get()
        assertEquals("Creeper", item.findViewById<TextView>(R.id.title).text)
        val pictures = item.findViewById<LinearLayout>(R.id.pictures_layout)
        waitUntil { pictures.childCount == 3 }
        for (picture in listOf("Creeper", "Creeper_1", "Creeper_2")) {
            waitUntil { File(context.filesDir, "pixel art/pics/$picture.jpg").isFile }
        }
    }

    @Test
    fun interstitialOnEverySecondOpeningOfTheTile() {
        val main = startMain()
        tapPixelArtTile(main)
        assertEquals(1, interstitials())
        tapPixelArtTile(main)
        assertEquals(1, interstitials())
        tapPixelArtTile(main)
        assertEquals(2, interstitials())
    }
}
