/*
 * Robolectric tests that open catalog items the way a list opens them and then drive their screens
 * through coins, rewarded ads, likes, downloads, imports, deletes, reports and related items. Each
 * test writes catalog data and item files under a temporary folder named by the "storage.dir"
 * property. It opens the screen through ContentItem.open, so the intent under test is the one the
 * app builds. Much of the work runs off the main thread, so every check after a tap goes through
 * waitFor, which idles the main looper until the expected state shows. The database rows and
 * CoinsManager balances that the screens write are read back directly. tearDown puts the property
 * back and resets shared state through TestSupport.
 */
package com.draleza.project

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ads.AdManager
import app.content.ContentItem
import com.draleza.project.activity.BundleActivity
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.StoreActivity
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.db.DataBase
import com.draleza.project.db.StatsDB
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ItemScreenTest {
    @get:Rule
    val storage = TemporaryFolder()
    /**
     * Read on every access, so each test sees the application Robolectric set up for it.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Holds whatever "storage.dir" was before setUp, so tearDown can restore it or clear it when
     * it was unset.
     */
    private var storageDir: String? = null

    @Before
    fun setUp() {
        // System.setProperty returns the previous value, which is what storageDir keeps here.
        storageDir = System.setProperty("storage.dir", storage.root.path)
        // Empty offer and map catalogs, so any screen that reads them finds a valid empty list;
        // tests that need related items overwrite maps.json.
        put("master/data/offers.json", "[]")
        put("master/data/maps.json", "[]")
    }

    @After
    fun tearDown() {
        // Clears the property when it had no earlier value, so the next test does not inherit this
        // test's temporary folder.
        storageDir?.let { System.setProperty("storage.dir", it) } ?: System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    /**
     * Creates any missing parent folders first; put("maps/pics/SkyCastle.jpg", …) creates
     * maps/pics under the temporary root.
     */
    private fun put(path: String, text: String) =
        File(storage.root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    /**
     * A free map item that every test copies before changing, so the original stays usable for
     * later lookups in the same test.
     */
    private val castle = JSONObject("""{"id":"maps","name":"Sky Castle","ctg":[1],"vers":[16,18],"wt":"12","downloads":900,"likes":40}""")

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Test
    fun opensAnItemWithPicturesDescriptionAndCountsAndLikesIt() {
        // Two pictures, the base name and a numbered one, give the image slider content to show.
        put("maps/pics/SkyCastle.jpg", "jpg")
        put("maps/pics/SkyCastle_1.jpg", "jpg")
        put("maps/descs/SkyCastle.json", """{"ru":"Замок","en":"A castle in the sky"}""")
        val screen = open<ItemActivity>(castle)
        val b = screen.binding
        waitFor("description") { b.descriptionSubTextView.text == "A castle in the sky" }
        assertEquals(View.VISIBLE, b.imageSlider.visibility)
        // Viewing the item copies its picture from storage into the app's filesDir under the same
        // relative path.
        assertTrue(File(context.filesDir, "maps/pics/SkyCastle.jpg").isFile)
        // The version list [16,18] is shown as "1.18+" and the weight "12" as "12 Mb".
        assertEquals("1.18+", b.versionText.text)
        assertEquals("12 Mb", b.weightText.text)
        assertEquals("900", b.downloadedText.text)
        assertEquals("40", b.likedText.text)

        // The first tap saves a liked row and raises the shown count from 40 to 41, and the second
        // tap removes the row and lowers it back to 40.
        b.likeButton.performClick()
        waitFor("liked") { liked("Sky Castle") && b.likedText.text == "41" }
        b.likeButton.performClick()
        waitFor("unliked") { !liked("Sky Castle") && b.likedText.text == "40" }
    }

    @Test
    fun paidItemOpensForCoinsOrAsksForACoinPackOrAnAd() {
        // With 30 coins and a price of 100, the screen offers a coin purchase, and the extra
        // button offers an ad.
        CoinsManager.addCoins(30)
        val poor = open<ItemActivity>(JSONObject(castle.toString()).put("price", 100))
        waitFor("buy state") { poor.binding.mainButton.text == text(R.string.open_for_coins, 100) }
        assertEquals(View.VISIBLE, poor.binding.additionalButton.visibility)
        // Without enough coins, the main button starts a billing flow for a coin pack, which ends
        // cancelled in the test environment and leaves a failed_purchase dialog.
        poor.binding.mainButton.performClick()
        idle()
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("purchase flow for 100_coins: cancelled") })
        assertNotNull(poor.supportFragmentManager.findFragmentByTag("failed_purchase"))
        // The cancelled purchase leaves the balance at 30.
        assertEquals(30, CoinsManager.coinsLiveData.value)
        poor.binding.additionalButton.performClick()
        waitFor("unlocked by the ad") { poor.binding.mainButton.text == text(R.string.download_btn) }

        // The balance is now 130, which covers the 100 price, so the ad alternative is hidden.
        CoinsManager.addCoins(100)
        val tower = JSONObject(castle.toString()).put("name", "Sky Tower").put("price", 100)
        val rich = open<ItemActivity>(tower)
        waitFor("buy state") { rich.binding.mainButton.text == text(R.string.open_for_coins, 100) }
        assertEquals(View.GONE, rich.binding.additionalButton.visibility)
        rich.binding.mainButton.performClick()
        // Paying takes the balance from 130 to 30 and switches the button to download straight
        // away.
        assertEquals(30, CoinsManager.coinsLiveData.value)
        assertEquals(text(R.string.download_btn), rich.binding.mainButton.text)
        waitFor("bought row") { bought(tower) }
    }

    @Test
    fun freeItemOpensForFiftyCoinsOrAnAd() {
        // Free items sit behind a gate: the main button watches an ad, and the extra button spends
        // 50 coins.
        CoinsManager.addCoins(60)
        val first = open<ItemActivity>(castle)
        waitFor("gate") { first.binding.mainButton.text == text(R.string.watchAdToOpen) }
        assertEquals(text(R.string.open_for_coins, 50), first.binding.additionalButton.text)
        first.binding.additionalButton.performClick()
        // 60 − 50 = 10 coins remain, and the purchase is stored as a bought row.
        assertEquals(10, CoinsManager.coinsLiveData.value)
        assertEquals(text(R.string.download_btn), first.binding.mainButton.text)
        waitFor("bought row") { bought(castle) }

        val tower = JSONObject(castle.toString()).put("name", "Sky Tower")
        val second = open<ItemActivity>(tower)
        waitFor("gate") { second.binding.mainButton.text == text(R.string.watchAdToOpen) }
        // Only 10 coins are left for the second item, so it is unlocked through the ad, which
        // records no bought row.
        second.binding.mainButton.performClick()
        waitFor("unlocked by the ad") { second.binding.mainButton.text == text(R.string.download_btn) }
        assertFalse(bought(tower))
    }

    @Test
    fun downloadsImportsAndDeletesTheFile() {
        put("maps/files/SkyCastle.mcworld", "world")
        val screen = unlocked<ItemActivity>(castle)
        val b = screen.binding
        b.mainButton.performClick()
        val file = File(context.filesDir, "maps/files/SkyCastle.mcworld")
        // A download stores a downloaded row, sets this item's stat count to 1, and moves the
        // shown total from 900 to 901.
        waitFor("downloaded") { downloaded(castle) && stat("Sky Castle") == 1 && b.downloadedText.text == "901" }
        assertEquals("world", file.readText())
        assertEquals("100%", b.secondItemBinding.percentText.text)
        assertEquals(1, AppPreferences.filesDownloaded)
        assertEquals(View.VISIBLE, b.completeButtonLayout.visibility)

        b.importButton.performClick()
        idle()
        // Before the game is installed, import shows a dialog instead of starting an activity.
        assertTrue(dialogTexts(screen).contains(text(R.string.minecraft_not_installed)))
        assertNull(shadowOf(screen).nextStartedActivity)
        installGame()
        b.importButton.performClick()
        // Once the game package is present, import sends a content URI for the downloaded file.
        assertImportSent(screen, "maps/files/SkyCastle.mcworld")
        waitFor("imported row") { DataBase.getOrCreateDatabase()!!.getImportedItemDao().find("Sky Castle", ContentItem(castle).category) != null }

        b.deleteButton.performClick()
        waitFor("deleted") { !downloaded(castle) }
        assertFalse(file.exists())
        assertEquals(View.VISIBLE, b.mainButtonLayout.visibility)
        assertEquals(text(R.string.download_btn), b.mainButton.text)

        // The source file is removed from storage, so the next download attempt fails.
        File(storage.root, "maps/files/SkyCastle.mcworld").delete()
        b.mainButton.performClick()
        idle()
        // After the failed download, the download button stays, the progress layout is hidden, and
        // no downloaded row exists.
        assertEquals(View.VISIBLE, b.mainButtonLayout.visibility)
        assertEquals(View.GONE, b.thirdLayout.visibility)
        assertFalse(downloaded(castle))
    }

    @Test
    fun serverDownloadMarksItReadyAndPlayAddsTheServer() {
        // A server item has an address instead of a file, so "downloading" only records it as
        // ready.
        val server = JSONObject("""{"id":"servers","name":"Fun Server","adrs":"play.example.net:19132"}""")
        val screen = open<ItemActivity>(server)
        waitFor("download button") { screen.binding.mainButton.text == text(R.string.download_btn) }
        screen.binding.mainButton.performClick()
        waitFor("downloaded") { downloaded(server) }
        assertEquals(View.VISIBLE, screen.binding.completeButtonLayout.visibility)
        screen.binding.importButton.performClick()
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The space in "Fun Server" is dropped in the game link, and the address follows a "|"
        // separator.
        assertEquals("minecraft://?addExternalServer=FunServer|play.example.net:19132", sent.dataString)
    }

    @Test
    fun reportDialogRelatedItemsAndCoinsButton() {
        // Both share two tags with the open item; the related list holds the tower once.
        val castle = JSONObject(castle.toString()).put("ctg", org.json.JSONArray("[1,2]"))
        // The tower is written to the maps catalog next to the open castle; the related list is
        // built from that catalog.
        val tower = JSONObject("""{"id":"maps","name":"Parkour Tower","ctg":[1,2],"downloads":5}""")
        put("master/data/maps.json", "[$castle,$tower]")
        val screen = open<ItemActivity>(castle)

        screen.findViewById<View>(R.id.report_button).performClick()
        idle()
        // Picking the download problem only logs an analytics event, and the minecraft_version
        // field in that event is empty.
        report(screen, R.id.button_cant_download_content)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any {
            it.msg == "event problem_with_content {item_category=maps, item_name=Sky Castle, " +
                "minecraft_version=, problem=Can't download content, problem_type=Can't download content}"
        })
        screen.findViewById<View>(R.id.report_button).performClick()
        idle()
        // Picking the "don't know how to apply" problem opens the instructions screen for the
        // item's category.
        report(screen, R.id.button_dont_know_how_to_apply)
        val instructions = shadowOf(screen).nextStartedActivity
        assertEquals(InstructionsActivity::class.java.name, instructions.component!!.className)
        assertEquals("maps", instructions.getStringExtra("category"))

        val related = screen.binding.relatedViewLayout.recyclerView
        waitFor("related list") { related.adapter?.itemCount == 1 }
        // A RecyclerView creates its view holders only when measured and laid out, and
        // findViewHolderForAdapterPosition returns null until then.
        related.measure(0, 0)
        related.layout(0, 0, 1000, 2000)
        related.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, next.component!!.className)
        // The related card opens another item screen, whose JSON extra names the tower.
        assertEquals("Parkour Tower", ContentItem(JSONObject(next.getStringExtra(app.remote.ApiConfig.jsonObjectKey)!!)).name)

        screen.findViewById<ImageView>(R.id.toolbar_coins_button).performClick()
        assertEquals(StoreActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun buildingOpensInTheBuilderScreenAndDownloads() {
        // Building files have no extension; "Big House" is looked up as "BigHouse".
        put("buildings/files/BigHouse", "schematic")
        // BuilderActivity is opened through the same unlock path as other item screens.
        val screen = unlocked<BuilderActivity>(JSONObject("""{"id":"buildings","name":"Big House"}"""))
        screen.binding.mainButton.performClick()
        waitFor("downloaded") { File(context.filesDir, "buildings/files/BigHouse").isFile }
        assertEquals(View.VISIBLE, screen.binding.completeButtonLayout.visibility)
    }

    @Test
    fun bundleUnlocksBothPartsAndHandlesTheMapAndTheSkinApart() {
        put("bundles/files/maps/Knights.mcworld", "world")
        put("bundles/files/skins/Knights.png", "png")
        val screen = knightsAtTheGate()
        val b = screen.binding
        // Both halves of the bundle stay disabled until the bundle is unlocked.
        assertFalse(b.bundleMapDownloadButton.isEnabled)
        assertFalse(b.bundleSkinDownloadButton.isEnabled)
        b.additionalButton.performClick()
        // The 50 coins from knightsAtTheGate are spent in full, leaving 0.
        assertEquals(0, CoinsManager.coinsLiveData.value)
        assertTrue(b.bundleMapDownloadButton.isEnabled && b.bundleSkinDownloadButton.isEnabled)
        // Once the bundle is unlocked, the "or" text and the coin button are hidden.
        assertFalse(b.orTextView.isShown || b.additionalButton.isShown)

        b.bundleMapDownloadButton.performClick()
        waitFor("map ready") { b.bundleMapImportButton.isShown && b.bundleMapDeleteButton.isShown }
        b.bundleSkinDownloadButton.performClick()
        waitFor("skin ready") { b.bundleSkinImportButton.isShown && b.bundleSkinDeleteButton.isShown }
        installGame()
        b.bundleMapImportButton.performClick()
        assertImportSent(screen, "bundles/files/maps/Knights.mcworld")
        b.bundleSkinImportButton.performClick()
        // The skin is sent as a pack under skinpacks, not as the downloaded png.
        assertImportSent(screen, "skinpacks/Knights_skin.mcpack")

        // Deleting one half resets only that half; the skin's import button stays while the map
        // returns to its download button.
        b.bundleMapDeleteButton.performClick()
        assertFalse(File(context.filesDir, "bundles/files/maps/Knights.mcworld").exists())
        assertTrue(b.bundleMapDownloadButton.isShown)
        assertFalse(b.bundleMapImportButton.isShown)
        assertTrue(b.bundleSkinImportButton.isShown)
        b.bundleSkinDeleteButton.performClick()
        assertFalse(File(context.filesDir, "bundles/files/skins/Knights.png").exists())
        assertTrue(b.bundleSkinDownloadButton.isShown)
        assertFalse(b.bundleSkinImportButton.isShown)
    }

    @Test
    fun bundleUnlockedByTheAdDropsItsCoinOffer() {
        val b = knightsAtTheGate().binding
        b.mainButton.performClick()
        waitFor("unlocked by the ad") { b.bundleMapDownloadButton.isEnabled && b.bundleSkinDownloadButton.isEnabled }
        assertFalse(b.orTextView.isShown || b.additionalButton.isShown)
        // Unlocking through the ad leaves the 50 coins untouched.
        assertEquals(50, CoinsManager.coinsLiveData.value)
    }

    @Test
    fun bundleMapMissingFromTheBucketBringsBackItsRequestButton() {
        val b = knightsAtTheGate().binding
        b.additionalButton.performClick()
        // No map file exists in storage for this bundle, so the download fails and its progress
        // row is hidden again.
        b.bundleMapDownloadButton.performClick()
        waitFor("request button back") { b.bundleMapDownloadButton.isShown && !b.firstItemBinding.rootLayout.isShown }
        assertTrue(b.bundleMapDownloadButton.isEnabled)
    }

    // ---- helpers ----

    /** The "Knights" bundle opened with 50 coins to spend, showing its unlock gate. */
    private fun knightsAtTheGate(): BundleActivity {
        CoinsManager.addCoins(50)
        val screen = open<BundleActivity>(JSONObject("""{"id":"bundles","name":"Knights"}"""))
        waitFor("gate") { screen.binding.mainButton.text == text(R.string.watchAdToOpen) }
        return screen
    }

    private fun report(screen: FragmentActivity, option: Int) {
        // Takes the most recently added dialog fragment, which is the report dialog just opened.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dialog.findViewById<View>(option).performClick()
        dialog.findViewById<Button>(R.id.send_button).performClick()
        idle()
    }

    /** A free item opened and unlocked through the rewarded ad, showing the download button. */
    private fun <T : ItemActivity> unlocked(json: JSONObject): T {
        val screen = open<T>(json)
        // Waits for the ad gate before tapping, because the button text decides what a tap does.
        waitFor("gate") { screen.binding.mainButton.text == text(R.string.watchAdToOpen) }
        screen.binding.mainButton.performClick()
        waitFor("download button") { screen.binding.mainButton.text == text(R.string.download_btn) }
        return screen
    }

    /**
     * Registers the game's package so the screens' installed check finds it.
     */
    private fun installGame() =
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })

    private fun assertImportSent(screen: Activity, localPath: String) {
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("content", sent.data!!.scheme)
        assertEquals(text(R.string.authorities), sent.data!!.authority)
        // The receiving app must be allowed to read the shared URI, so the read-permission flag
        // must be set.
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(sent.data!!.path!!.endsWith(localPath))
        // The file the URI points to must also exist in filesDir.
        assertTrue(File(context.filesDir, localPath).isFile)
    }

    private fun liked(name: String) = StatsDB.getOrCreateDatabase()!!.getLikedItemDao().find(name) != null

    private fun stat(name: String) = StatsDB.getOrCreateDatabase()!!.getStatDao().find(name)?.downloadsCount

    /**
     * Bought rows are keyed by name and category, both taken from ContentItem.
     */
    private fun bought(json: JSONObject) = ContentItem(json).let {
        DataBase.getOrCreateDatabase()!!.getBoughtItemDao().find(it.name, it.category) != null
    }

    private fun downloaded(json: JSONObject) = ContentItem(json).let {
        DataBase.getOrCreateDatabase()!!.getDownloadedItemDao().find(it.name, it.category) != null
    }

    companion object {
        /**
         * Runs the tasks already queued on the main looper, without moving its clock forward.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * A screen of the app's lists, from which a card opens its item, with the ads and billing
         * the splash screen starts.
         */
        fun listScreen(): FragmentActivity {
            // A plain FragmentActivity stands in for the list screen; only its recorded started
            // activity is used.
            val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The ad and billing managers must be initialized before an item screen uses them.
            AdManager.initialize(screen) {}
            BillingManager.getInstance().connect {}
            idle()
            return screen
        }

        /** Opens the screen with the intent ContentItem.open sends for this item from a list. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Activity> open(json: JSONObject, from: Activity = listScreen()): T {
            // A new list screen is built for each call unless one is passed in, and the intent it
            // records is the one under test.
            ContentItem(json).open(from)
            val intent = shadowOf(from).nextStartedActivity
            // The class comes from the intent's component, so the same helper opens ItemActivity,
            // BuilderActivity or BundleActivity.
            val type = Class.forName(intent.component!!.className) as Class<T>
            val screen = Robolectric.buildActivity(type, intent).setup().get()
            // Moves the looper clock 100 ms so short delayed posts from setup run before the
            // caller inspects the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return screen
        }

        /** Idles the main looper until the condition holds; background work runs meanwhile. */
        fun waitFor(what: String, condition: () -> Boolean) {
            // A real-time limit of 10 seconds, since background threads advance with the wall
            // clock, not with the looper.
            val end = System.currentTimeMillis() + 10000
            while (!condition()) {
                // Fails with the waited-for label once the limit passes with the condition still
                // false.
                check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
                idle()
                // Yields to background threads between rounds.
                Thread.sleep(20)
            }
        }

        /**
         * Gathers the texts shown in every open dialog, using StartPathTest.texts on each dialog's
         * decor view.
         */
        fun dialogTexts(screen: FragmentActivity): List<String> =
            screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.flatMap { StartPathTest.texts(it) }
    }
}
