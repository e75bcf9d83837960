/*
 * Reads the locale of the app's current configuration and judges text direction from a locale's
 * display name.
 */
package com.draleza.project.util

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.draleza.project.App
import java.lang.StringIndexOutOfBoundsException
import java.util.Locale

object LocaleUtil {

    fun getCurrentLocale(): Locale {
        return if (SDK_INT >= Build.VERSION_CODES.N) {
            App.getInstance().resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            App.getInstance().resources.configuration.locale
        }
    }

    fun isRtlLocale(locale: Locale): Boolean {
        try {
            // The display name is rendered in the default locale. For example, Arabic shown under
            // an English default starts with "A" and counts as left-to-right.
            val directionality: Byte = Character.getDirectionality(locale.displayName[0])
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        } catch (ignored: StringIndexOutOfBoundsException) {
            // An empty display name is treated as left-to-right
        }
        return false
    }
}
