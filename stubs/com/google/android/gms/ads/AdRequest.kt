// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: a value holding the
// network extras, ad string and request agent the builder was given.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(
    val networkExtras: Map<Class<*>, Bundle>,
    val adString: String?,
    val requestAgent: String?,
) {
    class Builder {
        private val extras = LinkedHashMap<Class<*>, Bundle>()
        private var adString: String? = null
        private var requestAgent: String? = null

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle) =
            apply { extras[adapterClass] = Bundle(networkExtras) }

        fun setAdString(value: String) = apply { adString = value }
        fun setRequestAgent(value: String) = apply { requestAgent = value }
        fun build() = AdRequest(LinkedHashMap(extras), adString, requestAgent)
    }
}
