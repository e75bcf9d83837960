/*
 * Maps each consent framework name to the preference-key text that marks its stored values.
 */
package com.appodeal.ads.regulator.shared

object ConsentPrefixes {
    val prefixPairs by lazy {
        arrayOf(
            "IAB_TCF_V1.1" to "IABConsent_",
            "IAB_TCF_V2.2" to "IABTCF_",
            "IAB_US_PRIVACY" to "IABUSPrivacy_String",
        )
    }
}
