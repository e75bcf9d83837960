/*
 * Builds ad requests and the global request configuration from the user's stored ad preferences,
 * and is shared as a singleton through SingletonHolder. fillExtras copies AppPreferences into a
 * Bundle of network extras and into the childDirected flag. buildAdRequest attaches that Bundle to
 * each request, and buildRequestConfiguration reads childDirected. fillExtras therefore has to run
 * before the other two for the preferences to take effect; until it does, requests carry an empty
 * Bundle and child-directed treatment is 0.
 */
package com.draleza.project.monetization.admob

import android.os.Bundle
import singleton.SingletonHolder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.draleza.project.util.AppPreferences

class AdMobRequest {

    /**
     * Only fillExtras sets this, and it never sets it back to false.
     */
    private var childDirected = false

    private val contentRatingKey = "max_ad_content_rating"
    private val underAgeConsentKey = "tag_for_under_age_of_consent"
    private val npaKey = "npa"

    val ratingGeneral = "G"
    val ratingParentalGuidance = "PG"
    val ratingTeen = "T"
    val ratingMature = "MA"
    val npaValue = "1"

    /**
     * One Bundle is kept for the life of the singleton; fillExtras only adds keys, so values from
     * earlier calls stay in it.
     */
    private var extras = Bundle()

    /**
     * Each request gets this instance's Bundle as the AdMob adapter extras, holding whatever
     * fillExtras has put in so far.
     */
    fun buildAdRequest(): AdRequest {
        val requestBuilder = AdRequest.Builder()
        requestBuilder.addNetworkExtrasBundle(
            AdMobAdapter::class.java,
            extras
        )
        return requestBuilder.build()
    }

    /**
     * Starts from the SDK's current global configuration, so settings not touched here are kept;
     * the caller must pass the result to MobileAds for it to apply.
     */
    fun buildRequestConfiguration(): RequestConfiguration {
        val testDeviceIds = listOf("B3EEABB8EE11C2BE770B684D95219ECB")
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()

        requestConfiguration.setTagForChildDirectedTreatment(
            if (childDirected) 1 else 0
        )

        // Only the four known rating strings are passed through unchanged; any other stored value
        // falls to the last branch.
        val maxAdContentRating = AppPreferences.maxAdContentRating
        if (maxAdContentRating == ratingGeneral) {
            requestConfiguration.setMaxAdContentRating(ratingGeneral)
        } else if (maxAdContentRating == ratingParentalGuidance) {
            requestConfiguration.setMaxAdContentRating(ratingParentalGuidance)
        } else if (maxAdContentRating == ratingTeen) {
            requestConfiguration.setMaxAdContentRating(ratingTeen)
        } else if (maxAdContentRating == ratingMature) {
            requestConfiguration.setMaxAdContentRating(ratingMature)
        } else {
            requestConfiguration.setMaxAdContentRating(npaValue)
        }

        requestConfiguration.setTestDeviceIds(testDeviceIds)

        return requestConfiguration.build()
    }

    fun fillExtras() {
        // Example: a stored "T" puts max_ad_content_rating = "T", while an unrecognized value
        // writes npa = "1" and no rating key at all.
        val maxAdContentRating = AppPreferences.maxAdContentRating
        if (maxAdContentRating == ratingGeneral) {
            extras.putString(contentRatingKey, ratingGeneral)
        } else if (maxAdContentRating == ratingParentalGuidance) {
            extras.putString(contentRatingKey, ratingParentalGuidance)
        } else if (maxAdContentRating == ratingTeen) {
            extras.putString(contentRatingKey, ratingTeen)
        } else if (maxAdContentRating == ratingMature) {
            extras.putString(contentRatingKey, ratingMature)
        } else {
            extras.putString(npaKey, npaValue)
        }

        if (AppPreferences.isUnderAgeOfConsent) {
            extras.putBoolean(underAgeConsentKey, true)
        }

        // npa can be written both by the rating fallback above and by this check; putString simply
        // overwrites it with the same value.
        if (AppPreferences.nonPersonAds == npaValue) {
            extras.putString(npaKey, npaValue)
        }

        if (AppPreferences.isChildDirected) {
            childDirected = true
        }

        // Restricted data processing
        extras.putInt("rdp", 1)
    }

    companion object : SingletonHolder<AdMobRequest>(::AdMobRequest)
}
