// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (the stand-in native ads
// carry none).
package com.google.android.gms.ads

interface MediaContent {
    val videoController: VideoController?
}
