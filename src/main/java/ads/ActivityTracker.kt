package ads

import adapi.AppOpenAdProvider
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager as AdFreeState
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.monetization.MonetizationManager
import com.draleza.project.monetization.admob.AdMobAdsState
import com.draleza.project.monetization.admob.AdMobInterstitial
import com.draleza.project.monetization.admob.AdMobOpenApp
import com.draleza.project.monetization.yandex.AppOpenAdYandex
import com.draleza.project.util.AppPreferences
import java.lang.ref.WeakReference

/**
 * The one ad facade the screens use. Interstitial, rewarded, native and banner ads go through
 * MonetizationManager (AdMob or Appodeal by remote config); the app-open ad comes from
 * AdMobOpenApp, or from AppOpenAdYandex when the remote yandex_open_ads flag is on. It also keeps
 * the state the screens read: the current activity, the theme-change flag and whether the
 * notification permission request waits for an app-open ad.
 */
object ActivityTracker {

    /**
     * Weak, so the held activity never keeps a finished screen in memory; activity() then yields
     * null and start and onAppForeground stop early.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * True from setThemeChanging(true) until setCurrentActivity gets a non-null activity.
     */
    private var themeChanging = false
    /**
     * Set by a dismissal with no main screen registered; cleared by shouldRequestPermission.
     */
    private var permissionPending = false

    // Callbacks of the splash load (loadAppOpenAd); the loaded and failed ones fire once.
    private var splashLoaded: (() -> Unit)? = null
    /**
     * Cleared together with splashLoaded by whichever of the two fires first, so the splash hears
     * one outcome per load.
     */
    private var splashFailed: (() -> Unit)? = null
    /**
     * Cleared only by a dismissal, so a failed splash load keeps it until the next loadAppOpenAd.
     */
    private var splashDismissed: (() -> Unit)? = null

    // Callbacks the main screen registers for every later app-open ad.
    private var mainLoaded: (() -> Unit)? = null
    /**
     * Never cleared: the main callbacks fire on every load result, splash loads included.
     */
    private var mainFailed: (() -> Unit)? = null
    private var mainDismissed: (() -> Unit)? = null

    /** Ad-free: no_ads (stored or remote disable_ad_requests) or premium. */
    private fun isAdFree(): Boolean = AdFreeState.isAdsDisabled || AppPreferences.isPremium

    private fun activity(): Activity? = currentActivity?.get()

    // ---- Interstitial ----

    /**
     * Shows an interstitial. onClosed runs when the ad is over; with ads off it runs at once.
     */
    fun showAd(activity: Activity, onClosed: (() -> Unit)?) {
        // onClosed runs synchronously here, before showAd returns.
        if (isAdFree()) {
            onClosed?.invoke()
            return
        }
        MonetizationManager.showInterstitial(activity) { onClosed?.invoke() }
    }

    /** Same as showAd. */
    fun track(activity: Activity, onDone: () -> Unit) {
        showAd(activity, onDone)
    }

    // ---- Rewarded ----

    /**
     * Shows a rewarded ad. onRewarded runs on the reward; every other callback runs when the ad
     * ends without a reward (the screens name that callback differently).
     */
    fun showRewardedAd(
        activity: Activity,
        onRewarded: () -> Unit,
        onClosed: (() -> Unit)? = null,
        adNotCompleteCallback: (() -> Unit)? = null,
        onFullDismissed: (() -> Unit)? = null,
        onExit: (() -> Unit)? = null,
    ) {
        // All four no-reward callbacks run on the same event, in this order; a lambda passed in
        // two slots runs twice.
        MonetizationManager.showRewardedVideo(activity, onRewarded) {
            onClosed?.invoke()
            adNotCompleteCallback?.invoke()
            onFullDismissed?.invoke()
            onExit?.invoke()
        }
    }

    /** The form StoreBonusCoinsDialog uses. */
    fun showRewardedAd(activity: Activity, onRewardEarned: () -> Unit, onAdClosedWithoutReward: () -> Unit) {
        showRewardedAd(activity, onRewardEarned, onExit = onAdClosedWithoutReward)
    }

    /**
     * The form RewardedInterstitialDialog uses (and CategoryViewHolder by position): reward, ad
     * over without reward, closed without reward.
     */
    fun showRewardedAd(
        activity: Activity,
        onRewardEarned: () -> Unit,
        onAdOverWithoutReward: () -> Unit,
        onAdCloseWithoutReward: () -> Unit,
    ) {
        // Both no-reward callbacks run on the same event, onAdOverWithoutReward first.
        showRewardedAd(activity, onRewardEarned, onClosed = onAdOverWithoutReward, onExit = onAdCloseWithoutReward)
    }

    // ---- Native ----

    fun showNativeAd(activity: Activity, container: ViewGroup) {
        // For ad-free users the container is left untouched, not hidden as the banner is.
        if (isAdFree()) return
        MonetizationManager.showNativeAd(activity, container)
    }

    /** Releases the native ad of the closing screen. */
    fun release() {
        MonetizationManager.destroyNativeAd()
    }

    // ---- Banner ----

    /** Fills the banner; with ads off the banner is hidden. */
    fun loadBanner(activity: Activity, banner: ViewGroup) {
        if (isAdFree()) {
            banner.visibility = View.GONE
            return
        }
        MonetizationManager.showBanner(activity, banner)
    }

    fun attachBanner(activity: Activity, banner: ViewGroup) {
        loadBanner(activity, banner)
    }

    // ---- Leaving a screen ----

    /** The item screen closes directly only for ad-free users; others get the reward offer. */
    fun canLeave(): Boolean = isAdFree()

    fun canExit(): Boolean = canLeave()

    // ---- App-open ad ----

    private fun appOpenProvider(): AppOpenAdProvider =
        if (FireBaseRemoteConfig.isYandexOpenAdsEnabled) AppOpenAdYandex.getInstance()
        else AdMobOpenApp.getInstance()

    /** Hands the provider the current activity and this facade's callbacks (they fire once). */
    private fun bindAppOpen(): AppOpenAdProvider {
        // The remote flag is read on every bind, so load and show reach different providers if it
        // changes in between.
        val provider = appOpenProvider()
        provider.setActivity(activity())
        // Replaces whatever callbacks the provider held; the last bind wins.
        provider.setCallbacks(::onAppOpenLoaded, ::onAppOpenFailed, ::onAppOpenDismissed)
        return provider
    }

    private fun onAppOpenLoaded() {
        // Both splash slots are cleared before the call, so a callback that calls loadAppOpenAd
        // again keeps the callbacks it set.
        val splash = splashLoaded
        splashLoaded = null
        splashFailed = null
        splash?.invoke()
        mainLoaded?.invoke()
    }

    private fun onAppOpenFailed() {
        val splash = splashFailed
        splashLoaded = null
        splashFailed = null
        splash?.invoke()
        mainFailed?.invoke()
    }

    private fun onAppOpenDismissed() {
        val splash = splashDismissed
        splashDismissed = null
        splash?.invoke()
        // Until the main screen registers, the permission request waits for it to ask.
        val main = mainDismissed
        if (main != null) main() else permissionPending = true
    }

    /** No app-open ad for ad-free users. */
    fun isAppOpenBlocked(): Boolean = isAdFree()

    fun loadAppOpenAd(
        onAppOpenAdLoaded: () -> Unit,
        onAppOpenAdFailed: () -> Unit,
        onAppOpenAdDismiss: () -> Unit,
    ) {
        // Overwrites earlier splash callbacks; those of a load still pending never run.
        splashLoaded = onAppOpenAdLoaded
        splashFailed = onAppOpenAdFailed
        splashDismissed = onAppOpenAdDismiss
        bindAppOpen().load()
    }

    /** Shows the app-open ad if one is loaded; otherwise the provider keeps loading. */
    fun showAppOpenAd() {
        if (isAppOpenBlocked()) return
        bindAppOpen().show()
    }

    /** Registers the main screen's app-open callbacks. */
    fun register(onLoaded: () -> Unit, onFailed: () -> Unit, onDismissed: () -> Unit) {
        // A second register replaces the first; the last screen to register gets every later
        // result.
        mainLoaded = onLoaded
        mainFailed = onFailed
        mainDismissed = onDismissed
    }

    /** Starts the main screen's ads: the next app-open ad and, on AdMob, the interstitial. */
    fun start() {
        // Ad-free users get neither the app-open load nor the interstitial.
        if (isAdFree()) return
        bindAppOpen().load()
        // The app-open load has already started without an activity; only the interstitial check
        // needs one.
        val activity = activity() ?: return
        if (FireBaseRemoteConfig.isAdmobTexturesEnabled(activity)) {
            AdMobInterstitial.getInstance().loadAd()
        }
    }

    /** True once if an app-open ad was dismissed before the main screen registered. */
    fun shouldRequestPermission(): Boolean {
        // Read and clear: only the first call after a pending dismissal returns true.
        val pending = permissionPending
        permissionPending = false
        return pending
    }

    fun setCurrentActivity(activity: Activity?) {
        // null drops the reference but leaves themeChanging as it is.
        currentActivity = activity?.let { WeakReference(it) }
        // A started activity ends the recreation a theme change caused.
        if (activity != null) themeChanging = false
    }

    /** Once per foreground entry (App skips the splash): shows the app-open ad. */
    fun onAppForeground() {
        if (themeChanging || isAppOpenBlocked()) return
        val activity = activity() ?: return
        val provider = bindAppOpen()
        // On AdMob the ad goes through MonetizationManager and skipNextAppOpenAd is not read here.
        if (provider is AdMobOpenApp) {
            MonetizationManager.showAppOpenAd(activity)
        } else if (AdMobAdsState.skipNextAppOpenAd) {
            // One skipped foreground entry consumes the flag; the next entry shows again.
            AdMobAdsState.skipNextAppOpenAd = false
        } else {
            provider.show()
        }
    }

    /** Set before a night-mode change so the recreation is no foreground entry. */
    fun setThemeChanging(value: Boolean) {
        themeChanging = value
    }

    /** The user leaves for the store to rate: no app-open ad on the way back. */
    fun setRated(value: Boolean) {
        // false does not clear the flag; a skipped foreground entry does.
        if (value) AdMobAdsState.skipNextAppOpenAd = true
    }
}
