/*
 * Robolectric tests for the older item stack: ItemActivityImpl and SkinItemActivity, opened with
 * ItemModel extras, plus its age, exit and not-enough-coins dialogs. Pictures, descriptions and
 * files are written under a temporary storage folder. Download links point at a local HttpServer
 * that serves that folder under "/o/<encoded path>?alt=media". For downloads, deviceCanDownload
 * binds FileDownloader's service inside the test JVM and registers free space first. The tests
 * check the coin balance, bought and saved rows in AppDB, files in the external files folder, and
 * the content or game URIs the screens send. tearDown stops the server, unbinds the service and
 * clears the property.
 */
package com.draleza.project

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.draleza.project.BrowsingTest.Companion.writePicture
import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SkinItemActivity
import com.draleza.project.commons.DatePickerDialog
import com.draleza.project.commons.ExitDialog
import com.draleza.project.commons.NotEnoughCoinsDialog
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.liulishuo.filedownloader.util.FileDownloadHelper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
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
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OlderItemStackTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A fresh "storage" subfolder for each test, made in setUp.
     */
    private lateinit var storage: File

    @Before
    fun setUp() {
        storage = folder.newFolder("storage")
        System.setProperty("storage.dir", storage.path)
    }

    @After
    fun tearDown() {
        // The server exists only if a test asked for a link.
        server?.stop(0)
        // FileDownloader keeps its service connection in statics from one test to the next.
        if (FileDownloadHelper.getAppContext() != null && FileDownloader.getImpl().isServiceConnected) FileDownloader.getImpl().unBindService()
        System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until the condition holds (background work posts back to it). */
    private fun waitFor(condition: () -> Boolean) {
        // Waits at most 15 seconds of real time and does not fail on timeout; callers check the
        // result themselves.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // One more second of looper time, so posts made just as the condition became true also
        // run.
        idle()
    }

    /** Writes a picture into storage and gives its address. */
    private fun picture(path: String, width: Int = 4): String {
        val file = File(storage, path)
        // Width 4 by default; the skin test writes 64 so it can check the preview texture's width.
        writePicture(file, width)
        // Returns a file: URI, so the screens load the picture without the HTTP server.
        return file.toURI().toString()
    }

    /**
     * Created by the first link() call and reused for the rest of the test.
     */
    private var server: HttpServer? = null

    /** The download link of a storage object, served over HTTP as the cloud serves it ("/o/<path>?alt=media"). */
    private fun link(path: String): String {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        val http = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/o/") { exchange ->
                val file = File(storage, exchange.requestURI.path.removePrefix("/o/"))
                if (file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    exchange.responseBody.use { it.write(file.readBytes()) }
                } else {
                    // A length of −1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                }
            }
            start()
        }.also { server = it }
        // Slashes in the path are encoded as %2F, so the whole object path stays a single segment
        // after "/o/".
        return "http://127.0.0.1:${http.address.port}/o/" + path.replace("/", "%2F") + "?alt=media"
    }

    /**
     * The system binds FileDownloader's service when asked; under Robolectric the test hands it over. On a device the
     * service runs in its own process; here it shares the JVM, so the app side's message receiver, which the service
     * replaces, is set back. Free space is set too.
     */
    private fun deviceCanDownload() {
        val service = Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java)
        // Sets the receiver back after the service setup, which replaced it.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent())
        )
        // Registers 100,000 blocks as total, free and available for the external files folder, so
        // a free-space check before downloading passes.
        ShadowStatFs.registerStats(context.getExternalFilesDir(null)!!, 100_000, 100_000, 100_000)
    }

    private fun installGame() =
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })

    /** A mod as the older catalog holds it, with its picture, description and file in storage. */
    private fun mod(price: Int): ItemModel {
        // The description is a JSON array whose first entry has a "description" field, stored
        // under desc_link's name.
        File(storage, "mods/desc/FlyingCars.json").apply { parentFile!!.mkdirs() }
            .writeText("""[{"description":"Cars that fly"}]""")
        File(storage, "mods/file/FlyingCars.mcaddon").apply { parentFile!!.mkdirs() }.writeText("addon bytes")
        // The picture is a local file URI, while the addon file is fetched over HTTP.
        return ItemModel(
            id = "Mods", name = "Flying Cars", category = "Vehicles", price = price, desc_link = "FlyingCars",
            image_link = picture("mods/pic/FlyingCars.png"), file_link = link("mods/file/FlyingCars.mcaddon")
        )
    }

    private fun open(item: ItemModel): ItemActivityImpl {
        // fromMyFiles=false opens the screen as it opens from the catalog.
        val intent = Intent(context, ItemActivityImpl::class.java).putExtra("data", item).putExtra("fromMyFiles", false)
        val activity = Robolectric.buildActivity(ItemActivityImpl::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun itemScreenShowsTheItemAndUnlockingSpendsTheOneBalance() {
        CoinsManager.addCoins(80)
        val activity = open(mod(price = 50))
        val description = activity.findViewById<TextView>(R.id.description_text)
        val unlock = activity.findViewById<Button>(R.id.unlock_button)
        // The description loads in the background, so the test waits for it and for the unlock
        // button.
        waitFor { description.text.isNotEmpty() && unlock.visibility == View.VISIBLE }

        assertEquals("Flying Cars", activity.findViewById<TextView>(R.id.item_name_text).text.toString())
        assertEquals("Cars that fly", description.text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.item_image_view).drawable)
        assertEquals("80", activity.findViewById<TextView>(R.id.coins_text).text.toString())

        unlock.performClick()
        waitFor { unlock.visibility == View.GONE }
        // 80 − 50 = 30; the coin label follows, and the bought row records the price paid.
        assertEquals(30, CoinsManager.coinsLiveData.value)
        assertEquals("30", activity.findViewById<TextView>(R.id.coins_text).text.toString())
        assertEquals(50, AppDB.getDatabase(activity)!!.boughtItemDao().findByKey("Flying Cars")!!.price)
    }

    @Test
    fun unlockingWithTooFewCoinsSaysNotEnoughCoins() {
        CoinsManager.addCoins(10)
        val activity = open(mod(price = 50))
        val unlock = activity.findViewById<Button>(R.id.unlock_button)
        waitFor { unlock.visibility == View.VISIBLE }

        unlock.performClick()
        waitFor { ShadowToast.showedToast(activity.getString(R.string.not_enough_coins)) }
        // Checked again outside waitFor, since waitFor does not fail on timeout.
        assert(ShadowToast.showedToast(activity.getString(R.string.not_enough_coins)))
        // A refused unlock leaves the balance at 10.
        assertEquals(10, CoinsManager.coinsLiveData.value)
    }

    @Test
    fun modIsDownloadedImportedAndRemoved() {
        deviceCanDownload()
        val item = mod(price = 0)
        val activity = open(item)
        val items = AppDB.getDatabase(activity)!!.itemDao()
        // Downloads land in the external files folder named after the item's id.
        val file = File(activity.getExternalFilesDir("Mods"), "FlyingCars.mcaddon")
        val primary = activity.findViewById<Button>(R.id.primary_button)

        primary.performClick()
        // The download is done once the file exists and a saved row is found by the item's picture
        // link.
        waitFor { file.exists() && items.findByImageLink(item.image_link) != null }
        assertEquals("addon bytes", file.readText())

        // Once the file is downloaded, the same primary button sends the file to the game.
        primary.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("content://com.draleza.texturesforminecraftpe.fileprovider/external_files/Mods/FlyingCars.mcaddon", sent.dataString)

        activity.findViewById<Button>(R.id.secondary_button).performClick()
        // The secondary button removes both the file and the saved row.
        waitFor { !file.exists() && items.findByImageLink(item.image_link) == null }
        assertFalse(file.exists())
        assertNull(items.findByImageLink(item.image_link))
    }

    @Test
    fun serverIsAddedToTheGameAndRemoved() {
        // The game is installed first, so the option button can send the server link.
        installGame()
        val server = ItemModel(id = "Servers", name = "SkyWars", address = "play.example", port = "19132", image_link = picture("servers/pic/SkyWars.png"))
        val activity = open(server)
        val items = AppDB.getDatabase(activity)!!.itemDao()

        activity.findViewById<Button>(R.id.option_button).performClick()
        waitFor { items.findByImageLink(server.image_link) != null }
        // The address and port are joined with ":" after a "|" in the game link.
        assertEquals("minecraft://?addExternalServer=SkyWars|play.example:19132", shadowOf(activity).nextStartedActivity.dataString)

        activity.findViewById<Button>(R.id.secondary_button).performClick()
        waitFor { items.findByImageLink(server.image_link) == null }
        assertNull(items.findByImageLink(server.image_link))
    }

    /** A skin as the older catalog holds it; its picture name starts with its category. */
    private fun openSkin(price: Int): SkinItemActivity {
        // Writes the 64-wide skin file that file_link serves.
        picture("skins/boy/file/Steve.png", width = 64)
        val skin = ItemModel(
            id = "Skins", name = "Steve", category = "Boy", price = price,
            image_link = link("skins/pic/boySteve.png"), file_link = link("skins/boy/file/Steve.png")
        )
        val intent = Intent(context, SkinItemActivity::class.java).putExtra("data", skin).putExtra("fromMyFiles", false)
        return Robolectric.buildActivity(SkinItemActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun skinScreenPreviewsUnlocksDownloadsAndApplies() {
        deviceCanDownload()
        CoinsManager.addCoins(80)
        val activity = openSkin(price = 50)
        // Waits for the preview to load a texture 64 pixels wide, matching the skin file written
        // above.
        waitFor { activity.renderer.getTexture().width == 64 }
        assertEquals(64, activity.renderer.getTexture().width)

        val unlock = activity.findViewById<Button>(R.id.unlock_button)
        unlock.performClick()
        waitFor { unlock.visibility == View.GONE }
        // 80 − 50 = 30 coins after unlocking.
        assertEquals("30", activity.findViewById<TextView>(R.id.coins_count).text.toString())

        val apply = activity.findViewById<Button>(R.id.apply_button)
        activity.findViewById<Button>(R.id.download_button).performClick()
        waitFor { apply.visibility == View.VISIBLE }
        // The skin is saved as Steve.png in the Skins external files folder, and the apply button
        // appears once it is there.
        assertTrue(File(activity.getExternalFilesDir("Skins"), "Steve.png").exists())

        apply.performClick()
        assertEquals("content://com.draleza.texturesforminecraftpe.fileprovider/external_files/Skins/Steve.png",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun oldAgeGateTakesAYearAndSetsTheAdRating() {
        val activity = openSkin(price = 0)
        // Opening the skin screen shows exactly one age dialog.
        val gate = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
        val picker = gate.dialog!!.findViewById<android.widget.NumberPicker>(R.id.year_picker)
        picker.value = 2000 - 1900 - 20 // 1980
        gate.dialog!!.findViewById<Button>(R.id.confirm_button).performClick()
        idle()
        // Confirming dismisses the dialog, so it no longer has one.
        assertNull(gate.dialog)
        assertEquals("MA", AppPreferences.maxAdContentRating)
    }

    @Test
    fun oldExitDialogCancelsOrLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ExitDialog().showFromActivity(main)
        idle()
        var exit = main.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        exit.dialog!!.findViewById<Button>(R.id.btn_cancel).performClick()
        idle()
        // Cancel closes the dialog without finishing the activity.
        assertTrue(main.supportFragmentManager.fragments.none { it is ExitDialog })

        ExitDialog().showFromActivity(main)
        idle()
        exit = main.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        assertEquals(View.VISIBLE, exit.dialog!!.findViewById<Button>(R.id.btn_exit).visibility)
        exit.dialog!!.findViewById<Button>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
        // Leaving finishes the activity and kills the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun oldNotEnoughCoinsDialogClosesOrRewardsAnAd() {
        // A screen is needed to host the dialog; its item is never unlocked.
        val activity = open(mod(price = 50))
        var closed = false
        NotEnoughCoinsDialog().showForResult(activity) { closed = true }
        idle()
        var dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialog>().single()
        dialog.dialog!!.findViewById<View>(R.id.cancel_button).performClick()
        idle()
        // Cancel runs the callback passed to showForResult.
        assertTrue(closed)

        NotEnoughCoinsDialog().showForResult(activity) {}
        idle()
        dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotEnoughCoinsDialog>().single()
        // This button watches a rewarded ad, which closes the dialog and adds coins.
        dialog.dialog!!.findViewById<View>(R.id.yes_btn).performClick()
        waitFor { activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialog } }
        // No coins were added earlier in this test, so the 50 come from the ad reward.
        assertEquals(50, CoinsManager.coinsLiveData.value)
        assertTrue(activity.supportFragmentManager.fragments.none { it is NotEnoughCoinsDialog })
    }
}
