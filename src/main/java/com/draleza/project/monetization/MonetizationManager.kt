package com.draleza.project.monetization

import android.app.Activity
import android.view.ViewGroup
import ads.AdNetworkFacade
import com.appodeal.ads.NativeAdView
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.monetization.admob.AdMobAdsState
import com.draleza.project.monetization.admob.AdMobBanner
import com.draleza.project.monetization.admob.AdMobInterstitial
import com.draleza.project.monetization.admob.AdMobNative
import com.draleza.project.monetization.admob.AdMobOpenApp
import com.draleza.project.monetization.admob.AdMobRewardVideo
import com.draleza.project.util.LanguageHelper

/**
 * Routes each ad format to AdMob or the other network according to the remote config flag checked
 * on every call.
 */
object MonetizationManager {

    /**
     * Only native ads from the other network are kept here; AdMob natives are not tracked and
     * destroyNativeAd leaves them alone.
     */
    private var nativeAd: NativeAdView? = null

    fun destroyNativeAd() {
        nativeAd?.unregisterViewForInteraction()
        nativeAd?.destroy()
        nativeAd = null
    }

    fun showOpenAdIfLoaded() {
        if (AdMobOpenApp.getInstance().getLoadedAd() != null) {
            AdMobOpenApp.getInstance().showLoadedAd()
        }
    }

    fun showAppOpenAd(activity: Activity) {
        // The flag suppresses a single app-open ad and is reset here
        val afterAds = AdMobAdsState.skipNextAppOpenAd
        if (afterAds) {
            AdMobAdsState.skipNextAppOpenAd = false
            return
        }
        // For the "ru" language an interstitial replaces the app-open ad; its callback does
        // nothing.
        if (LanguageHelper.getLanguage(activity) == "ru") {
            showInterstitial(activity) {
                return@showInterstitial
            }
        } else {
            AdMobOpenApp.getInstance().showAd()
        }
    }

    fun showBanner(activity: Activity, viewGroup: ViewGroup) {
        if(FireBaseRemoteConfig.useAdMob(activity)){
            AdMobBanner(activity).loadBanner(viewGroup)
        } else {
            AdNetworkFacade.showBanner(activity, viewGroup.id, null)
        }
    }

    /**
     * The callback is passed only to the other network; on the AdMob path it is never called.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        if(FireBaseRemoteConfig.useAdMob(activity)){
            AdMobInterstitial.getInstance().show(activity)
        } else {
            AdNetworkFacade.showInterstitial(activity, callback)
        }
    }

    fun showNativeAd(activity: Activity, viewGroup: ViewGroup, requestFrom: String = "") {
        if(FireBaseRemoteConfig.useAdMob(activity)){
            AdMobNative(activity).load(viewGroup)
        } else {
            // A new native ad replaces the stored reference without destroying the previous one.
            nativeAd = AdNetworkFacade.showNative(activity, viewGroup, requestFrom)
        }
    }

    /**
     * fallback is used only by the other network; AdMob gets just the reward listener.
     */
    fun showRewardedVideo(activity: Activity, listenerRewarded: () -> Unit, fallback: (() -> Unit)? = null) {
        if(FireBaseRemoteConfig.useAdMob(activity)){
            AdMobRewardVideo.getInstance().setRewardListener(listenerRewarded)
            AdMobRewardVideo.getInstance().show(activity)
        } else {
            AdNetworkFacade.showRewardedVideo(activity, listenerRewarded, fallback)
        }
    }

    /**
     * Always loads through AdMob, regardless of the remote config flag.
     */
    fun prepareOpenAd(activity: Activity){
        AdMobOpenApp.getInstance().loadAd(activity)
    }

}
