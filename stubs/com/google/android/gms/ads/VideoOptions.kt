// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoOptions.
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean) {
    /**
     * Only start-muted can be set; the SDK builder has more video options.
     */
    class Builder {
        private var startMuted = true
        fun setStartMuted(muted: Boolean) = apply { startMuted = muted }
        fun build() = VideoOptions(startMuted)
    }
}
