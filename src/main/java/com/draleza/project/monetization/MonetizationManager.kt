/*
 * Routes each ad format either to the AdMob classes or to AdNetworkFacade, choosing on every call
 * by the remote-config flag isAdmobTexturesEnabled. App-open ads always go through AdMobOpenApp,
 * which prepareOpenAd gives an activity and starts loading before the show methods use it. The
 * only state kept here is the native view returned by the facade, held until destroyNativeAd
 * releases it.
 */
package com.draleza.project.monetization

import android.app.Activity
import android.view.ViewGroup
import ads.AdManager as AdNetworkFacade
import com.appodeal.ads.nativead.NativeAdView
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.monetization.admob.AdMobAdsState
import com.draleza.project.monetization.admob.AdMobBanner
import com.draleza.project.monetization.admob.AdMobInterstitial
import com.draleza.project.monetization.admob.NativeAdLoader
import com.draleza.project.monetization.admob.AdMobOpenApp
import com.draleza.project.monetization.admob.AdMobRewardVideo
import com.draleza.project.util.LocaleUtil

object MonetizationManager {

    private var nativeAd: NativeAdView? = null

    /**
     * Unregisters before destroying and then clears the field, so a second call does nothing;
     * native ads loaded through NativeAdLoader are not held here.
     */
    fun destroyNativeAd() {
        nativeAd?.unregisterViewForInteraction()
        nativeAd?.destroy()
        nativeAd = null
    }

    fun showOpenAdIfLoaded() {
        if (AdMobOpenApp.getInstance().isAdAvailable()) {
            AdMobOpenApp.getInstance().show()
        }
    }

    /**
     * Unlike showOpenAdIfLoaded, the non-Russian branch shows the ad without checking
     * availability; for the ru locale an interstitial is shown instead, with a callback that does
     * nothing.
     */
    fun showAppOpenAd(activity: Activity) {
        // The flag suppresses a single app-open ad and is reset here
        if (AdMobAdsState.skipNextAppOpenAd) {
            AdMobAdsState.skipNextAppOpenAd = false
            return
        }
        if (LocaleUtil.getCurrentLocale().language == "ru") {
            showInterstitial(activity) {
                return@showInterstitial
            }
        } else {
            AdMobOpenApp.getInstance().show()
        }
    }

    fun showBanner(activity: Activity, viewGroup: ViewGroup) {
        if(FireBaseRemoteConfig.isAdmobTexturesEnabled(activity)){
            AdMobBanner(activity).showBanner(viewGroup)
        } else {
            AdNetworkFacade.showBanner(activity, viewGroup.id, null)
        }
    }

    /**
     * Only the facade branch receives callback; the AdMob branch does not invoke it here.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        if(FireBaseRemoteConfig.isAdmobTexturesEnabled(activity)){
            AdMobInterstitial.getInstance().showAd(activity)
        } else {
            AdNetworkFacade.showInterstitial(activity, callback)
        }
    }

    fun showNativeAd(activity: Activity, viewGroup: ViewGroup, requestFrom: String = "") {
        if(FireBaseRemoteConfig.isAdmobTexturesEnabled(activity)){
            NativeAdLoader(activity).load(viewGroup)
        } else {
            nativeAd = AdNetworkFacade.showNative(activity, viewGroup, requestFrom)
        }
    }

    /**
     * On the AdMob path the listener is set before showAd so the reward reaches it; the facade
     * receives fallback in two argument slots.
     */
    fun showRewardedVideo(activity: Activity, listenerRewarded: () -> Unit, fallback: (() -> Unit)? = null) {
        if(FireBaseRemoteConfig.isAdmobTexturesEnabled(activity)){
            AdMobRewardVideo.getInstance().setOnRewardedListener(listenerRewarded)
            AdMobRewardVideo.getInstance().showAd(activity)
        } else {
            AdNetworkFacade.showRewardedVideo(activity, listenerRewarded, fallback, null, fallback)
        }
    }

    fun prepareOpenAd(activity: Activity){
        AdMobOpenApp.getInstance().setActivity(activity)
        AdMobOpenApp.getInstance().load()
    }

}
