/*
 * Bridges fullscreen MRAID ad events to a UnifiedFullscreenAdCallback, casting the shared callback
 * to that type in each handler. Load, show, close and expiry results are forwarded, and on failure
 * paths the error's d() and c() values are printed first. Load failures are turned into
 * LoadingError values. Browser opens are handed to networkClient with the stored appContext and
 * the ad data's click URL and user agent. Subclasses may override onClose only, since every other
 * handler here is final.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.Context
import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.explorestack.iab.mraid.a_2
import com.explorestack.iab.mraid.b_2

abstract class MraidFullscreenAdapter(
    val appContext: Context,
    callback: UnifiedFullscreenAdCallback,
    adData: MraidAdData
) : BaseMraidAdapter(callback, adData), b_2 {

    final override fun onLoaded(view: a_2) {
        (callback as UnifiedFullscreenAdCallback).onAdLoaded()
    }

    final override fun onShown(view: a_2) {
        (callback as UnifiedFullscreenAdCallback).onAdShown()
    }

    override fun onClose(view: a_2) {
        (callback as UnifiedFullscreenAdCallback).onAdClosed()
    }

    /**
     * The same two values are passed on to the callback inside an ErrorOnCallback.
     */
    final override fun onShowFailed(view: a_2, error: m3.a_2) {
        (callback as UnifiedFullscreenAdCallback).printError(error.d(), error.c())
        (callback as UnifiedFullscreenAdCallback).onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(error.d(), error.c())
        )
    }

    /**
     * Video play requests are ignored and nothing is reported.
     */
    final override fun onPlayVideo(view: a_2, url: String?) { }

    final override fun onExpired(view: a_2, error: m3.a_2) {
        (callback as UnifiedFullscreenAdCallback).printError(error.d(), error.c())
        (callback as UnifiedFullscreenAdCallback).onAdExpired()
    }

    final override fun onLoadFailed(view: a_2, error: m3.a_2) {
        (callback as UnifiedFullscreenAdCallback).printError(error.d(), error.c())
        // Maps the error code to a loading error
        (callback as UnifiedFullscreenAdCallback).onAdLoadFailed(
            when (error.c()) {
                // Both 0 and 6 map to InternalError, and 4 or any value not listed, such as 7 or
                // -1, falls through to NoFill.
                0 -> LoadingError.InternalError
                1 -> LoadingError.ConnectionError
                2 -> LoadingError.IncorrectAdunit
                3 -> LoadingError.IncorrectCreative
                5 -> LoadingError.TimeoutError
                6 -> LoadingError.InternalError
                else -> LoadingError.NoFill
            }
        )
    }

    /**
     * The caller's listener is wrapped together with this adapter in an OpenBrowserListener before
     * it is passed on.
     */
    final override fun onOpenBrowser(view: a_2, url: String, listener: o3.b_2) {
        networkClient.openBrowser(
            appContext,
            url,
            adData.clickUrl,
            adData.userAgent,
            OpenBrowserListener(this, listener)
        )
    }
}
