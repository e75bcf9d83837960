/*
 * Runs the app under Robolectric from the launcher through the age gate to the main screen. It
 * checks which ads appear where by counting the log lines the ad classes write, along with banner
 * visibility, coin totals and the dialogs that follow. setUp points the storage.dir property at a
 * temporary folder that holds a two-entry mods catalog. tearDown puts back the property, the
 * remote-config overrides, the in-memory ad-free flag and TestSupport, since these outlive a
 * single test's Application. Most tests start with startMain and then call idle to let posted work
 * run.
 */
package com.draleza.project

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager as AdFreeState
import app.content.ContentItem
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.regulator.shared.IABSharedPreferenceImpl
import com.draleza.project.BrowsingTest.Companion.homeTile
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.LoadingActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SkinActivity
import com.draleza.project.commons.RewardedAdManager
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.dialogs.RewardedInterstitialDialog
import com.draleza.project.holders.ContentViewHolder
import com.draleza.project.managers.CoinsManager
import com.draleza.texturesforminecraftpe.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** The ads a user meets, observed through the ad stand-ins' log lines and the screens. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A fresh folder for each test, deleted after it, so catalogs never carry over from one test
     * to the next.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private var storageDir: String? = null

    @Before
    fun setUp() {
        // Saved so tearDown can put back whatever value the run started with.
        storageDir = System.getProperty("storage.dir")
        val root = folder.root
        File(root, "master/data").mkdirs()
        // Two free mods in category 1, so the mods category list has tiles to click.
        File(root, "master/data/mods.json").writeText(
            """[{"name": "Flying Cars", "price": 0, "vers": [19], "ctg": [1], "date": "2024-03-02", "wt": "1"},
               {"name": "Laser Swords", "price": 0, "vers": [19], "ctg": [1], "date": "2024-06-21", "wt": "1"}]"""
        )
        System.setProperty("storage.dir", root.path)
    }

    @After
    fun tearDown() {
        // System.setProperty rejects a null value, so a property that was unset at the start is
        // cleared instead.
        if (storageDir == null) System.clearProperty("storage.dir") else System.setProperty("storage.dir", storageDir!!)
        Firebase.remoteConfig.setValueForTest("disable_ad_requests", null)
        Firebase.remoteConfig.setValueForTest("switch_to_admob_textures", null)
        // The ad-free state is kept in memory (app.ads.AdManager) beyond the test's Application.
        AdFreeState.isAdsDisabled = AdFreeState.defaultNoAds
        TestSupport.reset()
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task that falls
     * due on the way.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Log lines of the stand-ins: AdMob ("GoogleMobileAds") and Appodeal ("Appodeal"). */
    private fun shown(tag: String, text: String) = ShadowLog.getLogsForTag(tag).count { text in it.msg }

    /** Launcher, age gate, then the main screen the splash starts. */
    private fun startMain(): ActivityController<MainActivity> {
        // The launch intent from the manifest; the !! fails the test if the app declares no
        // launcher activity.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splashController = Robolectric.buildActivity(LoadingActivity::class.java, launcher).setup()
        val splash = splashController.get()
        idle()
        // The age gate is found by its fragment tag; the cast fails the test if no LoadingDialog
        // is there.
        val gate = splash.supportFragmentManager.findFragmentByTag("term_of_use_dialog") as LoadingDialog
        gate.dialog!!.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, 400)
        gate.dialog!!.findViewById<Button>(R.id.button).performClick()
        idle()
        // No app-open ad is counted while the splash is still in front.
        assertEquals(0, shown("GoogleMobileAds", "AppOpenAd shown"))
        // The intent the splash started, taken back without being launched so the main screen can
        // be built from it.
        val next = shadowOf(splash).nextStartedActivity
        // The main screen covers the splash, as the system does it.
        splashController.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        splashController.stop()
        idle()
        return main
    }

    private fun openCategory(main: MainActivity, type: String) {
        homeTile(main, type).performClick()
        idle()
    }

    /** Idles the main looper until the category list (loaded in the background) shows a tile, at most 15 s. */
    private fun tileOnScreen(main: MainActivity): View {
        val end = System.currentTimeMillis() + 15000
        // Each pass advances the looper by 100 ms of virtual time and sleeps 20 ms of real time so
        // the background load can progress. After 15 s of wall time the !! below fails the test.
        while (contentTile(main.window.decorView) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return contentTile(main.window.decorView)!!
    }

    private fun contentTile(root: View): View? {
        // Only lists that are shown count, so a list hidden under the category screen is passed
        // over; within a list, the first child with a ContentViewHolder wins.
        if (root is RecyclerView && root.isShown) {
            for (i in 0 until root.childCount) {
                if (root.getChildViewHolder(root.getChildAt(i)) is ContentViewHolder) return root.getChildAt(i)
            }
        }
        // Searches depth-first through the view tree and returns the first tile found.
        if (root is ViewGroup) for (i in 0 until root.childCount) contentTile(root.getChildAt(i))?.let { return it }
        return null
    }

    /** The intent ContentItem.open sends for a catalog entry. */
    private fun itemIntent(from: MainActivity, json: String): Intent {
        // open only starts an activity; nextStartedActivity removes that intent so each test
        // builds the target screen itself.
        ContentItem(JSONObject(json)).open(from)
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Matches the first catalog entry written in setUp.
     */
    private val modEntry = """{"id": "mods", "name": "Flying Cars", "price": 0, "vers": [19], "ctg": [1], "wt": "1"}"""
    private val skinEntry = """{"id": "skins", "name": "1", "img": "1.png", "file": "1.png", "ctg": "boys"}"""

    @Test
    fun appOpenAdOnEachForegroundEntryAfterTheSplash() {
        // The platform starts this provider (lifecycle-process) with the process; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val main = startMain()
        // The first app-open ad comes when the main screen reaches the foreground.
        assertEquals(1, shown("GoogleMobileAds", "AppOpenAd shown in MainActivity"))

        // Sending the screen to the background for 2 s and then back makes a second foreground
        // entry, which shows the ad again.
        main.pause().stop()
        idle(2)
        main.start().resume()
        idle()
        assertEquals(2, shown("GoogleMobileAds", "AppOpenAd shown in MainActivity"))
    }

    @Test
    fun remoteDisableAdRequestsTurnsOffAppOpenAdAndBanner() {
        Firebase.remoteConfig.setValueForTest("disable_ad_requests", "true")
        val main = startMain().get()
        openCategory(main, "mods")
        // Even after a category opens, no app-open ad is counted, the banner stays gone and no
        // Appodeal log line says shown.
        assertEquals(0, shown("GoogleMobileAds", "AppOpenAd shown"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.banner_view).visibility)
        assertEquals(0, shown("Appodeal", "shown"))
    }

    @Test
    fun bannerOnCategoryScreenOnly() {
        val main = startMain().get()
        val banner = main.findViewById<View>(R.id.banner_view)
        // The banner starts hidden on the home screen, appears once a category opens and hides
        // again after back.
        assertEquals(View.GONE, banner.visibility)
        openCategory(main, "mods")
        assertEquals(View.VISIBLE, banner.visibility)
        // The counted text names the screen, so a banner logged by another activity would not
        // match.
        assertEquals(1, shown("Appodeal", "ad type 64 shown in MainActivity"))
        main.onBackPressed()
        idle()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun bannerOnSkinScreen() {
        val main = startMain().get()
        // SkinActivity is built from the intent that ContentItem.open produced for the skin entry,
        // as a tap would build it.
        val skin = Robolectric.buildActivity(SkinActivity::class.java, itemIntent(main, skinEntry)).setup().get()
        idle()
        assertEquals(View.VISIBLE, skin.findViewById<View>(R.id.banner_view).visibility)
        assertEquals(1, shown("Appodeal", "ad type 64 shown in SkinActivity"))
    }

    @Test
    fun interstitialBeforeEverySecondItemOpenedFromATile() {
        val main = startMain().get()
        openCategory(main, "mods")
        tileOnScreen(main).performClick()
        idle()
        // The first tile tap shows one interstitial before the item screen starts.
        assertEquals(1, shown("Appodeal", "ad type 3 shown in MainActivity"))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(ItemActivity::class.java, opened).setup()
        idle()

        tileOnScreen(main).performClick()
        idle()
        // Without a screen name, this text also matches the first ad's line. A count still at 1
        // therefore means the second tap showed no ad, while the item still opened.
        assertEquals(1, shown("Appodeal", "ad type 3 shown"))
        assertNotNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun remoteSwitchToAdmobTexturesOpensItemsDirectly() {
        Firebase.remoteConfig.setValueForTest("switch_to_admob_textures", "true")
        val main = startMain().get()
        openCategory(main, "mods")
        tileOnScreen(main).performClick()
        idle()
        assertEquals(ItemActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Both networks stay silent: the tap starts ItemActivity directly, with no interstitial
        // from Appodeal or AdMob.
        assertEquals(0, shown("Appodeal", "ad type 3 shown"))
        assertEquals(0, shown("GoogleMobileAds", "InterstitialAd shown"))
    }

    @Test
    fun rewardVideoTileGivesFiftyCoinsAndTheReceivedCoinsDialog() {
        val main = startMain().get()
        // The !! fails the test if the coin LiveData holds no value yet.
        val before = CoinsManager.coinsLiveData.value!!
        homeTile(main, "reward_video").performClick()
        idle()
        assertEquals(1, shown("Appodeal", "ad type 128 shown in MainActivity"))
        // The rewarded video adds exactly 50 coins; for example, 100 before gives 150 after.
        assertEquals(before + 50, CoinsManager.coinsLiveData.value)
        assertTrue(main.supportFragmentManager.fragments.any { it is ReceivedCoinsDialog })
    }

    private fun backOffer(screen: FragmentActivity): RewardedInterstitialDialog {
        screen.onBackPressed()
        // idle() runs only the tasks already due and does not move the clock, so the offer's
        // countdown has not advanced.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the back press showed exactly one offer dialog.
        val offer = screen.supportFragmentManager.fragments.filterIsInstance<RewardedInterstitialDialog>().single()
        // The countdown runs on real time from 00:05.
        val timer = offer.dialog!!.findViewById<TextView>(R.id.text_timer).text.toString()
        // The timer text is also the failure message, so a mismatch shows what the timer read.
        assertTrue(timer, timer.matches(Regex("00:0[1-5]")))
        return offer
    }

    @Test
    fun backFromItemOffersTheAdForFiftyCoins() {
        val main = startMain().get()
        val item = Robolectric.buildActivity(ItemActivity::class.java, itemIntent(main, modEntry)).setup().get()
        idle()
        val before = CoinsManager.coinsLiveData.value!!
        // Accepting the offer pays 50 coins and shows the received-coins dialog.
        backOffer(item).dialog!!.findViewById<View>(R.id.get_btn).performClick()
        idle()
        assertEquals(before + 50, CoinsManager.coinsLiveData.value)
        assertTrue(item.supportFragmentManager.fragments.any { it is ReceivedCoinsDialog })
    }

    @Test
    fun backOfferRestoredWithItsRecreatedScreenStillPaysTheAd() {
        val main = startMain().get()
        val controller = Robolectric.buildActivity(ItemActivity::class.java, itemIntent(main, modEntry)).setup()
        idle()
        backOffer(controller.get())
        // recreate destroys and rebuilds the activity. The offer dialog comes back through the
        // fragment manager's saved state, and its button must still pay.
        controller.recreate()
        idle()
        val item = controller.get()
        val before = CoinsManager.coinsLiveData.value!!
        item.supportFragmentManager.fragments.filterIsInstance<RewardedInterstitialDialog>().single()
            .dialog!!.findViewById<View>(R.id.get_btn).performClick()
        idle()
        assertEquals(before + 50, CoinsManager.coinsLiveData.value)
        assertTrue(item.supportFragmentManager.fragments.any { it is ReceivedCoinsDialog })
    }

    @Test
    fun skippingTheBackOfferFinishesTheSkinScreen() {
        val main = startMain().get()
        val skin = Robolectric.buildActivity(SkinActivity::class.java, itemIntent(main, skinEntry)).setup().get()
        idle()
        // Declining the offer lets the back press go through and finish the skin screen.
        backOffer(skin).dialog!!.findViewById<View>(R.id.skip_button).performClick()
        idle()
        assertTrue(skin.isFinishing)
    }

    @Test
    fun nativeAdSlotOnTheItemScreen() {
        val main = startMain().get()
        val item = Robolectric.buildActivity(ItemActivity::class.java, itemIntent(main, modEntry)).setup().get()
        idle()
        val slot = item.findViewById<ViewGroup>(R.id.layout_native_ad)
        // The native ad view is expected as the slot's first child.
        assertTrue(slot.getChildAt(0) is NativeAdView)
    }

    @Test
    fun adNetworkInitErrorsReportFailureOnly() {
        val results = mutableListOf<Boolean>()
        // An initialization that finished with one error must report false, exactly once, and
        // nothing else.
        ads.AdManager.InitCallback { results.add(it) }.onInitializationFinished(listOf(ApdInitializationError("no network")))
        assertEquals(listOf(false), results)
    }

    @Test
    fun consentStringsStoredBeforeInitializeAreReported() {
        // commit writes synchronously, so the consent strings exist before initialize reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IABTCF_TCString", "CPtcf").putString("IABUSPrivacy_String", "1YNN").commit()
        val consent = IABSharedPreferenceImpl()
        consent.initialize(context)
        assertEquals("CPtcf", consent.getTcfTcString())
        assertEquals("1YNN", consent.getUsPrivacyString())
    }

    @Test
    fun rewardedAdLoadedOnDemandStopsItsTimeout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = RewardedAdManager(context)
        var results = 0
        // Counts each result the manager delivers; the test expects exactly one.
        manager.setResultTask { results++ }
        // Asked before the preloads arrive: the ad loads on demand while the 7 s timeout runs.
        manager.showAd("ca-app-pub-0000000000000000/1111111111", activity)
        idle()
        assertEquals(1, results)
        // Sleeps in real time past the 7 s timeout, then idles so anything the timeout posted
        // would run. A count still at 1 shows the loaded ad stopped the timeout.
        Thread.sleep(7500)
        idle()
        assertEquals(1, results)
    }
}
