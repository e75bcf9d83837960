// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize: a banner size in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        /** An anchored banner as wide as asked, 50 dp high. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: android.content.Context, width: Int) =
            AdSize(width, 50)
    }
}
