/*
 * Bridges to the game package com.mojang.minecraftpe. It reads the installed version, hands files
 * and server addresses off through ACTION_VIEW intents, and checks whether the game is installed
 * or running. Failed launches show a generic error toast instead of throwing.
 */
package com.draleza.project.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.draleza.project.App
import com.draleza.texturesforminecraftpe.R
import app.ads.AdManager

object MinecraftUtil {
    private val TAG = MinecraftUtil::class.java.simpleName

    fun getMinecraftVersion(): String {
        var version = ""
        try {
            val packageInfo = App.getInstance().packageManager.getPackageInfo("com.mojang.minecraftpe", 0)
            // A missing package and a null versionName (the !! throws) both end in the catch, so
            // the result stays an empty string.
            version = packageInfo.versionName!!
        } catch (ignored: Exception) { }
        return version
    }

    fun importFile(context: Context, uri: Uri) {
        Log.d(TAG, "importFile: $uri")
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/octet-stream")
            // Assigning flags replaces any earlier ones, so the read grant has to be added
            // afterwards. Without that grant, the receiving app could not open a content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (exception: Exception) {
            ToastHelper.showToast(R.string.error)
            exception.printStackTrace()
        }
    }

    fun importServer(context: Context, server: String) {
        Log.d(TAG, "importServer: $server")
        val msPacUri = Uri.parse("minecraft://?addExternalServer=$server")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, msPacUri))
        } catch (exception: ActivityNotFoundException) {
            ToastHelper.showToast(R.string.error)
            exception.printStackTrace()
        }
    }

    fun isMinecraftAvailable(activity: Activity): Boolean {
        // With ads disabled, this reports true without looking for the game at all.
        if (AdManager.isAdsDisabled)
            return true
        var isAvailable = true
        try {
            activity.packageManager.getPackageInfo("com.mojang.minecraftpe", 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
            isAvailable = false
        }
        return isAvailable
    }

    fun isMinecraftInstalled(context: Context): Boolean {
        return AppUtil.isAppInstalled(context, "com.mojang.minecraftpe")
    }

    /** Whether a process of the game is running now (the import waits until it is closed). */
    fun isMinecraftRunning(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may return null, and orEmpty turns that into false.
        return activityManager.runningAppProcesses.orEmpty().any {
            it.processName == "com.mojang.minecraftpe"
        }
    }

}
