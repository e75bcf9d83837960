/*
 * Reads connectivity from the active network of ConnectivityManager and offers a snackbar for when
 * there is none. Every alias below forwards to one of two functions, so a change to
 * isNetworkAvailable or showNetworkUnavailable changes every name at once.
 */
package com.draleza.project.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.draleza.texturesforminecraftpe.R

/**
 * Whether the device has a connected network, and the snackbar that says it has none, with an
 * action that opens the system's network settings. The screens call both under several names.
 */
object NetworkUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service, no active network, or a network that is still connecting all give
        // false; only a connected active network gives true.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun isConnected(context: Context) = isNetworkAvailable(context)
    fun isInternetAvailable(context: Context) = isNetworkAvailable(context)
    fun isOnline(context: Context) = isNetworkAvailable(context)

    fun showNetworkUnavailable(view: View, activity: Activity) {
        SnackbarUtil.showSnackbar(view, R.string.no_internet_connection, Snackbar.LENGTH_LONG,
            false, R.string.fix) {
            // Started from the given activity, so the settings screen opens in the current task
            // without FLAG_ACTIVITY_NEW_TASK.
            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    /**
     * Each of these names shows the same snackbar on the same view and adds nothing of its own.
     */
    fun showNoInternet(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
    fun showFixSnackBar(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
    fun showNoNetwork(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
    fun showNoConnection(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
    fun showNoConnectionMessage(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
    fun showNoInternetMessage(view: View, activity: Activity) = showNetworkUnavailable(view, activity)
}
