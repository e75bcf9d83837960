/*
 * Declares service registration that returns an API instance, so registrations can be chained.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.modules.common.internal.service.Service

interface CrashAnalyticsApi {
    fun addServices(vararg service: Service): CrashAnalyticsApi
}
