/*
 * Declares access to stored IAB consent data: a grouped JSON view, individual consent strings, and
 * a one-time initialize step taking a Context.
 */
package com.appodeal.ads.regulator.shared

import android.content.Context
import org.json.JSONObject

interface IABSharedPreference {
    fun getJson(): JSONObject?
    fun getUsPrivacyString(): String?
    fun getConsentString(): String?
    fun getApdPrivacyConsent(): String?
    fun getTcfTcString(): String?
    fun initialize(context: Context)
}
