// Stand-in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration: holds the
// child-directed tag, the maximum content rating and the test device ids.
package com.google.android.gms.ads

class RequestConfiguration private constructor(
    val tagForChildDirectedTreatment: Int,
    val maxAdContentRating: String?,
    val testDeviceIds: List<String>,
) {
    fun toBuilder(): Builder = Builder()
        .setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
        .setMaxAdContentRating(maxAdContentRating)
        .setTestDeviceIds(testDeviceIds)

    class Builder {
        private var tagForChildDirectedTreatment = -1
        private var maxAdContentRating: String? = null
        private var testDeviceIds: List<String> = emptyList()

        // Stores any value here; the library takes only -1, 0 and 1 and logs and ignores others.
        fun setTagForChildDirectedTreatment(tag: Int) = apply { tagForChildDirectedTreatment = tag }
        fun setMaxAdContentRating(rating: String?) = apply { maxAdContentRating = rating }
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids.toList() }
        fun build() = RequestConfiguration(tagForChildDirectedTreatment, maxAdContentRating, testDeviceIds)
    }
}
