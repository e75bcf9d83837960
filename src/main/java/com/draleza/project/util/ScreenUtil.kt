/*
 * Measures the screen in dp and adds extra columns to a grid's span count, based on that width or
 * on tablet flags read from resources.
 */
package com.draleza.project.util

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import com.draleza.texturesforminecraftpe.R

object ScreenUtil {
    /**
     * Below 600 dp the count is kept, 600 to 800 dp adds one and wider screens add two. 800 itself
     * falls in the first range. For example, 3 at 700 dp gives 4 and at 900 dp gives 5. A count of
     * 0 becomes 1 whatever the width.
     */
    fun adjustSpanCount(spanCount: Int, context: Context): Int {
        var adjustedSpanCount = spanCount
        val width = getScreenWidthDp(context)
        if (adjustedSpanCount == 0) {
            adjustedSpanCount = 1
        } else if (width in 600..800) {
            adjustedSpanCount += 1
        } else if (width in 800..1100 || width > 1100) {
            adjustedSpanCount += 2
        }
        return adjustedSpanCount
    }

    fun getScreenWidthDp(context: Context): Int {
        val display: Display = if (SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the context must be tied to a display, such as an Activity. Otherwise
            // context.display throws.
            context.display!!
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = context.resources.displayMetrics.density
        // Pixels are divided by density and truncated: 1080 px at density 2.625 gives 411 dp.
        val width = metrics.widthPixels / density
        Log.d("Test", width.toString())
        return width.toInt()
    }

    fun getScreenHeightDp(context: Context): Int {
        val display: Display = if (SDK_INT >= Build.VERSION_CODES.R) {
            context.display!!
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = context.resources.displayMetrics.density
        return (metrics.heightPixels / density).toInt()
    }

    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

    fun isTablet10Inch(context: Context): Boolean =
        context.resources.getBoolean(R.bool.is_10_inch_tablet)

    fun isTablet7Inch(context: Context): Boolean =
        context.resources.getBoolean(R.bool.is_7_inch_tablet)

    fun isPortrait(context: Context): Boolean {
        // A square screen makes both isPortrait and isLandscape false.
        return getScreenWidthDp(context) < getScreenHeightDp(context)
    }

    fun isLandscape(context: Context): Boolean {
        return getScreenWidthDp(context) > getScreenHeightDp(context)
    }

    fun adjustForScreen(initialValue: Int, context: Context): Int {
        var result = initialValue
        // The 10-inch flag is tested first. 10-inch tablets add 1 in portrait and 2 in landscape.
        // Phones and 7-inch tablets add 0 and 1, and a square screen adds nothing.
        if (isTablet10Inch(context)) {
            if (isPortrait(context)) {
                result += 1
            } else if (isLandscape(context)) {
                result += 2
            }
        } else if (isTablet7Inch(context)) {
            if (isPortrait(context)) {
                result += 0
            } else if (isLandscape(context)) {
                result += 1
            }
        } else {
            if (isPortrait(context)) {
                result += 0
            } else if (isLandscape(context)) {
                result += 1
            }
        }
        return result
    }
}
