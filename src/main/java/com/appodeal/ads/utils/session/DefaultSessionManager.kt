/*
 * Exposes session tracking as a process-wide singleton that forwards every call to one
 * SessionManagerImpl. The impl is built once with a named coroutine scope on the Default
 * dispatcher, DefaultContextProvider as its activity provider, and a SessionRepository that
 * persists through DefaultStorage. Session lifecycle, uptime, store size, update interval and
 * config calls go to the impl's stateHolder. Initialization, the session flow, lifecycle callbacks
 * and the current state go to the impl itself.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.context.DefaultContextProvider
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.DefaultStorage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

internal object DefaultSessionManager : SessionManager {
    /**
     * Created once, when the object is first accessed, so every caller shares the same scope,
     * repository and state.
     */
    val manager = SessionManagerImpl(
        scope = CoroutineScope(Dispatchers.Default + CoroutineName("ApdSessionManager")),
        activityProvider = DefaultContextProvider,
        repository = SessionRepository(SessionStorageAdapter(DefaultStorage))
    )

    override suspend fun initialize() = manager.initialize()

    /**
     * The flow is returned with a star projection, so callers can read it but cannot put typed
     * values into it.
     */
    override fun getSessionFlow(): MutableStateFlow<*> = manager.sessionFlow

    override fun getSessionStoreSize(): StateFlow<Int> = manager.stateHolder.sessionStoreSize

    override fun startSession() = manager.stateHolder.startSession()

    override fun getSessionUptime(): Long = manager.stateHolder.getSessionUptime()

    override fun getUpdateInterval(): StateFlow<Long> = manager.stateHolder.updateInterval

    override fun endSession() = manager.stateHolder.endSession()

    override fun setLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) =
        manager.setLifecycleCallback(lifecycleCallback)

    override fun updateSession() = manager.stateHolder.updateSession()

    override fun applyConfig(jsonObject: JSONObject) = manager.stateHolder.applyConfig(jsonObject)

    override fun getCurrentState(): SessionState = manager.getCurrentState()
}
