package com.draleza.project.monetization.admob

/**
 * App-open ad state shared across screens.
 */
object AdMobAdsState {
    /** Suppresses the next app-open ad once; MonetizationManager.showAppOpenAd resets it. */
    var skipNextAppOpenAd = false
}
