package app.ads

import com.draleza.project.util.AppPreferences

/**
 * In-memory ad-free state. AppPreferences.setNoAds and updateNoAdsFromConfig (stored no_ads or the
 * remote disable_ad_requests flag) set it; ad code reads it before requesting ads.
 */
object AdManager {

    /** Used when no no_ads choice is stored. */
    const val defaultNoAds = false

    /**
     * In memory only: each process starts at defaultNoAds until AppPreferences sets it.
     */
    var isAdsDisabled: Boolean = defaultNoAds

    fun isAdFree(): Boolean = isAdsDisabled

    /** An acknowledged no_ads purchase unlocks the ad-free state again. */
    fun setContentUnlocked(value: Boolean) {
        AppPreferences.setNoAds(value)
    }
}
