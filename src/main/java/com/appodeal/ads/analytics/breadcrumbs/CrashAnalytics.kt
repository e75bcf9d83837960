/*
 * Exposes one process-wide object that forwards breadcrumbs and service registration to a single
 * shared CrashAnalyticsImpl built with its default scope.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.modules.common.internal.service.Service

public object CrashAnalytics : CrashAnalyticsApi {

    private val impl = CrashAnalyticsImpl()

    public fun addBreadcrumb(breadcrumb: Breadcrumb) {
        impl.addBreadcrumb(breadcrumb)
    }

    /**
     * Returns the impl rather than this object, so chained calls go straight to the impl.
     */
    override fun addServices(vararg service: Service) = impl.addServices(*service)
}
