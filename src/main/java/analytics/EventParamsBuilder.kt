package analytics

import android.os.Bundle

/**
 * Collects an analytics event's parameters as text and hands them over as the Bundle that
 * FirebaseAnalytics.logEvent takes.
 */
class EventParamsBuilder {

    private val bundle = Bundle()

    fun put(key: String, value: String): EventParamsBuilder {
        bundle.putString(key, value)
        return this
    }

    /**
     * Returns a copy, so later put calls leave an already built Bundle unchanged.
     */
    fun build(): Bundle = Bundle(bundle)
}
