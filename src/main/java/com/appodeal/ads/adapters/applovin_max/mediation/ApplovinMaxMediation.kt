/*
 * Requests Amazon bids for configured slots and attaches the results to AppLovin MAX ads as local
 * extra parameters. Each setMediationConfig overload passes its slots and an ad format to
 * getLocalExtraParameter, then sets every returned key/value pair on the ad object.
 * getLocalExtraParameter first checks whether the Amazon SDK can be loaded, picks a DTBAdSize from
 * the format and runs the matching bid. Bids for the slots run one after another, so the caller
 * suspends until each bid finishes or times out.
 */
package com.appodeal.ads.adapters.applovin_max.mediation

import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonBidRequest
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonInterstitialBidder
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonRewardedBidder
import com.appodeal.ads.ext.logInternal
import kotlinx.coroutines.withTimeout

/**
 * The lazy delegate runs the reflection probe at most once and reuses the cached result on later
 * calls.
 */
private val amazonAvailable by lazy {
    isAmazonAvailable()
}

private fun isAmazonAvailable(): Boolean =
    try {
        // Loading this class is the only presence test; a LinkageError also counts as absent,
        // because the class may be found yet fail to link.
        Class.forName("com.amazon.device.ads.DTBAdView")
        true
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: LinkageError) {
        false
    }

/**
 * Applies the Amazon local extra parameters for [adFormat] to [adView]. Slots that yield no
 * parameter (Amazon SDK absent or no bid) are skipped.
 */
internal suspend fun setMediationConfig(
    adView: MaxAdView,
    mediationParams: List<MediationSlotConfig>,
    adFormat: MaxAdFormat,
) {
    getLocalExtraParameter(mediationParams, adFormat).forEach { (key, value) ->
        adView.setLocalExtraParameter(key, value)
    }
}

/**
 * The format is fixed to INTERSTITIAL, so the interstitialType of each slot chooses the size.
 */
internal suspend fun setMediationConfig(
    interstitialAd: MaxInterstitialAd,
    mediationParams: List<MediationSlotConfig>,
) {
    getLocalExtraParameter(mediationParams, MaxAdFormat.INTERSTITIAL).forEach { (key, value) ->
        interstitialAd.setLocalExtraParameter(key, value)
    }
}

/**
 * The format is fixed to REWARDED, which always bids with a 320x480 video size.
 */
internal suspend fun setMediationConfig(
    rewardedAd: MaxRewardedAd,
    mediationParams: List<MediationSlotConfig>,
) {
    getLocalExtraParameter(mediationParams, MaxAdFormat.REWARDED).forEach { (key, value) ->
        rewardedAd.setLocalExtraParameter(key, value)
    }
}

/**
 * Pairs keep the order of mediationParams, and null results are dropped, so the list is empty when
 * the SDK is missing or no bid returns a value. Formats other than the five handled below also
 * yield nothing.
 */
internal suspend fun getLocalExtraParameter(
    mediationParams: List<MediationSlotConfig>,
    adFormat: MaxAdFormat,
): List<Pair<String, Any?>> = buildList {
    mediationParams.forEach { param ->
        when (param) {
            is MediationSlotConfig.Amazon -> {
                val amazonParam: Pair<String, Any?>? = when {
                    !amazonAvailable -> {
                        logInternal("AmazonAdLoader", "Amazon SDK is not available")
                        
                        null
                    }
                    
                    else -> {
                        val uuid = param.slotUuid
                        val timeoutMs = param.timeoutMs
                        when (adFormat) {
                            MaxAdFormat.INTERSTITIAL -> {
                                // "video" gives a 320x480 video size; null or any other value
                                // falls back to the static interstitial size.
                                val adSize = when (param.interstitialType) {
                                    "static" -> DTBAdSize.DTBInterstitialAdSize(uuid)
                                    "video" -> DTBAdSize.DTBVideo(320, 480, uuid)
                                    else -> DTBAdSize.DTBInterstitialAdSize(uuid)
                                }
                                
                                // Interstitial and rewarded requests pass the timeout to a shared
                                // bidder, while the banner sizes below wrap a new request in
                                // withTimeout.
                                AmazonInterstitialBidder.bidder.bid(adSize, timeoutMs)
                            }
                            
                            MaxAdFormat.REWARDED -> {
                                AmazonRewardedBidder.bidder.bid(DTBAdSize.DTBVideo(320, 480, uuid), timeoutMs)
                            }
                            
                            MaxAdFormat.BANNER -> {
                                val adSize = DTBAdSize(320, 50, uuid)
                                // If the bid exceeds timeoutMs, withTimeout throws
                                // TimeoutCancellationException, which is not caught here and ends
                                // the whole call.
                                withTimeout(timeoutMs) { AmazonBidRequest(adSize).bid() }
                            }
                            
                            MaxAdFormat.LEADER -> {
                                val adSize = DTBAdSize(728, 90, uuid)
                                withTimeout(timeoutMs) { AmazonBidRequest(adSize).bid() }
                            }
                            
                            MaxAdFormat.MREC -> {
                                val adSize = DTBAdSize(300, 250, uuid)
                                withTimeout(timeoutMs) { AmazonBidRequest(adSize).bid() }
                            }
                            
                            else -> null
                        }
                    }
                }
                if (amazonParam != null) {
                    add(amazonParam)
                }
            }
        }
    }
}
