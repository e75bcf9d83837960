/*
 * Bridges inline MraidView events to a UnifiedViewAdCallback, casting the shared callback to that
 * type. Here only show failures, expiry and load failures are reported, each after printing the
 * error's d() and c() values. Shown, close, expand and video-play events are left empty. Every
 * handler shown is final, so subclasses cannot change them. Browser opens go to networkClient
 * using the context of the view that raised the event.
 */
package com.appodeal.ads.adapters.iab.mraid.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.explorestack.iab.mraid.MraidView
import com.explorestack.iab.mraid.h_2

abstract class MraidViewAdapter(
    callback: UnifiedViewAdCallback,
    adData: MraidAdData
) : BaseMraidAdapter(callback, adData), h_2 {

    final override fun onShown(view: MraidView) { }

    final override fun onShowFailed(view: MraidView, error: m3.a_2) {
        (callback as UnifiedViewAdCallback).printError(error.d(), error.c())
        (callback as UnifiedViewAdCallback).onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(error.d(), error.c())
        )
    }

    final override fun onClose(view: MraidView) { }

    final override fun onExpand(view: MraidView?) { }

    final override fun onPlayVideo(view: MraidView?, url: String?) { }

    final override fun onExpired(view: MraidView, error: m3.a_2) {
        (callback as UnifiedViewAdCallback).printError(error.d(), error.c())
        (callback as UnifiedViewAdCallback).onAdExpired()
    }

    final override fun onLoadFailed(view: MraidView, error: m3.a_2) {
        (callback as UnifiedViewAdCallback).printError(error.d(), error.c())
        // Maps the error code to a loading error
        (callback as UnifiedViewAdCallback).onAdLoadFailed(
            when (error.c()) {
                // This is the same mapping as for fullscreen ads: 0 and 6 give InternalError, and
                // 4 or any unlisted value falls to NoFill.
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
     * The context comes from the reporting MraidView, and the listener is wrapped with this
     * adapter in an OpenBrowserListener.
     */
    final override fun onOpenBrowser(view: MraidView, url: String, listener: o3.b_2) {
        networkClient.openBrowser(
            view.context,
            url,
            adData.clickUrl,
            adData.userAgent,
            OpenBrowserListener(this, listener)
        )
    }
}
