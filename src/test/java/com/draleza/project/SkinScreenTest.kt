/*
 * Covers the skin detail screen under Robolectric, with skins seeded in a temporary storage
 * folder. The seed holds three 64x64 single-colour "girls" PNGs, a catalog entry pricing the
 * third, and a stats file with download and like counts. openSkin loads the list through
 * ContentListViewModel and opens the named item. Each test then polls with waitFor until the
 * binding, the SkinRenderer texture, CoinsManager's coins or the database DAOs reach the expected
 * state. The tests cover preview, likes, neighbours, a neighbour whose file is missing, paid and
 * free unlocking, download, export and delete.
 */
package com.draleza.project

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.view.View
import app.content.ContentItem
import com.draleza.project.ItemScreenTest.Companion.idle
import com.draleza.project.ItemScreenTest.Companion.listScreen
import com.draleza.project.ItemScreenTest.Companion.open
import com.draleza.project.ItemScreenTest.Companion.waitFor
import com.draleza.project.activity.SkinActivity
import com.draleza.project.db.DataBase
import com.draleza.project.db.StatsDB
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.managers.CoinsManager
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import render.SkinRenderer

@RunWith(RobolectricTestRunner::class)
class SkinScreenTest {
    @get:Rule
    val storage = TemporaryFolder()
    private val context: Application get() = RuntimeEnvironment.getApplication()
    private var storageDir: String? = null

    @Before
    fun setUp() {
        // System.setProperty returns the previous value, which tearDown puts back.
        storageDir = System.setProperty("storage.dir", storage.root.path)
        // Three "girls" skins; the third costs 150 coins. Skin 1 has the slim-arm pixel clear.
        put("master/data/skins.json", """[{"ctg":"girls","count":3,"paid":[3],"price":[150]}]""")
        // This entry for "girls1" supplies the 70 and 9 that the first test expects in the
        // downloads and likes counters.
        put("downloaded_liked_skins_000000000000.json", """{"f0_":"girls1","f1_":"70","f2_":"9"}""")
        skin(1, Color.RED, slim = true)
        skin(2, Color.BLUE, slim = false)
        skin(3, Color.GREEN, slim = false)
    }

    @After
    fun tearDown() {
        storageDir?.let { System.setProperty("storage.dir", it) } ?: System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    private fun put(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun skin(n: Int, color: Int, slim: Boolean) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        // Every pixel gets the skin's colour, so pixel (0, 0) of the renderer's texture is enough
        // to tell which skin is shown.
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, color)
        // Only skin 1 gets this clear pixel; the first test expects isDarkMode true for skin 1 and
        // false for its neighbour.
        if (slim) image.setRGB(55, 31, Color.TRANSPARENT)
        ImageIO.write(image, "png", File(storage.root, "skins/girls/files/$n.png").apply { parentFile!!.mkdirs() })
    }

    /** Loads the skins list as the list screen does and opens the tapped skin the way a card does. */
    private fun openSkin(name: String): SkinActivity {
        val list = listScreen()
        var items: List<ContentItem>? = null
        // The callback fills items; waitFor polls until it has run.
        ContentListViewModel.getInstance().requestItemDataList(list, "skins") { items = it }
        waitFor("skins list") { items != null }
        // The item's json opens the screen, with the list screen as the one it is opened from.
        return open(items!!.first { it.name == name }.json, list)
    }

    private fun renderer(screen: SkinActivity) = screen.binding.skinSurface.getRenderer() as SkinRenderer

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Test
    fun showsTheSkinInThePreviewLikesItAndMovesToItsNeighbours() {
        val screen = openSkin("1")
        waitFor("skin 1 texture") { renderer(screen).getTexture().getPixel(0, 0) == Color.RED }
        assertTrue(renderer(screen).isDarkMode())
        assertEquals("70", screen.binding.downloadedText.text)
        assertEquals("9", screen.binding.likedText.text)

        // The white heart is the not-liked state, so a like starts from 9.
        waitFor("like state") { shadowOf(screen.binding.likeButton.drawable).createdFromResId == R.drawable.ic_heart_white }
        screen.binding.likeButton.performClick()
        // One tap likes the skin, 9 to 10; a second tap unlikes it, back to 9.
        waitFor("liked") { liked("1") && screen.binding.likedText.text == "10" }
        screen.binding.likeButton.performClick()
        waitFor("unliked") { !liked("1") && screen.binding.likedText.text == "9" }

        screen.binding.nextButton.performClick()
        waitFor("next skin") { renderer(screen).getTexture().getPixel(0, 0) != Color.RED }
        val next = screen.item.name
        // The neighbour is 2 or 3, depending on the list order.
        assertTrue(next == "2" || next == "3")
        assertFalse(renderer(screen).isDarkMode())
        screen.binding.previousButton.performClick()
        waitFor("previous skin") { screen.item.name == "1" && renderer(screen).getTexture().getPixel(0, 0) == Color.RED }
        assertTrue(renderer(screen).isDarkMode())
    }

    @Test
    fun openOnADownloadedSkinWhoseFileHasNotArrivedDoesNotImportThePreviousSkin() {
        // Skin 1's file is put in filesDir, and skin 2's source is deleted, so skin 2's file never
        // arrives even though both get downloaded rows below.
        File(storage.root, "skins/girls/files/1.png").copyTo(File(context.filesDir, "skins/girls/files/1.png"))
        File(storage.root, "skins/girls/files/2.png").delete()
        val list = listScreen()
        var items: List<ContentItem>? = null
        ContentListViewModel.getInstance().requestItemDataList(list, "skins") { items = it }
        waitFor("skins list") { items != null }
        val dao = DataBase.getOrCreateDatabase()!!.getDownloadedItemDao()
        for (name in listOf("1", "2")) dao.save(items!!.first { it.name == name }.toDownloadedItemEntity())
        // The game package is registered so that the import button can act.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        val screen: SkinActivity = open(items!!.first { it.name == "1" }.json, list)
        val b = screen.binding
        waitFor("skin 1 ready") { b.importButton.visibility == View.VISIBLE }
        idle()
        // Skin 2 is next or previous, as the list's order has it.
        val forward = ContentListViewModel.getInstance().getAdjacentItem(screen.item, true)!!.name == "2"
        (if (forward) b.nextButton else b.previousButton).performClick()
        waitFor("skin 2 shown as downloaded") { screen.item.name == "2" && b.importButton.visibility == View.VISIBLE }
        idle()
        b.importButton.performClick()
        // Skin 2's file never arrived, so the import must not write a pack for skin 2, from skin
        // 1's file or any other.
        assertFalse(File(context.filesDir, "skinpacks/girls_skin2.mcpack").exists())
    }

    @Test
    fun paidSkinOpensForCoinsAndTooFewCoinsGiveAnAdBonusThenTheGoal() {
        // With 30 coins against a price of 150, the buy state and the bonus button are expected.
        CoinsManager.addCoins(30)
        val screen = openSkin("3")
        val b = screen.binding
        waitFor("buy state") { b.mainButton.text == text(R.string.open_for_coins, 150) }
        assertEquals(View.VISIBLE, b.additionalButton.visibility)
        b.additionalButton.performClick()
        waitFor("coins dialog") { screen.supportFragmentManager.fragments.any { it is ReceivedCoinsDialog } }
        // The ad bonus takes 30 to 80, and the goal dialog then records a goal of 150 and a bonus
        // of 50.
        assertEquals(80, CoinsManager.coinsLiveData.value)
        val received = screen.supportFragmentManager.fragments.filterIsInstance<ReceivedCoinsDialog>().single()
        received.dialog!!.findViewById<View>(R.id.ok_button).performClick()
        idle()
        val goal = screen.supportFragmentManager.findFragmentByTag("failed_purchase") as NotEnoughCoinsDialog
        assertEquals(150, goal.goal)
        assertEquals(50, goal.bonus)

        // 80 plus 100 is 180; buying for 150 leaves 30.
        CoinsManager.addCoins(100)
        b.mainButton.performClick()
        assertEquals(30, CoinsManager.coinsLiveData.value)
        assertEquals(text(R.string.download_btn), b.mainButton.text)
        // The bought row is written later, so it is polled.
        waitFor("bought row") { DataBase.getOrCreateDatabase()!!.getBoughtItemDao().find("3", "girls") != null }
    }

    @Test
    fun freeSkinOpensForFiftyCoinsOrAnAdThatDownloadsItThenExportsAndDeletes() {
        // With 60 coins, opening a free skin for 50 leaves 10.
        CoinsManager.addCoins(60)
        val first = openSkin("1")
        waitFor("gate") { first.binding.mainButton.text == text(R.string.watchAdToOpen) }
        assertEquals(text(R.string.open_for_coins, 50), first.binding.additionalButton.text)
        first.binding.additionalButton.performClick()
        assertEquals(10, CoinsManager.coinsLiveData.value)
        assertEquals(text(R.string.download_btn), first.binding.mainButton.text)

        val screen = openSkin("2")
        val b = screen.binding
        waitFor("gate") { b.mainButton.text == text(R.string.watchAdToOpen) }
        // The main button's ad path must both unlock the skin and download its file.
        b.mainButton.performClick()
        val file = File(context.filesDir, "skins/girls/files/2.png")
        waitFor("downloaded") { downloaded("2") && b.importButton.visibility == View.VISIBLE }
        assertTrue(file.isFile)
        // The stats key joins category and name, giving "girls2" with one download.
        waitFor("stats row") { StatsDB.getOrCreateDatabase()!!.getStatDao().find("girls2")?.downloadsCount == 1 }

        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        b.importButton.performClick()
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The pack is shared by content URI under the app's authority string, with a read grant.
        assertEquals(text(R.string.authorities), sent.data!!.authority)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(sent.data!!.path!!.endsWith("skinpacks/girls_skin2.mcpack"))
        assertTrue(File(context.filesDir, "skinpacks/girls_skin2.mcpack").isFile)
        waitFor("imported row") { DataBase.getOrCreateDatabase()!!.getImportedItemDao().find("2", "girls") != null }

        // Deleting must remove the file and the downloaded row and bring back the main button.
        b.deleteButton.performClick()
        waitFor("deleted") { !downloaded("2") }
        assertFalse(file.exists())
        assertEquals(View.VISIBLE, b.mainButton.visibility)
        assertEquals(View.GONE, b.importButton.visibility)
    }

    private fun liked(name: String) = StatsDB.getOrCreateDatabase()!!.getLikedItemDao().find(name) != null

    private fun downloaded(name: String) = DataBase.getOrCreateDatabase()!!.getDownloadedItemDao().find(name, "girls") != null
}
