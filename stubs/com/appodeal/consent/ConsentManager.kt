// Stand-in for the Appodeal consent SDK (com.appodeal.consent): the consent form loads at once.
package com.appodeal.consent

import android.content.Context

class ConsentForm

class ConsentManagerError(message: String) : Exception(message)

fun interface OnConsentFormLoadSuccessListener {
    fun onConsentFormLoadSuccess(form: ConsentForm)
}

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError)
}

object ConsentManager {
    @JvmStatic
    fun load(
        context: Context,
        successListener: OnConsentFormLoadSuccessListener,
        failureListener: OnConsentFormLoadFailureListener,
    ) {
        // Succeeds synchronously here; the SDK loads the form asynchronously and may report
        // failure.
        successListener.onConsentFormLoadSuccess(ConsentForm())
    }
}
