/*
 * Drives the app under Robolectric from the launcher through the home screen into content
 * categories, checking tabs, grid order, sort menus, the version filter, search, the New category
 * badge and which screen a tapped item opens. setUp points the "storage.dir" system property at a
 * temporary folder of small JSON catalogs, and tearDown restores the old value, so each test reads
 * only this data. Tests reach screens through startMain and openTile, then read the current tab's
 * grid adapter or the popup windows. Loading runs off the main thread, so waitUntil and idle pump
 * the main looper until the expected state appears.
 */
package com.draleza.project

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.catalog.CategoryRegistry
import app.content.FileEntry
import app.content.ContentItem
import app.remote.ApiConfig
import com.draleza.project.activity.BundleActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.project.activity.SkinActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.adapter.TabFragmentAdapter
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.dialogs.VersionsDialog
import com.draleza.project.fragment.CategoryFragment
import com.draleza.project.fragment.TitledFragment
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.CategoryStringMapper
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Browsing the catalog: categories, their tabs, sorting, the version filter, search, opening. */
@RunWith(RobolectricTestRunner::class)
class BrowsingTest {
    /**
     * Gives each test a fresh root folder that JUnit deletes afterwards; setUp makes it the
     * storage root.
     */
    @get:Rule
    val storage = TemporaryFolder()

    /**
     * A getter, so each use fetches the application of the current Robolectric run instead of
     * keeping one from an earlier test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The property's value before the test; null means it was unset, and tearDown then clears it
     * instead of setting it.
     */
    private var oldDir: String? = null
    /**
     * Today's date in the same yyyy-MM-dd form as the JSON "date" fields, so the generated New
     * entries are current while the 2020 entry is not.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    @Before
    fun setUp() {
        // Saved before the property is overwritten below, so tearDown can put it back.
        oldDir = System.getProperty("storage.dir")
        // Every file written below lands under this root. The mods catalog and the separate
        // downloads and likes file, matched by name, set up the orders the sort tests expect.
        System.setProperty("storage.dir", storage.root.path)
        // ctg 0 is "top mods", 1 "animals", 5 "vehicles"
        write("master/data/mods.json", """[
            {"name":"Pet Dragons","price":50,"ctg":[0,1],"vers":[18,19],"wt":"2","date":"2024-05-10"},
            {"name":"Cheap Cats","price":10,"ctg":[0],"vers":[19],"wt":"9","date":"2024-05-11"},
            {"name":"Flying Cars","price":0,"ctg":[0,5],"vers":[16],"wt":"1","date":"2024-05-12"},
            {"name":"Laser Swords","price":0,"ctg":[0],"vers":[18],"wt":"5","date":"2024-05-13"}]""")
        // f1_ downloads, f2_ likes
        write("downloaded_liked_mods_000000000000.json", """{"f0_":"Pet Dragons","f1_":"5","f2_":"1"}""" +
            """{"f0_":"Cheap Cats","f1_":"1","f2_":"7"}{"f0_":"Flying Cars","f1_":"9","f2_":"2"}""" +
            """{"f0_":"Laser Swords","f1_":"3","f2_":"8"}""")
        // Each remaining catalog holds one entry, which is enough for openTile's wait for a
        // non-empty grid and for a first item to tap.
        write("master/data/maps.json", """[{"name":"Sky Castle","ctg":[0,1],"vers":[19]}]""")
        write("master/data/servers.json", """[{"name":"Hub","ctg":[0],"adrs":"hub.example:19132"}]""")
        write("master/data/buildings.json", """[{"name":"Stone Tower","ctg":[0,5]}]""")
        write("master/data/bundles.json", """[{"name":"Starter Kit","ctg":[0]}]""")
        write("master/data/skins.json", """[{"ctg":"boys","count":2}]""")
        // Twelve mods and twelve maps dated today, plus one mod dated 2020. The New test expects
        // exactly 12 items per tab with Old Mod left out, so both the count and the old date are
        // under test.
        val news = (1..12).map { """{"id":"mods","name":"Fresh Mod $it","ctg":[1],"date":"$today"}""" } +
            (1..12).map { """{"id":"maps","name":"Fresh Map $it","ctg":[1],"date":"$today"}""" } +
            """{"id":"mods","name":"Old Mod","ctg":[1],"date":"2020-01-01"}"""
        // Wraps the entries in "[" and "]" so they form a single JSON array.
        write("master/data/new.json", news.joinToString(",", "[", "]"))
    }

    @After
    fun tearDown() {
        // Restores or clears the property so a later test does not read this test's deleted temp
        // folder.
        if (oldDir == null) System.clearProperty("storage.dir") else System.setProperty("storage.dir", oldDir!!)
        TestSupport.reset()
    }

    /**
     * Makes the parent folders first because paths such as master/data/ do not exist in a fresh
     * temp folder; writeText replaces any existing file.
     */
    private fun write(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * The nav host's child fragment manager holds the screen the user is on, and
     * primaryNavigationFragment is that screen; the !! fails the test if the nav host is missing.
     */
    private fun currentFragment(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.module_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** Taps the home tile titled with the string tileRes and waits for the category's first grid. */
    private fun openTile(main: MainActivity, tileRes: Int): CategoryFragment {
        // The tile's position comes from mapping each registry title to its string resource and
        // matching tileRes; if nothing matches, indexOfFirst gives -1.
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        val position = CategoryRegistry.categories.indexOfFirst {
            CategoryStringMapper.getStringResourceForCategory(it.title) == tileRes
        }
        // Scrolls first because RecyclerView binds view holders only for positions near the
        // screen; idle lets the layout run before the holder is looked up.
        grid.scrollToPosition(position)
        idle()
        val tile = grid.findViewHolderForAdapterPosition(position)!!.itemView
        // Checks that the tile shows the expected label before clicking, so a wrong position fails
        // here and not later on a different screen.
        assertTrue(StartPathTest.texts(tile).contains(context.getString(tileRes)))
        tile.findViewById<View>(R.id.clickable_view).performClick()
        idle()
        // The cast fails the test if the click did not navigate to a category screen.
        val category = currentFragment(main) as CategoryFragment
        // Category lists load in the background, so this polls until the selected tab's grid has
        // items.
        waitUntil { shownGrid(category) != null }
        return category
    }

    private fun pager(category: CategoryFragment) = category.requireView().findViewById<ViewPager2>(R.id.view_pager)

    private fun tabTitles(category: CategoryFragment): List<String> {
        // Titles are read in page order, which lets tests check the first tab as well as the set
        // of all tabs.
        val adapter = pager(category).adapter as TabFragmentAdapter
        return (0 until adapter.itemCount).map { (adapter.getFragmentAt(it) as TitledFragment).title }
    }

    /** The grid of the tab the user is on, once it shows a list. */
    private fun shownGrid(category: CategoryFragment): RecyclerView? {
        // Returns null at each stage that is not ready yet, such as no page fragment, no page
        // view, or a missing or empty adapter, so waitUntil can keep polling instead of throwing.
        val pager = pager(category)
        val page = (pager.adapter as TabFragmentAdapter).getFragmentAt(pager.currentItem) ?: return null
        val grid = page.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return if ((grid.adapter as RecyclerViewAdapter?)?.items.isNullOrEmpty()) null else grid
    }

    /**
     * Expects a shown grid: both !! fail fast otherwise, and every item must be a ContentItem.
     */
    private fun names(grid: RecyclerView?): List<String> =
        (grid!!.adapter as RecyclerViewAdapter).items!!.map { (it as ContentItem).name }

    /** The popup menu the sort button opened: its list of options. */
    private fun popupList(): ListView {
        // The popup menu lives in its own window outside the activity's view tree, so the window
        // root views are read by reflection from WindowManagerGlobal's mViews list.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Reversed so the newest window, the popup just opened, is searched first; firstNotNullOf
        // throws if no window holds a ListView.
        return views.reversed().firstNotNullOf { find(it, ListView::class.java) }
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Opens the sort popup and reads its menu titles in adapter order; the popup stays open so
     * chooseSort can click in it.
     */
    private fun sortOptions(main: MainActivity): List<String> {
        main.findViewById<ImageButton>(R.id.sort_button).performClick()
        idle()
        val list = popupList()
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as android.view.MenuItem).title.toString() }
    }

    private fun chooseSort(main: MainActivity, optionRes: Int) {
        val options = sortOptions(main)
        // Reads the popup that sortOptions left open; indexOf gives -1 if the option text is not
        // in the menu.
        val list = popupList()
        val position = options.indexOf(context.getString(optionRes))
        // Passes the row view, position and id as a real tap on that row would.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        idle()
    }

    private fun back(main: MainActivity) {
        // Idles after going back so the home screen is laid out again before the next tile is
        // looked up.
        main.onBackPressed()
        idle()
    }

    @Test
    fun homeTilesOpenTheirCategoryWithTopTabFirst() {
        val main = startMain()
        val mods = openTile(main, R.string.mods)
        // The category's item type tells which catalog the tile opened.
        assertEquals("mods", mods.item.type)
        assertEquals("top mods", tabTitles(mods).first())
        // Tabs come from the ctg values in mods.json (0, 1 and 5). For the default order, paid Pet
        // Dragons (price 50) comes before Cheap Cats (10), then free Laser Swords (2024-05-13)
        // before Flying Cars (2024-05-12).
        assertEquals(setOf("top mods", "animals", "vehicles"), tabTitles(mods).toSet())
        // paid first (by price), then free ones, newest first
        assertEquals(listOf("Pet Dragons", "Cheap Cats", "Laser Swords", "Flying Cars"), names(shownGrid(mods)))

        // Returns to the home grid so openTile can find the maps tile.
        back(main)
        val maps = openTile(main, R.string.maps)
        assertEquals("maps", maps.item.type)
        assertEquals(listOf("Sky Castle"), names(shownGrid(maps)))
    }

    @Test
    fun newCategoryShowsFlaggedItemsAndClearsTheTabBadgeAtTheBottom() {
        val main = startMain()
        val category = openTile(main, R.string.new_category)
        // Only mods and maps entries appear in new.json, so those are the only tabs.
        assertEquals(setOf("mods", "maps"), tabTitles(category).toSet())
        val grid = shownGrid(category)!!
        val title = tabTitles(category)[pager(category).currentItem]
        val shown = (grid.adapter as RecyclerViewAdapter).items!!.map { it as ContentItem }
        // The mods tab has 13 entries and maps has 12. Either tab must show 12, each with the
        // tab's id and none of them Old Mod.
        assertEquals(12, shown.size)
        assertTrue(shown.all { it.id == title && it.name != "Old Mod" })
        val tabs = category.requireView().findViewById<TabLayout>(R.id.layout_tab)
        val tab = tabs.getTabAt(tabs.selectedTabPosition)!!
        // Before any scrolling, the tab has a badge and the preference for that type is still set.
        assertNotNull(tab.badge)
        assertTrue(AppPreferences.getNewCategory(title))

        // Position 11 is the last of the 12 items, so scrolling there reaches the bottom, which
        // must clear both the badge and the preference.
        grid.scrollToPosition(11)
        idle()
        assertNull(tab.badge)
        assertFalse(AppPreferences.getNewCategory(title))
    }

    @Test
    fun sortingChangesTheShownListOnlyOnTheMainThread() {
        val main = startMain()
        val mods = openTile(main, R.string.mods)
        waitUntil { shownGrid(mods) != null }
        val grid = shownGrid(mods)!!
        val before = names(grid)
        val options = sortOptions(main)
        val list = popupList()
        val position = options.indexOf(context.getString(R.string.sort_by_downloads))
        // Clicks directly instead of using chooseSort, which would idle the looper and hide the
        // ordering this test checks.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        // The background sort is done; the main looper has not run yet.
        Thread.sleep(500)
        // After half a second of real time the grid still shows the old order, because the result
        // reaches the grid only when the main looper is idled.
        assertEquals(before, names(grid))
        // By downloads, paid items first: Pet Dragons (5) before Cheap Cats (1); then free ones:
        // Flying Cars (9) before Laser Swords (3).
        waitUntil { names(grid) == listOf("Pet Dragons", "Cheap Cats", "Flying Cars", "Laser Swords") }
    }

    @Test
    fun anEarlierCategoryLoadFinishingLastDoesNotReplaceTheRequestedList() {
        val main = startMain()
        // Uses the shared view model directly, without going through any screen.
        val model = ContentListViewModel.getInstance()
        var done = 0
        model.requestItemDataList(main, "mods") { done++ }
        // The first mods load finishes before the next two requests start.
        waitUntil { done == 1 }
        model.requestItemDataList(main, "maps") { done++ }
        // Maps and then mods are requested back to back, and either may finish last; the held list
        // must still be the mods one, the last requested.
        model.requestItemDataList(main, "mods") { done++ }
        waitUntil { done == 3 }
        idle()
        // Compared as a set, since only which catalog is held is checked here, not its order.
        assertEquals(setOf("Pet Dragons", "Cheap Cats", "Flying Cars", "Laser Swords"),
            model.getItemDataList().value!!.map { it.name }.toSet())
    }

    @Test
    fun sortingReordersTheCurrentTabPaidFirstAndEachCategoryHasItsMenu() {
        val main = startMain()
        val mods = openTile(main, R.string.mods)
        val all = listOf(R.string.sort_by_likes, R.string.sort_by_downloads, R.string.sort_by_version, R.string.sort_by_weight)
        // The mods category offers all four options, in this order.
        assertEquals(all.map(context::getString), sortOptions(main))
        // By likes, paid Cheap Cats (7) before Pet Dragons (1), then free Laser Swords (8) before
        // Flying Cars (2). By weight, Cheap Cats (9) before Pet Dragons (2), then Laser Swords (5)
        // before Flying Cars (1).
        val expected = mapOf(
            R.string.sort_by_likes to listOf("Cheap Cats", "Pet Dragons", "Laser Swords", "Flying Cars"),
            R.string.sort_by_downloads to listOf("Pet Dragons", "Cheap Cats", "Flying Cars", "Laser Swords"),
            R.string.sort_by_weight to listOf("Cheap Cats", "Pet Dragons", "Laser Swords", "Flying Cars")
        )
        // Each option is applied in turn, waiting for its order before the next one.
        for ((option, order) in expected) {
            chooseSort(main, option)
            waitUntil { names(shownGrid(mods)) == order }
        }

        back(main)
        openTile(main, R.string.servers)
        // Servers offer only the first three options: likes, downloads and version.
        assertEquals(all.take(3).map(context::getString), sortOptions(main))
        back(main)
        openTile(main, R.string.buildings)
        // Buildings offer only likes and downloads.
        assertEquals(all.take(2).map(context::getString), sortOptions(main))
    }

    @Test
    fun versionFilterListsAllAndTheGameVersionsAndFiltersTheLists() {
        val main = startMain()
        val mods = openTile(main, R.string.mods)
        // Choosing the version option opens VersionsDialog instead of reordering the grid.
        chooseSort(main, R.string.sort_by_version)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<VersionsDialog>().single()
        val rows = dialog.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        // The list starts with the "all" row, then the distinct vers values 16, 18 and 19 of
        // mods.json shown as 1.16, 1.18 and 1.19 in ascending order.
        assertEquals(listOf(context.getString(R.string.all_version), "1.16", "1.18", "1.19"), StartPathTest.texts(rows))

        // Row 2 is 1.18; only Pet Dragons and Laser Swords list 18, and they stay in the default
        // order.
        rows.getChildAt(2).performClick()
        waitUntil { shownGrid(mods)?.let(::names) == listOf("Pet Dragons", "Laser Swords") }
        // Picking a version also dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun searchFindsNamesContainingTheTextInAnyCase() {
        val main = startMain()
        openTile(main, R.string.mods)
        main.findViewById<ImageButton>(R.id.search_button).performClick()
        // The search button starts SearchActivity by intent, so the test takes that intent and
        // builds the activity itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        // With no query, all four mods are listed.
        waitUntil { (results.adapter as RecyclerViewAdapter).itemCount == 4 }

        val field = search.findViewById<SearchView>(R.id.search_view)
        // "dRAG" matches "Pet Dragons" although the case differs.
        field.setQuery("dRAG", false)
        waitUntil { names(results) == listOf("Pet Dragons") }
        val nothingFound = search.findViewById<TextView>(R.id.no_file_text)
        assertEquals(View.GONE, nothingFound.visibility)

        // No name contains "zebra", so the list empties and the nothing-found label is shown.
        field.setQuery("zebra", false)
        waitUntil { nothingFound.visibility == View.VISIBLE }
        assertEquals(0, results.adapter!!.itemCount)
        assertEquals(context.getString(R.string.label_nothing_found), nothingFound.text.toString())
    }

    @Test
    fun contentTileOpensTheScreenForItsTypeWithTheItemJson() {
        val main = startMain()
        // linkedMapOf keeps this order, so the tiles are opened one after another as listed.
        val screens = linkedMapOf(
            R.string.mods to ItemActivity::class.java,
            R.string.buildings to BuilderActivity::class.java,
            R.string.bundles to BundleActivity::class.java,
            R.string.skins to SkinActivity::class.java
        )
        for ((tile, screen) in screens) {
            val category = openTile(main, tile)
            val grid = shownGrid(category)!!
            // The first item is read before the click so it can be compared with what the opened
            // screen receives.
            val first = (grid.adapter as RecyclerViewAdapter).items!![0] as ContentItem
            grid.getChildAt(0).performClick()
            idle()
            // Each nextStartedActivity call removes one started intent; the sequence drains them
            // until one targets the expected screen, and first throws if none does.
            val started: Intent = generateSequence { shadowOf(main).nextStartedActivity }
                .first { it.component?.className == screen.name }
            // The extra carries the item as JSON: its name and an id equal to the category type.
            val json = JSONObject(started.getStringExtra(ApiConfig.itemExtraKey())!!)
            assertEquals(first.name, json.getString("name"))
            assertEquals(category.item.type, json.getString("id"))
            back(main)
        }
    }

    @Test
    fun newContentNotificationsOpenTheNewCategory() {
        // Each notification value gets a fresh launch, and both must land on the New category.
        for (source in listOf("new_category", "master_notification_new_content_v2")) {
            val main = startMain(notification = source)
            // No tile is tapped here; MainActivity must open the category from the notification
            // extra alone.
            val category = currentFragment(main) as CategoryFragment
            assertEquals("new", category.item.type)
        }
    }

    companion object {
        /** Writes a small PNG picture to the file, making its folders. */
        fun writePicture(file: File, width: Int = 4) = file.apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        /**
         * Advances the main looper's clock by the given time, one second by default, running the
         * tasks due within it.
         */
        fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

        /** Idles the main looper until the condition holds (background loading), at most 15 s. */
        fun waitUntil(condition: () -> Boolean) {
            // A 15-second wall-clock deadline. Each round runs 100 ms of looper time and sleeps 20
            // ms of real time so background threads can post results.
            val end = System.currentTimeMillis() + 15000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // Checks once more at the end, so a condition that became true on the last round still
            // passes.
            assertTrue("condition not met in time", condition())
        }

        /** The clickable part of the home screen's tile of that type, scrolled into view. */
        fun homeTile(main: MainActivity, type: String): View {
            val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
            // Matches on the entry's type instead of its title; the cast fails if an earlier entry
            // is not a FileEntry.
            val position = CategoryRegistry.categories.indexOfFirst { (it as FileEntry).type == type }
            grid.scrollToPosition(position)
            idle()
            return grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.clickable_view)
        }

        /** Launcher -> (age gate on the first run) -> MainActivity, as the user gets there. */
        fun startMain(notification: String? = null): MainActivity {
            // The launcher intent for this package, as a home screen would send it; the optional
            // notification extra is added to it.
            val intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }!!
            notification?.let { intent.putExtra("notification", it) }
            val splash = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
            idle()
            (splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog?)?.dialog?.let {
                it.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
                it.findViewById<View>(R.id.button).performClick()
                idle()
            }
            // MainActivity is built from the intent the splash started, so extras passed on, such
            // as the notification, reach it.
            val next = shadowOf(splash).nextStartedActivity
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            idle()
            return main
        }
    }
}
