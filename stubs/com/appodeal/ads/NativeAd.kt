// Stand-in for the Appodeal SDK's com.appodeal.ads.NativeAd: the stand-in ads carry no assets.
package com.appodeal.ads

interface NativeAd {
    val title: String?
    val description: String?
    val rating: Float
    val callToAction: String?
}
