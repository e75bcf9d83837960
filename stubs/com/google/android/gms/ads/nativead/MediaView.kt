// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView: an empty frame
// that keeps the media content and scale type it is given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Only kept; the SDK's MediaView also displays the content.
     */
    var mediaContent: MediaContent? = null
    var imageScaleType: ImageView.ScaleType? = null
}
