/*
 * Drives the Pixel art flow under Robolectric against a temporary storage folder. setUp points the
 * "storage.dir" system property at the folder and seeds a two-item catalog with four pictures;
 * tearDown restores the property and calls TestSupport.reset. The first test taps the home tile,
 * builds the PixelArtActivity that the tap started, and waits for the grid and the copied
 * pictures. It then taps Creeper and checks Creeper's three-picture page. The second test counts
 * interstitial log lines over three taps on the tile.
 */
package com.draleza.project

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import app.remote.ApiConfig
import com.draleza.project.BrowsingTest.Companion.homeTile
import com.draleza.project.BrowsingTest.Companion.idle
import com.draleza.project.BrowsingTest.Companion.startMain
import com.draleza.project.BrowsingTest.Companion.waitUntil
import com.draleza.project.BrowsingTest.Companion.writePicture
import com.draleza.project.activity.MainActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.texturesforminecraftpe.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // The previous value is kept so tearDown can restore it, or clear the property if it was
        // unset.
        oldDir = System.getProperty("storage.dir")
        System.setProperty("storage.dir", storage.root.path)
        // Both entries are free; the grid test expects exactly these two names.
        write("master/data/pixel art.json", """[{"name":"Creeper","price":0},{"name":"Sunset","price":0}]""")
        // Creeper gets three pictures (its own name, then _1 and _2) and Sunset gets one, so
        // Creeper's page is expected to show three slider children.
        for (picture in listOf("Creeper", "Creeper_1", "Creeper_2", "Sunset")) writePicture(File(storage.root, "pixel art/pics/$picture.jpg"))
    }

    @After
    fun tearDown() {
        if (oldDir == null) System.clearProperty("storage.dir") else System.setProperty("storage.dir", oldDir!!)
        TestSupport.reset()
    }

    private fun write(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /** Taps the Pixel art tile and returns the intent it started. */
    private fun tapPixelArtTile(main: MainActivity): Intent {
        // idle runs the pending main-looper work, so the click's activity start is recorded before
        // it is read.
        homeTile(main, "pixel art").performClick()
        idle()
        // nextStartedActivity removes the intent it returns, so each tap's intent is read once and
        // a later call sees the next start.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PixelArtActivity::class.java.name, started.component!!.className)
        return started
    }

    /**
     * Each log line under the "Appodeal" tag that contains this text counts as one interstitial
     * shown.
     */
    private fun interstitials() = ShadowLog.getLogsForTag("Appodeal").count { "ad type 3 shown" in it.msg }

    @Test
    fun tileShowsTheCatalogGridAndAnItemShowsItsPictures() {
        val tileIntent = tapPixelArtTile(startMain())
        // The tile opens the catalog, so its intent carries no item extra; the intent from a grid
        // tap is built separately below.
        assertNull(tileIntent.getStringExtra(ApiConfig.itemExtraKey()))
        val catalog = Robolectric.buildActivity(PixelArtActivity::class.java, tileIntent).setup().get()
        val grid = catalog.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter may not be attached or filled yet, so the cast is nullable and the check is
        // polled until both seeded entries are present.
        waitUntil { (grid.adapter as RecyclerViewAdapter?)?.itemCount == 2 }
        val items = (grid.adapter as RecyclerViewAdapter).items!!.map { it as ContentItem }
        // The names are compared as a set because the grid order is not fixed; the Creeper row is
        // therefore found by name below.
        assertEquals(setOf("Creeper", "Sunset"), items.map { it.name }.toSet())
        assertEquals(View.GONE, catalog.findViewById<View>(R.id.progressBar).visibility)
        // The pictures are expected to be copied from storage into the app's filesDir.
        waitUntil { File(context.filesDir, "pixel art/pics/Creeper.jpg").isFile && File(context.filesDir, "pixel art/pics/Sunset.jpg").isFile }

        // findViewHolderForAdapterPosition returns a holder only for a laid-out row; with two
        // items, both rows are laid out.
        grid.findViewHolderForAdapterPosition(items.indexOfFirst { it.name == "Creeper" })!!.itemView.performClick()
        idle()
        val itemIntent = shadowOf(catalog).nextStartedActivity
        assertEquals(PixelArtActivity::class.java.name, itemIntent.component!!.className)
        val item = Robolectric.buildActivity(PixelArtActivity::class.java, itemIntent).setup().get()
        assertEquals("Creeper", item.findViewById<TextView>(R.id.title).text)
        val pictures = item.findViewById<LinearLayout>(R.id.pictures_layout)
        // Three children match Creeper's three seeded pictures; the next wait then requires every
        // slider image to have a drawable.
        waitUntil { pictures.childCount == 3 }
        waitUntil { (0 until 3).all { pictures.getChildAt(it).findViewById<ImageView>(R.id.iv_auto_image_slider).drawable != null } }
    }

    @Test
    fun interstitialOnEverySecondOpeningOfTheTile() {
        val main = startMain()
        tapPixelArtTile(main)
        // Counts after taps one, two and three are 1, 1, 2: an ad after the first and third
        // openings only.
        assertEquals(1, interstitials())
        tapPixelArtTile(main)
        assertEquals(1, interstitials())
        tapPixelArtTile(main)
        assertEquals(2, interstitials())
    }
}
