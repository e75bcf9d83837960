package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.update

internal class StoreSizeCollector(
    private val manager: SessionManagerImpl
) {
    /**
     * The size is stored before the update so the trim lambda reads the new value; takeLast keeps
     * the newest sessions and returns an empty list for zero.
     */
    suspend operator fun invoke(size: Int) {
        storeSize = size
        // Trims stored sessions to the new store size and persists the result
        manager.stateFlow.update { state ->
            val trimmed = state.sessions.takeLast(storeSize)
            manager.repository.save(trimmed)
            state.copy(sessions = trimmed)
        }
    }

    private var storeSize: Int = 0
}
