package com.appodeal.ads.utils.session

import kotlinx.coroutines.launch

internal class UpdateIntervalCollector(
    private val manager: SessionManagerImpl
) {
    // Restarts the periodic update job whenever the update interval changes
    operator fun invoke(interval: Long) {
        // Cancelling first keeps a single update loop running.
        manager.updateJob?.cancel()
        manager.updateJob = manager.scope.launch { manager.runSessionUpdates() }
    }
}
