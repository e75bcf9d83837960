/*
 * Small lookups for the process, the locale, installed packages and purchases, each independent of
 * the others. Only isItemBought reaches the database; it reads every bought row on each call and
 * gives false when there is no database.
 */
package com.draleza.project.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.os.ConfigurationCompat
import com.draleza.project.db.DataBase
import java.util.Locale

object AppUtil {
    /** Ends the app's process once its task is gone. */
    fun shutdown() {
        // Kills the current process at once, so nothing after this call runs.
        Process.killProcess(Process.myPid())
    }

    fun getAppLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception becomes false.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (ignored: PackageManager.NameNotFoundException) {
        false
    }

    /** Whether a bought row holds this item's file path. */
    fun isItemBought(context: Context, filePath: String): Boolean =
        DataBase.getOrCreateDatabase()?.getBoughtItemDao()?.getAll().orEmpty().any { it.file_link == filePath }
}
