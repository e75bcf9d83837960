package app.ads

import android.os.Bundle

/**
 * What app.ads2.AdRequestFactory puts on every request: the request agent and the AdMob extras.
 */
interface AdConfig {
    /**
     * Implementations supply both; AdRequestFactory adds them to every request it builds.
     */
    val requestAgent: String
    val networkExtras: Bundle
}
