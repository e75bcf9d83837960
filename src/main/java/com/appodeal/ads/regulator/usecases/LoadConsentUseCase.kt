/*
 * Turns ConsentManager's callback-based consent info update into a suspending call returning
 * Result<Unit>. The request carries the app key, test flag, user and segment ids as given, nulls
 * included, plus a lambda for obtaining an activity; onUpdated or onFailed then resumes the
 * coroutine, with the error kept inside the Result.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadConsentUseCase(
    @Suppress("UNUSED_PARAMETER") consentManager: ConsentManager,
    private val contextProvider: ContextProvider
) {

    suspend operator fun invoke(
        appKey: String?,
        isTest: Boolean,
        userId: String?,
        segmentId: String?
    ): Result<Unit> = suspendCancellableCoroutine { continuation ->
        ConsentManager.requestConsentInfoUpdate(
            ConsentUpdateRequestParametersAsync(
                appKey,
                isTest,
                userId,
                segmentId,
                {
                    // Passed as a lambda, so waiting for a resumed activity happens only when the
                    // consent manager invokes it, not when the request is built.
                    contextProvider.awaitResumedActivity()
                }
            ),
            object : ConsentInfoUpdateCallback {
                // No cancellation handler is registered, so cancelling the caller leaves the
                // update request running.
                override fun onUpdated() {
                    continuation.resume(Unit.asSuccess())
                }

                override fun onFailed(error: ConsentManagerError) {
                    continuation.resume(error.asFailure())
                }
            }
        )
    }
}
