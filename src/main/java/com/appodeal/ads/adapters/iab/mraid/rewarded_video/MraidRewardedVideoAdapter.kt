/*
 * Loads a rewarded MRAID ad. load narrows the generic params and callback to their rewarded types
 * and wraps them, with this adapter, in a MraidRewardedLoadListener. It then builds a
 * MraidLoadTask from the ad data's base URL and a MraidAdRenderer and hands it to NetworkUtils.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData
import com.appodeal.ads.adapters.iab.mraid.unified.MraidUnifiedAdapter
import com.appodeal.ads.adapters.iab.unified.MraidAdRenderer
import com.appodeal.ads.adapters.iab.unified.MraidLoadTask
import com.appodeal.ads.adapters.iab.utils.NetworkUtils
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams

class MraidRewardedVideoAdapter : MraidUnifiedAdapter() {

    override fun load(
        context: Context,
        unifiedAdParams: UnifiedAdParams,
        mraidAdData: MraidAdData,
        callback: UnifiedAdCallback,
        winPriceData: String?
    ) {
        // Both casts throw ClassCastException if load gets params or a callback that is not of the
        // rewarded type, so this adapter only works for rewarded placements.
        val unifiedRewardedParams = unifiedAdParams as UnifiedRewardedParams
        val unifiedRewardedCallback = callback as UnifiedRewardedCallback
        val loadListener = MraidRewardedLoadListener(this, unifiedRewardedParams, unifiedRewardedCallback)

        // winPriceData may be null and is passed through as it is. The load outcome reaches the
        // caller only through loadListener, not through the return of load.
        val loadTask = MraidLoadTask(
            context,
            winPriceData,
            mraidAdData.baseUrl,
            MraidLoadTask.DEFAULT_OPTION,
            MraidAdRenderer(mraidAdData),
            loadListener
        )
        // Runs the load task on the network coroutine scope
        NetworkUtils.execute(loadTask)
    }
}
