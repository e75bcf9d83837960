/*
 * Per-slot mediation settings: an Amazon slot carries its UUID, a bid timeout and an interstitial
 * type.
 */
package com.appodeal.ads.adapters.applovin_max.mediation

internal sealed interface MediationSlotConfig {
    
    data class Amazon(
        val slotUuid: String,
        val timeoutMs: Long,
        val interstitialType: String?,
    ) : MediationSlotConfig
}
