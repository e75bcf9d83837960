/*
 * Shortens counts above 1000 to thousands with a K suffix.
 */
package com.draleza.project.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatter {

    private fun roundToOneDecimal(value: Double): String {
        return BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toString()
    }

    fun formatCount(count: Int): String {
        if (count <= 1000) {
            return count.toString()
        } else {
            // 1050 gives "1K", dropping the decimal, while 1250 gives "1.3K" through HALF_UP. 1000
            // itself stays "1000".
            return if (count % 1000 < 100) {
                (count / 1000.0f).toInt().toString()
            } else {
                roundToOneDecimal((count / 1000.0f).toDouble())
            } + "K"
        }
    }
}
