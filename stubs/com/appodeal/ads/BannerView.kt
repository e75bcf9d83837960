// Stand-in for the Appodeal SDK's com.appodeal.ads.BannerView: an empty frame that layouts hold
// and Appodeal.show makes visible.
package com.appodeal.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
