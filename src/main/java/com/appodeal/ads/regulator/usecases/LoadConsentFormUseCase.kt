/*
 * Wraps ConsentManager.load's two listener callbacks in a suspending call: the coroutine suspends
 * until one listener fires, then resumes normally with either the loaded form or the error wrapped
 * as a Result, so failures never throw. Cancelling the caller does not stop the load.
 */
package com.appodeal.ads.regulator.usecases

import android.content.Context
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadConsentFormUseCase(
    @Suppress("UNUSED_PARAMETER") consentManager: ConsentManager,
) {

    suspend operator fun invoke(context: Context): Result<ConsentForm> = suspendCancellableCoroutine { continuation ->
        ConsentManager.load(context, OnConsentFormLoadSuccessListener { form ->
            continuation.resume(form.asSuccess())
        }, OnConsentFormLoadFailureListener { error ->
            continuation.resume(error.asFailure())
        })
    }
}
