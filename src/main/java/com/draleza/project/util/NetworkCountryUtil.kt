/*
 * Returns the country code the telephony service reports for the current mobile network.
 */
package com.draleza.project.util

import android.content.Context
import android.telephony.TelephonyManager

object NetworkCountryUtil {

    fun getNetworkCountryIso2(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkCountryIso
    }
}
