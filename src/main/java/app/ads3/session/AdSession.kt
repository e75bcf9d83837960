package app.ads3.session

import app.ads3.config.AdConfig

/**
 * One ad session: it can be paused, have its volume set and be destroyed.
 */
class AdSession(val config: AdConfig, val listener: AdSessionEvents.Listener) {
    var isPaused = false
        private set
    var isDestroyed = false
        private set
    var volume = 1f
        private set

    /**
     * Nothing resets isPaused or isDestroyed once set.
     */
    fun pause() {
        isPaused = true
    }

    fun destroy() {
        isDestroyed = true
    }

    /**
     * Stored as given; no range is enforced.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
    }
}
