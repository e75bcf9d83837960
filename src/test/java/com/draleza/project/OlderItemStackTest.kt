package com.draleza.project

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.CoinsManager
import com.draleza.texturesforminecraftpe.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OlderItemStackTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun setUp() {
        storage = folder.newFolder("storage")
        System.setProperty("storage.dir", storage.path)
    }

    @After
    fun tearDown() {
        System.clearProperty("storage.dir")
        TestSupport.reset()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until the condition holds (background work posts back to it). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** A mod as the older catalog holds it, with its picture and description in storage. */
    private fun mod(price: Int): ItemModel {
        val picture = File(storage, "mods/pic/FlyingCars.png").apply { parentFile!!.mkdirs() }
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(storage, "mods/desc/FlyingCars.json").apply { parentFile!!.mkdirs() }
            .writeText("""[{"description":"Cars that fly"}]""")
        return ItemModel(
            id = "Mods", name = "Flying Cars", category = "Vehicles", price = price, desc_link = "FlyingCars",
            image_link = picture.toURI().toString(),
            file_link = "https://storage.example/o/mods%2Ffile%2FFlyingCars.mcaddon?alt=media"
        )
    }

    private fun open(item: ItemModel): ItemActivityImpl {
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
        waitFor { description.text.isNotEmpty() && unlock.visibility == View.VISIBLE }

        assertEquals("Flying Cars", activity.findViewById<TextView>(R.id.item_name_text).text.toString())
        assertEquals("Cars that fly", description.text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.item_image_view).drawable)
        assertEquals("80", activity.findViewById<TextView>(R.id.coins_text).text.toString())

        unlock.performClick()
        waitFor { unlock.visibility == View.GONE }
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
        assert(ShadowToast.showedToast(activity.getString(R.string.not_enough_coins)))
        assertEquals(10, CoinsManager.coinsLiveData.value)
    }
}
