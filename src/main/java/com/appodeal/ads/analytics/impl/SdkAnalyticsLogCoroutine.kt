/*
 * Turns analytics events into a flat map of string keys and hands it, with the event name, to a
 * caller-supplied send function together with the set of enabled event-tracking services. The
 * entry point waits on a shared state flow of services, then merges general parameters with
 * event-specific ones built by one private mapper per event family. Each mapper is an exhaustive
 * when over its event subtypes, and a few share the waterfall result helper. Boolean outcomes are
 * written as the strings "TRUE" and "FALSE", never as Kotlin booleans.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.analytics.models.MediationEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.analytics.models.WaterfallResult
import com.appodeal.ads.modules.common.internal.service.InternalEventTracker
import com.appodeal.ads.modules.common.internal.service.Service
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Waits for the services, picks the internal event trackers that are enabled and hands
 * the event name with the general and event specific parameters over to [send].
 */
internal suspend fun logEvent(
    servicesFlow: MutableStateFlow<List<Any>>,
    generalParamsProvider: () -> GeneralParams?,
    event: Event,
    send: (services: Set<Service<*>>, eventName: String, params: Map<String, Any?>) -> Unit,
) {
    // Suspends until the flow first holds a non-empty list, so events logged before services are
    // registered wait instead of being dropped; later changes to the flow are not observed by this
    // call. The set collapses duplicate trackers, and send is still called with an empty set when
    // no tracker has tracking enabled.
    val services = servicesFlow.first { it.isNotEmpty() }
        .filterIsInstance<InternalEventTracker>()
        .filter { it.isInternalEventTrackingEnabled }
        .map { it as Service<*> }
        .toSet()
    val eventName = event.name
    // A null from the provider yields no general keys rather than failing, so the event still goes
    // out with only its own parameters.
    val generalParams = generalParamsProvider()?.toParams() ?: emptyMap()
    // Map plus lets the right-hand map win, so an event key such as "ad_type" would override a
    // general key of the same name.
    send(services, eventName, generalParams + (eventParams(event) ?: emptyMap()))
}

/**
 * Returns null for events that carry nothing beyond the general parameters; the caller treats null
 * like an empty map.
 */
private fun eventParams(event: Event): Map<String, Any?>? {
    // No else branch, so adding an Event subtype without a branch here breaks compilation instead
    // of silently sending no parameters.
    return when (event) {
        is AppEvent -> null
        is PublicApiEvent -> publicApiParams(event)
        is MediationEvent -> mediationParams(event)
        is AdUnitsEvent -> adUnitsParams(event)
        is AdImpressionEvent -> adImpressionParams(event)
        is SdkInternalEvent -> sdkInternalParams(event)
    }
}

private fun publicApiParams(event: PublicApiEvent): Map<String, Any?>? {
    return when (event) {
        // Matched by equality, so this branch only fits a single instance; initialization carries
        // no extra keys.
        PublicApiEvent.SdkApiInitialized -> null
        is PublicApiEvent.SdkApiCache -> mapOf("ad_type" to event.adType.adTypeParam)
        is PublicApiEvent.SdkApiCanShow -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "result" to event.result.code,
        )
        is PublicApiEvent.SdkApiIsLoaded -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "result" to if (event.isLoaded) "TRUE" else "FALSE",
        )
        is PublicApiEvent.SdkApiHide -> mapOf("ad_type" to event.adType.adTypeParam)
        is PublicApiEvent.SdkApiShow -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "result" to event.result.code,
        )
    }
}

/**
 * Null or any result other than Loaded and NoFill adds no keys. For example, Loaded with ecpm 1.5
 * gives result "TRUE" and ecpm 1.5, while NoFill gives only result "FALSE".
 */
private fun waterfallResultParams(result: WaterfallResult?): Map<String, Any?> {
    return when (result) {
        is WaterfallResult.Loaded -> mapOf(
            "result" to "TRUE",
            "ecpm" to result.ecpm,
        )
        WaterfallResult.NoFill -> mapOf("result" to "FALSE")
        else -> emptyMap()
    }
}

/**
 * Only the finish, cancel and round-finish events append waterfall result keys; start events
 * report identifiers alone, and round events also add the waterfall type.
 */
private fun mediationParams(event: MediationEvent): Map<String, Any?> {
    return when (event) {
        is MediationEvent.WaterfallStart -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        )
        is MediationEvent.WaterfallFinish -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
        is MediationEvent.WaterfallCancel -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
        is MediationEvent.WaterfallRoundStart -> mapOf(
            "waterfall_type" to event.waterfallType.code,
            "ad_type" to event.adType.adTypeParam,
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        )
        is MediationEvent.WaterfallRoundFinish -> mapOf(
            "waterfall_type" to event.waterfallType.code,
            "ad_type" to event.adType.adTypeParam,
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
    }
}

private fun adUnitsParams(event: AdUnitsEvent): Map<String, Any?> {
    val adUnitParams = event.adUnitParams

    // Eight keys are common to every ad unit event. The variant then adds revenue details (four
    // keys), the finish result (one key) or nothing for start and expiry. A null precision is kept
    // as a null value under "precision", not omitted.
    return mapOf(
        "waterfall_type" to adUnitParams.waterfallType.code,
        "ad_type" to adUnitParams.adType.adTypeParam,
        "impid" to adUnitParams.impressionId,
        "main_id" to adUnitParams.mainId,
        "adunit_id" to adUnitParams.adUnitId,
        "adunit_name" to adUnitParams.adUnitName,
        "ecpm" to adUnitParams.ecpm,
        "network" to adUnitParams.adNetwork,
    ) + when (event) {
        is AdUnitsEvent.AdUnitRevenue -> mapOf(
            "revenue" to event.revenue,
            "precision" to event.precision?.code,
            "currency" to event.currency,
            "demand_source" to event.demandSource,
        )
        is AdUnitsEvent.AdUnitFinish -> mapOf(
            "result" to event.result.code,
        )
        is AdUnitsEvent.AdUnitStart,
        is AdUnitsEvent.AdUnitExpired -> emptyMap()
    }
}

private fun adImpressionParams(event: AdImpressionEvent): Map<String, Any?> {
    val adImpressionParams = event.adImpressionParams

    // Eight keys describe every impression. Only a failed show adds the network and SDK error
    // fields; the click, close, reward, shown and render events send the common keys unchanged.
    return mapOf(
        "ad_type" to adImpressionParams.adType.adTypeParam,
        "impid" to adImpressionParams.impressionId,
        "main_id" to adImpressionParams.mainId,
        "placement_id" to adImpressionParams.placementId,
        "network" to adImpressionParams.adNetwork,
        "adunit_id" to adImpressionParams.adUnitId,
        "adunit_name" to adImpressionParams.adUnitName,
        "ecpm" to adImpressionParams.ecpm,
    ) + when (event) {
        is AdImpressionEvent.AdShowFailed -> mapOf(
            "network_error" to event.networkError,
            "appodeal_sdk_error" to event.appodealSdkError,
        )
        is AdImpressionEvent.AdClicked,
        is AdImpressionEvent.AdClosed,
        is AdImpressionEvent.AdRewarded,
        is AdImpressionEvent.AdShown,
        is AdImpressionEvent.AdViewRender -> emptyMap()
    }
}

private fun sdkInternalParams(event: SdkInternalEvent): Map<String, Any?> {
    // Every internal event reports its start and finish timestamps taken from the Ms fields. The
    // consent event has no "result" key, and only the get and post-bid requests add "ad_type".
    return when (event) {
        is SdkInternalEvent.SdkInternalInit -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
        )
        is SdkInternalEvent.SdkInternalConfig -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
        )
        is SdkInternalEvent.SdkInternalCmp -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
        )
        is SdkInternalEvent.SdkInternalGet -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
        )
        is SdkInternalEvent.SdkInternalPostBid -> mapOf(
            "ad_type" to event.adType.adTypeParam,
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
        )
    }
}
