/*
 * Delivers breadcrumbs and throwables to crash-reporting services on a coroutine scope, holding
 * each call until services are registered. Each delivery coroutine suspends until the service set
 * is non-empty, then sends to each CrashReportingService in that snapshot. If no service arrives
 * within 20 seconds, the coroutine is cancelled and that item is dropped.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import com.appodeal.ads.modules.common.internal.service.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class CrashAnalyticsImpl(private val scope: CoroutineScope) : CrashAnalyticsApi {

    /**
     * Being a set, it keeps one copy of a service registered twice. A waiting call uses only the
     * first non-empty snapshot, so services added afterwards never receive it.
     */
    private val services = MutableStateFlow<Set<Service>>(emptySet())

    constructor() : this(CoroutineScope(t0_2.a()))

    fun addBreadcrumb(breadcrumb: Breadcrumb) {
        scope.launch {
            // Waits up to 20 seconds for at least one service to be registered
            withTimeout(20_000) {
                services.first { it.isNotEmpty() }
                    .filterIsInstance<CrashReportingService>()
                    .filter { it.isBreadcrumbsEnabled }
                    .forEach {
                        it.addBreadcrumb(breadcrumb.key, breadcrumb.getParams())
                    }
            }
        }
    }

    fun reportThrowable(throwable: Throwable) {
        scope.launch {
            withTimeout(20_000) {
                services
                    .first { it.isNotEmpty() }
                    .filterIsInstance<CrashReportingService>()
                    .forEach {
                        it.reportThrowable(throwable)
                    }
            }
        }
    }

    override fun addServices(vararg service: Service) = apply {
        // update applies the change atomically, so concurrent registrations are merged rather than
        // overwriting each other.
        services.update { it + service.toSet() }
    }
}
