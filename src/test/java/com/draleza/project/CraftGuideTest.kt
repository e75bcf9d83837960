/*
 * Walks the craft guide from its home tile through the section list, one section's tabs, and one
 * entry's screen, under a Spanish locale. The test writes crafting.json and small PNG files under
 * a temporary storage root. It then follows each screen by taking the intent the previous activity
 * started, checking its class, and building the next activity from it. It reuses BrowsingTest's
 * helpers for launching, idling and polling, and checks tab grouping, the choice of localized
 * description, and that pictures replace their placeholders.
 */
package com.draleza.project

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.draleza.project.BrowsingTest.Companion.homeTile
import com.draleza.project.BrowsingTest.Companion.idle
import com.draleza.project.BrowsingTest.Companion.startMain
import com.draleza.project.BrowsingTest.Companion.waitUntil
import com.draleza.project.BrowsingTest.Companion.writePicture
import com.draleza.project.adapter.TabFragmentAdapter
import com.draleza.project.craftGuide.activity.GuideCategoryActivity
import com.draleza.project.craftGuide.activity.GuideMainActivity
import com.draleza.project.craftGuide.activity.item.CraftingItemActivity
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.tabs.TabLayout
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The craft guide: home tile, its sections, a section's tabs of entries, an entry's screen. */
@RunWith(RobolectricTestRunner::class)
class CraftGuideTest {
    /**
     * A fresh folder for each test, which JUnit deletes afterwards; the test makes it the storage
     * root.
     */
    @get:Rule
    val storage = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The property's value from before the test; null means it was unset.
     */
    private var storageDir: String? = null

    @After
    fun tearDown() {
        // Restores the old value, or clears the property if there was none.
        storageDir?.let { System.setProperty("storage.dir", it) } ?: System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    private fun write(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs() }.writeText(text)

    /**
     * Puts the picture in craft_guide/pics, where the names in crafting.json point.
     */
    private fun picture(name: String) = writePicture(File(storage.root, "craft_guide/pics/$name"))

    /** The activity the given one started, after checking its class; built and shown. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // Takes the most recently started intent and checks its target class before building and
        // showing that activity.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    /**
     * Scrolls first so the holder is bound, then clicks the tile's clickable part and lets the
     * navigation run.
     */
    private fun clickTile(grid: RecyclerView, position: Int) {
        grid.scrollToPosition(position)
        idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.clickable_view).performClick()
        idle()
    }

    /**
     * Only direct ImageView children are returned; nested images are not searched.
     */
    private fun images(group: ViewGroup): List<ImageView> =
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<ImageView>()

    @Test
    @Config(qualifiers = "es")
    fun craftGuideTileOpensASectionItsTabsAndAnEntryInTheDeviceLanguage() {
        // setProperty returns the previous value, so the old value is saved for tearDown in the
        // same step.
        storageDir = System.setProperty("storage.dir", storage.root.path)
        // Torch and Axe are in tools and Chest is in blocks; only Torch has description, scheme,
        // quantity and used-to fields.
        write("craft_guide/crafting.json", """[
            {"name":"Torch","category":"tools","image_link":["torch.png"],"description":"Gives light",
             "description-es":"Da luz","craft-scheme":["coal.png","stick.png"],"quantity":"4",
             "used-to":"Light up caves"},
            {"name":"Axe","category":"tools","image_link":["axe.png"]},
            {"name":"Chest","category":"blocks","image_link":["chest.png"]}]""")
        // Writes every picture the JSON names, so each image can load.
        listOf("torch.png", "coal.png", "stick.png", "axe.png", "chest.png").forEach(::picture)

        val main = startMain()
        homeTile(main, "craft").performClick()
        idle()
        val guide = opened(main, GuideMainActivity::class.java)

        val sections = guide.findViewById<RecyclerView>(R.id.recycler_view)
        // The guide lists five sections, with crafting at position 0.
        assertEquals(5, sections.adapter!!.itemCount)
        val crafting = sections.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(StartPathTest.texts(crafting).contains(context.getString(R.string.crafting)))
        clickTile(sections, 0)
        val category = opened(guide, GuideCategoryActivity::class.java)

        val pager = category.findViewById<ViewPager2>(R.id.view_pager)
        // Tabs are built in the background: the two distinct categories give two pages.
        waitUntil { pager.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, category.findViewById<View>(R.id.progress_bar).visibility)
        val tabs = category.findViewById<TabLayout>(R.id.layout_tab)
        // Tab order follows first appearance in the file, tools and then blocks, with names taken
        // from string resources.
        assertEquals(listOf(context.getString(R.string.tools), context.getString(R.string.blocks)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val page = (pager.adapter as TabFragmentAdapter).getFragmentAt(0)!!
        waitUntil { page.view != null }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idle()
        // The tools page lists Torch and Axe in file order, and each row shows exactly one text.
        assertEquals(listOf("Torch", "Axe"), (0 until list.adapter!!.itemCount).map {
            StartPathTest.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).single()
        })
        val torch = list.findViewHolderForAdapterPosition(0)!!.itemView
        val firstPicture = torch.findViewById<ImageView>(R.id.image_view)
        // The grey placeholder shape gives way to the picture.
        waitUntil { firstPicture.drawable !is GradientDrawable }

        // Tapping the row opens the entry's own screen.
        torch.performClick()
        idle()
        val item = opened(category, CraftingItemActivity::class.java)
        val texts = StartPathTest.texts(item.window.decorView)
        // Under the es qualifier the "description-es" text is shown and the plain "description" is
        // not.
        for (text in listOf("Torch", "Da luz", context.getString(R.string.quantity), "4",
                context.getString(R.string.used_to), "Light up caves", context.getString(R.string.craft_scheme))) {
            assertTrue("$text in $texts", texts.contains(text))
        }
        assertFalse(texts.contains("Gives light"))
        val pictures = images(item.findViewById(R.id.guide_pictures))
        val fields = item.findViewById<ViewGroup>(R.id.guide_fields)
        val scheme = (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<ViewGroup>()
            .flatMap { images(it) }
        // One picture comes from image_link, and the two scheme images come from coal.png and
        // stick.png.
        assertEquals(1, pictures.size)
        assertEquals(2, scheme.size)
        // Pictures are decoded asynchronously, so this waits until each view has a drawable.
        waitUntil { (pictures + scheme).all { it.drawable != null } }

        // Back on the entry screen finishes the activity.
        item.onBackPressed()
        assertTrue(item.isFinishing)
    }
}
