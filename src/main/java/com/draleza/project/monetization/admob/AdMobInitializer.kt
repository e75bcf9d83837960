/*
 * Starts the Google Mobile Ads SDK and then applies the app's shared request configuration. The
 * caller's listener gets true once the SDK reports that initialization has finished.
 */
package com.draleza.project.monetization.admob

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

object AdMobInitializer {

    private val TAG = AdMobInitializer::class.java.simpleName

    private fun onInitComplete(
        completeListener: (Boolean) -> Unit,
        status: InitializationStatus
    ) {
        Log.d(TAG, "AdMob Initialize")
        // The status is never inspected, so the listener gets true whenever the SDK calls back.
        completeListener.invoke(true)
    }

    fun initialize(context: Context?, completeListener: (Boolean) -> Unit) {
        @Suppress("TooGenericExceptionCaught")
        try {
            // Only NameNotFoundException and ClassCastException are swallowed here. In those cases
            // the listener is never invoked, but the request configuration below is still set.
            MobileAds.initialize(
                context!!
            ) { status -> onInitComplete(completeListener, status) }
        } catch (e: PackageManager.NameNotFoundException) {
            // ignore it
        } catch (e: ClassCastException) {
            // ignore it
        }

        // admob set request configuration
        MobileAds.setRequestConfiguration(AdMobRequest.instance.buildRequestConfiguration())
    }
}
