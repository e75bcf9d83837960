/*
 * Defines breadcrumb records for crash reporting, each with a category key and a map of string
 * parameters. Each record builds its map from constructor values and adds an optional entry only
 * when its value is non-null, so the maps never hold null values.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.AdNetworkInfo
import com.appodeal.ads.modules.common.internal.adtype.AdType

interface Breadcrumb {
    val key: String
    fun getParams(): Map<String, String>

    class NetworkApiBreadcrumb(
        private val adType: AdType?,
        private val request: String
    ) : Breadcrumb {
        private val category = "Network API"
        override val key: String get() = category

        override fun getParams(): Map<String, String> {
            return buildMap {
                put("Request", request)
                // With a null adType the map holds only the Request entry.
                adType?.let { put("Ad type", adType.displayName) }
            }
        }
    }

    class NavigationBreadcrumb(
        private val state: String,
        private val screen: String
    ) : Breadcrumb {
        private val category = "Navigation"
        override val key: String get() = category
        override fun getParams(): Map<String, String> {
            return mapOf(
                "State" to state,
                "Screen" to screen,
            )
        }
    }

    class MediationBreadcrumb(
        private val event: String,
        private val adType: AdType,
        private val networkInfo: AdNetworkInfo? = null
    ) : Breadcrumb {
        private val category = "Mediation Core"
        override val key: String get() = category

        override fun getParams(): Map<String, String> {
            return buildMap {
                put("Event", event)
                put("Ad type", adType.displayName)
                // The network name is added only when networkInfo, its adNetwork and that
                // network's name are all non-null.
                networkInfo?.adNetwork?.name?.let { put("Ad network", it) }
            }
        }
    }

    /**
     * Unlike the other records, the key comes from the caller instead of a fixed category.
     */
    class EventBreadcrumb(
        override val key: String,
        private val event: String,
        private val message: String?,
    ) : Breadcrumb {
        override fun getParams(): Map<String, String> {
            return buildMap {
                put("Event", event)
                // A null message leaves a map with only the Event entry.
                message?.let { put("Message", it) }
            }
        }
    }
}
