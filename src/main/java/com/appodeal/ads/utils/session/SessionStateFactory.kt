/*
 * Creates a new MutableStateFlow seeded with sessions loaded from the manager's repository,
 * passing the current store size.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.MutableStateFlow

internal class SessionStateFactory(
    private val manager: SessionManagerImpl
) {
    operator fun invoke(): MutableStateFlow<SessionState> {
        return MutableStateFlow(manager.repository.load(manager.stateHolder.sessionStoreSize.value.toInt()))
    }
}
