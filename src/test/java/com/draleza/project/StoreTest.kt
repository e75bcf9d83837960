/*
 * Exercises the coin store and billing through the UI. It covers price display, purchase flows
 * that the billing stub answers unpaid or paid, stored purchase tokens and restore, reward-ad
 * coins, the store notification's bonus, and the not-enough-coins dialog. startMain runs the
 * launcher, passes any age gate and returns MainActivity. storeRows and homeTile scroll items into
 * view so their holders are bound before a click. Purchases are checked through the coins
 * LiveData, AppPreferences, the home tile types, the billing database rows and the count of
 * purchase flows logged under the BillingClient tag.
 */
package com.draleza.project

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CategoryRegistry
import com.android.billingclient.api.StubBillingPurchases
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.StoreActivity
import com.draleza.project.db.BillingDB
import com.draleza.project.dialogs.GetItNowDialog
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.dialogs.StoreBonusCoinsDialog
import com.draleza.project.holders.StoreViewHolder
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.util.AppPreferences
import com.draleza.texturesforminecraftpe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The current coin balance; the !! fails the test if the LiveData has no value yet.
     */
    private val coins: Int get() = CoinsManager.coinsLiveData.value!!

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Advances the main looper clock, so delayed posts due within the given seconds also run.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until the condition holds (background work), at most 15 s. */
    private fun waitFor(condition: () -> Boolean) {
        // The wall-clock limit is 15 seconds. Each round advances the looper, then sleeps 20 ms so
        // that background threads can finish and post their results.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a timeout fails here instead of passing silently.
        assertTrue(condition())
    }

    /** Launcher (with the given extras) -> age gate -> MainActivity. */
    private fun startMain(extras: Map<String, String> = emptyMap()): MainActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Extras go on the launcher intent; the notification test expects the splash to hand them
        // on to MainActivity.
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        val splash = Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
        idle()
        (splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog?)?.dialog?.let {
            it.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
            it.findViewById<Button>(R.id.button).performClick()
            idle()
        }
        // The splash must have started MainActivity; the test fails here if anything else came
        // next.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        return main
    }

    /**
     * Setting the selected item switches tabs through the bar's own listener; the idle lets the
     * new fragment attach.
     */
    private fun tab(main: MainActivity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        idle()
    }

    /** The store rows by product id, each scrolled into view and bound. */
    private fun storeRows(activity: Activity): Map<String, StoreViewHolder> {
        // RecyclerView binds only rows on screen, so each position is scrolled to and idled before
        // its holder is looked up.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.adapter!!.itemCount).associate { i ->
            list.scrollToPosition(i)
            idle()
            // associate keeps adapter order, so the map's keys can be compared in sequence, and
            // each product id comes from the row's item.
            val holder = list.findViewHolderForAdapterPosition(i) as StoreViewHolder
            (list.adapter as com.draleza.project.adapter.RecyclerViewAdapter).items!![i]
                .let { (it as app.content.IdRange).id to holder }
        }
    }

    private fun homeTypes(main: MainActivity): List<String> {
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        // Each home item is cast to FileEntry, and its type names the tile, for example "premium"
        // or "no_ads".
        return (grid.adapter as com.draleza.project.adapter.RecyclerViewAdapter).items!!.map { (it as app.content.FileEntry).type }
    }

    private fun homeTile(main: MainActivity, type: String): View {
        val grid = main.findViewById<RecyclerView>(R.id.category_recycler_view)
        // A type that is not in the grid gives -1, and the !! below then fails the test.
        val i = homeTypes(main).indexOf(type)
        grid.scrollToPosition(i)
        idle()
        return grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.clickable_view)
    }

    /**
     * Returns every attached dialog of the given type, so single() asserts exactly one is showing.
     */
    private fun <T : DialogFragment> dialogs(activity: AppCompatActivity, type: Class<T>) =
        activity.supportFragmentManager.fragments.filterIsInstance(type)

    /**
     * Counts log lines from the billing stub that start with this product's prefix; the tests use
     * it as the number of purchase flows started.
     */
    private fun flowsLogged(product: String) =
        ShadowLog.getLogsForTag("BillingClient").count { it.msg.startsWith("purchase flow for $product:") }

    @Test
    fun coinsButtonOpensStoreListingProductsWithBillingPrices() {
        val main = startMain()
        main.findViewById<View>(R.id.toolbar_coins_button).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, next.component!!.className)

        val store = Robolectric.buildActivity(StoreActivity::class.java, next).setup().get()
        idle()
        val rows = storeRows(store)
        // The expected order is the adapter order: premium, the reward row, then the coin packs
        // from smallest to largest.
        assertEquals(listOf("premium", "reward_video", "100_coins", "500_coins", "2000_coins", "6000_coins",
            "20000_coins", "50000_coins"), rows.keys.toList())
        // reward_video is skipped because its button shows the watch label rather than a billing
        // price.
        for ((id, row) in rows - "reward_video") {
            val price = BillingManager.getInstance().getProductDetails(id)!!.oneTimePurchaseOfferDetails!!.formattedPrice
            assertEquals(price, row.button.text.toString())
        }
        assertEquals(context.getString(R.string.watch), rows["reward_video"]!!.button.text.toString())

        // On the store tab the coins button opens nothing.
        tab(main, R.id.store_fragment)
        // Drains the intents already started so that the null check below sees only what this
        // click starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.toolbar_coins_button).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun buyingStartsTheBillingFlowWhichAnswersUnpaid() {
        val main = startMain()
        homeTile(main, "no_ads").performClick()
        homeTile(main, "premium").performClick()
        idle()
        tab(main, R.id.store_fragment)
        val rows = storeRows(main)
        rows["500_coins"]!!.button.performClick()
        idle()
        rows["premium"]!!.itemView.findViewById<View>(R.id.info_layout).performClick()
        idle()
        val info = dialogs(main, GetItNowDialog::class.java).single()
        info.dialog!!.findViewById<View>(R.id.ok_button).performClick()
        idle()

        for (product in listOf("no_ads", "premium", "500_coins")) assertTrue(product, flowsLogged(product) > 0)
        // Premium runs twice: once from its home tile and once from the ok button of the
        // GetItNowDialog opened from its store row.
        assertEquals(2, flowsLogged("premium"))
        assertEquals(0, coins)
        assertFalse(AppPreferences.isPremium)
        assertFalse(app.ads.AdManager.isAdFree())
        tab(main, R.id.home_fragment)
        assertTrue(homeTypes(main).containsAll(listOf("no_ads", "premium")))
    }

    @Test
    fun paidPurchasesGrantWhatWasBought() {
        val main = startMain()
        // Marking the product as bought before the click makes the stub's flow return a paid
        // purchase.
        StubBillingPurchases.setPurchased("premium")
        homeTile(main, "premium").performClick()
        idle()
        assertTrue(AppPreferences.isPremium)
        // Premium grants the premium flag, turns on unlockContentForAds and removes its home tile.
        assertTrue(AppPreferences.unlockContentForAds)
        assertFalse(homeTypes(main).contains("premium"))

        StubBillingPurchases.setPurchased("no_ads")
        homeTile(main, "no_ads").performClick()
        // The no_ads tile goes away through background work, so the test waits rather than idling
        // once.
        waitFor { !homeTypes(main).contains("no_ads") }
        assertTrue(app.ads.AdManager.isAdFree())

        tab(main, R.id.store_fragment)
        StubBillingPurchases.setPurchased("500_coins")
        storeRows(main)["500_coins"]!!.button.performClick()
        idle()
        assertEquals(500, coins)
        // Waits until the dao's lookup with the pattern % finds a row, which shows that writing
        // the purchases has started.
        waitFor { BillingDB.getOrCreateDatabase()!!.getBillingDao().findByJson("%") != null }
        val stored = BillingDB.getOrCreateDatabase()!!.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM purchased_products").use { it.moveToFirst(); it.getInt(0) }
        // One stored row for each paid product: premium, no_ads and 500_coins.
        assertEquals(3, stored)
    }

    @Test
    fun rewardVideoRowGivesFiftyCoinsWithKonfetti() {
        val main = startMain()
        tab(main, R.id.store_fragment)
        storeRows(main)["reward_video"]!!.button.performClick()
        idle()
        // The reward ad pays 50 coins, and the ReceivedCoinsDialog shows that amount with its
        // confetti view running.
        assertEquals(50, coins)
        val received = dialogs(main, ReceivedCoinsDialog::class.java).single()
        val shown = StartPathTest.texts(received.dialog!!.window!!.decorView)
        // The n_coins format string, filled in with 50, must appear among the dialog's texts.
        assertTrue(shown.contains(context.getString(R.string.n_coins).format(50)))
        assertTrue(received.dialog!!.findViewById<KonfettiView>(R.id.konfettiView).isActive())
    }

    @Test
    fun storeNotificationOpensStoreTabWithBonusDialogOnce() {
        // The launcher gets notification=textures_store. MainActivity is expected to carry it on
        // as the from extra, open on the store tab and show one bonus dialog.
        val main = startMain(mapOf("notification" to "textures_store"))
        assertEquals("textures_store", main.intent.getStringExtra("from"))
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(R.id.store_fragment, bar.selectedItemId)
        val bonus = dialogs(main, StoreBonusCoinsDialog::class.java).single()
        bonus.dialog!!.findViewById<View>(R.id.yes_btn).performClick()
        idle()
        // Yes grants 200 coins and closes the bonus dialog.
        assertEquals(200, coins)
        assertTrue(dialogs(main, StoreBonusCoinsDialog::class.java).isEmpty())
    }

    @Test
    fun coinsAddedOnAnotherThreadAllCount() {
        // LiveData is never reset in this test, so the balance is read first and the check is
        // relative to it.
        val before = CoinsManager.coinsLiveData.value!!
        // Both additions run off the main thread. join followed by idle delivers any posted
        // update, and the total must rise by exactly 600, so neither addition is lost.
        val worker = Thread { CoinsManager.addCoins(100); CoinsManager.addCoins(500) }
        worker.start()
        worker.join()
        idle()
        assertEquals(before + 600, CoinsManager.coinsLiveData.value)
    }

    @Test
    fun restorePurchasesGrantsHistoryWhoseTokenIsNotStored() {
        // Buys 500_coins, waits for its token row, then deletes every stored row. Restore must
        // grant the pack again, 500 + 500 = 1000, and a second restore must leave 1000 because the
        // token was stored by then.
        val main = startMain()
        tab(main, R.id.store_fragment)
        StubBillingPurchases.setPurchased("500_coins")
        storeRows(main)["500_coins"]!!.button.performClick()
        val dao = BillingDB.getOrCreateDatabase()!!.getBillingDao()
        waitFor { dao.findByJson("%") != null }
        // As after a new install: the purchase is in the store's history but no token is stored.
        BillingDB.getOrCreateDatabase()!!.openHelper.writableDatabase.execSQL("DELETE FROM purchased_products")

        tab(main, R.id.settings_fragment)
        main.findViewById<View>(R.id.layout_restore).performClick()
        idle()
        assertEquals(1000, coins)
        assertTrue(StartPathTest.texts(main.window.decorView).contains(context.getString(R.string.successfully)))
        waitFor { dao.findByJson("%") != null }

        // Restored once: the token is stored now.
        main.findViewById<View>(R.id.layout_restore).performClick()
        idle()
        assertEquals(1000, coins)
    }

    @Test
    fun withoutBillingTheStoreShowsFallbackPricesAndRestoreFails() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        val main = startMain()
        tab(main, R.id.store_fragment)
        assertEquals("5$", storeRows(main)["500_coins"]!!.button.text.toString())

        tab(main, R.id.settings_fragment)
        main.findViewById<View>(R.id.layout_restore).performClick()
        idle()
        assertTrue(StartPathTest.texts(main.window.decorView).contains(context.getString(R.string.error)))
    }

    @Test
    fun notEnoughCoinsDialogPaysMoreForEachAdUntilTheGoal() {
        val main = startMain()
        // Builds a content item priced at 200 and opens it, which starts ItemActivity; the balance
        // is 0 at that point.
        app.content.ContentItem(org.json.JSONObject().put("id", "mods").put("name", "Pet Dragons")
            .put("price", 200).put("vers", org.json.JSONArray(listOf(19))).put("ctg", org.json.JSONArray(listOf(1)))
        ).open(main)
        val item = Robolectric.buildActivity(ItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // Clicks the main button and expects exactly one NotEnoughCoinsDialog. It presses yes the
        // given number of times and closes every ReceivedCoinsDialog after each press, so the next
        // yes goes to the same dialog.
        fun buyAndWatch(times: Int): NotEnoughCoinsDialog {
            item.binding.mainButton.performClick()
            idle()
            val dialog = dialogs(item, NotEnoughCoinsDialog::class.java).single()
            repeat(times) {
                dialog.dialog!!.findViewById<View>(R.id.yes_btn).performClick()
                idle()
                dialogs(item, ReceivedCoinsDialog::class.java).forEach { it.dialog!!.findViewById<View>(R.id.ok_button).performClick() }
                idle()
            }
            return dialog
        }
        // Unpaid coin pack -> the dialog; ads pay 50, then 100; closing keeps them.
        buyAndWatch(2).dialog!!.findViewById<View>(R.id.cancel_button).performClick()
        idle()
        // Two ads paid 50 and then 100, so 150 coins remain after the dialog is cancelled.
        assertEquals(150, coins)
        assertTrue(dialogs(item, NotEnoughCoinsDialog::class.java).isEmpty())
        // Again: the first ad reaches the goal of 200 and the dialog closes itself.
        buyAndWatch(1)
        // One more ad brings the balance to exactly the price of 200, and the dialog then closes
        // without a cancel.
        assertEquals(200, coins)
        assertTrue(dialogs(item, NotEnoughCoinsDialog::class.java).isEmpty())
    }
}
