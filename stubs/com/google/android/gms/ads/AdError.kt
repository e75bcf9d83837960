// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError and LoadAdError: an error
// code and message (the stand-in ads never fail, so nothing creates one).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)
