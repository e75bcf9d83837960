/*
 * Robolectric tests for the "My files" tab and the MyFilesActivity lists it opens. The app is
 * started through its launcher intent, the terms dialog is accepted, and MainActivity is built
 * from the intent the splash screen records. Items are stored straight into the same DAOs the item
 * screen writes, and then the tab is shown again so its rows refresh. The tests then check the
 * imported, liked and unlocked counts, the "new" markers that stay on until a list is viewed, and
 * the per-type tabs and tiles in each list. Catalog JSON lives under a temporary folder named by
 * "storage.dir", which tearDown restores.
 */
package com.draleza.project

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.content.ContentItem
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.MyFilesActivity
import com.draleza.project.db.DataBase
import com.draleza.project.db.StatsDB
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class MyFilesTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var storageDir: String? = null
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Catalog entries have no "id"; item() adds the type when an entry is stored, while setUp
     * writes them into the mods and maps catalogs.
     */
    private val dragons = """{"name": "Pet Dragons", "price": 50, "vers": [18, 19], "ctg": [1], "date": "2024-05-10", "wt": "1"}"""
    private val castle = """{"name": "Sky Castle", "price": 0, "vers": [19], "ctg": [2], "date": "2024-04-01", "wt": "2"}"""

    @Before
    fun setUp() {
        File(folder.root, "master/data").mkdirs()
        // Each catalog is a JSON array holding one item.
        File(folder.root, "master/data/mods.json").writeText("[$dragons]")
        File(folder.root, "master/data/maps.json").writeText("[$castle]")
        // The previous value is saved before overwriting, so tearDown can put it back or clear it.
        storageDir = System.getProperty("storage.dir")
        System.setProperty("storage.dir", folder.root.path)
    }

    @After
    fun tearDown() {
        storageDir?.let { System.setProperty("storage.dir", it) } ?: System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    /**
     * Each call moves the looper clock one second by default, running delayed posts such as splash
     * timers.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        // Waits at most 15 seconds of real time, with one second of looper time per round.
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a timeout fails here and not inside the loop.
        assertTrue(condition())
    }

    private fun startMain(): MainActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        idle()
        (splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog).dialog!!.let {
            // Scrolls the terms list 400 pixels before the button is tapped.
            it.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
            it.findViewById<Button>(R.id.button).performClick()
            idle()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        return main
    }

    /** Opens (again) the My files tab, whose rows refresh when it resumes. */
    private fun myFilesTab(main: MainActivity) {
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Selecting the tab that is already selected would not show it again, so another tab is
        // selected first.
        bar.selectedItemId = R.id.home_fragment
        idle()
        bar.selectedItemId = R.id.downloaded_fragment
        idle()
    }

    /** Taps a row; returns the MyFilesActivity it starts, with its lists loaded. */
    private fun openRow(main: MainActivity, row: Int, status: String): MyFilesActivity {
        main.findViewById<View>(row).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MyFilesActivity::class.java.name, next.component!!.className)
        // The tapped row tells MyFilesActivity which list to show through the "status" extra.
        assertEquals(status, next.getStringExtra("status"))
        val activity = Robolectric.buildActivity(MyFilesActivity::class.java, next).setup().get()
        // The list is ready once the view model has published its categories; until then there are
        // no tabs.
        waitFor { activity.viewModel.categories.value != null }
        idle()
        return activity
    }

    private fun item(type: String, json: String) = ContentItem(JSONObject(json).put("id", type))

    /**
     * Counts and markers are read in the same order: imported, liked, unlocked.
     */
    private fun counts(main: MainActivity) =
        listOf(R.id.imported_count, R.id.liked_count, R.id.unlocked_count).map { main.findViewById<TextView>(it).text.toString() }

    private fun markers(main: MainActivity) =
        listOf(R.id.imported_circle, R.id.liked_circle, R.id.unlocked_circle).map { main.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun rowsCountTheUsersItemsAndMarkChangesUntilViewed() {
        val main = startMain()
        myFilesTab(main)
        // With nothing stored, no row carries a marker and every count is "0".
        waitFor { markers(main) == listOf(false, false, false) }
        assertEquals(listOf("0", "0", "0"), counts(main))
        val empty = openRow(main, R.id.unlocked_layout, "unlocked")
        // An empty list shows its "no files" text.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.no_file_text).visibility)

        // One item imported, two liked, one unlocked, stored as the item screen stores them.
        val mods = item("mods", dragons)
        val maps = item("maps", castle)
        // The imported and bought rows go into DataBase, and the liked rows go into StatsDB.
        DataBase.getOrCreateDatabase()!!.getImportedItemDao().save(mods.toImportedItemEntity())
        StatsDB.getOrCreateDatabase()!!.getLikedItemDao().save(mods.toLikedItemEntity())
        StatsDB.getOrCreateDatabase()!!.getLikedItemDao().save(maps.toLikedItemEntity())
        DataBase.getOrCreateDatabase()!!.getBoughtItemDao().save(maps.toBoughtItemEntity())
        myFilesTab(main)
        // The unlocked count comes from the bought rows: one imported, two liked, one bought.
        waitFor { counts(main) == listOf("1", "2", "1") }
        assertEquals(listOf(true, true, true), markers(main))

        val liked = openRow(main, R.id.liked_layout, "liked")
        assertEquals(2, liked.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // Viewing the liked list records its count, 2, as last viewed, which turns off only that
        // marker.
        waitFor { AppPreferences.lastViewedLikedMyFiles == 2 }
        myFilesTab(main)
        // The imported and unlocked markers stay on because those lists were not opened.
        waitFor { markers(main) == listOf(true, false, true) }
    }

    @Test
    fun eachListHasATabPerTypeAndATileOpensTheItem() {
        val mods = item("mods", dragons)
        DataBase.getOrCreateDatabase()!!.getImportedItemDao().save(mods.toImportedItemEntity())
        // Two items of different types give the imported list one tab per type.
        DataBase.getOrCreateDatabase()!!.getImportedItemDao().save(item("maps", castle).toImportedItemEntity())
        val main = startMain()
        myFilesTab(main)
        val imported = openRow(main, R.id.imported_layout, "imported")
        val tabs = imported.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(2, tabs.tabCount)
        assertEquals(View.GONE, imported.findViewById<View>(R.id.no_file_text).visibility)

        val pager = imported.findViewById<ViewPager2>(R.id.view_pager)
        // A FragmentStateAdapter tags each page fragment "f" plus its item id, so this finds the
        // page now shown.
        val page = imported.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))!!
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { grid.adapter?.itemCount == 1 }
        idle()
        val shown = StartPathTest.texts(grid)
        // The test does not rely on tab order: it takes whichever item the current page shows and
        // expects the tile to open that one.
        val expected = if (shown.contains("Pet Dragons")) "Pet Dragons" else "Sky Castle"
        assertTrue(shown.contains(expected))
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(imported).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, next.component!!.className)
        // The tile passes the item as JSON under the key that ApiConfig.itemExtraKey() returns.
        val json = JSONObject(next.getStringExtra(app.remote.ApiConfig.itemExtraKey())!!)
        assertEquals(expected, json.getString("name"))
    }
}
