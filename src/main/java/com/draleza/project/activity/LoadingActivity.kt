/*
 * Runs the splash screen that starts app services and waits for storage and ad setup to settle
 * before opening the main screen. When a network is present, onCreate starts Firebase, remote
 * config, billing and storage, and a loading dialog's callback then starts the ad SDKs. Each async
 * step writes a ManagerStatus field, and timer coroutines force those fields to FAILED after a
 * fixed delay so the wait ends. A main-looper Handler polls the statuses every 100 ms and opens
 * MainActivity once they have settled. onStop removes the poller and onResume posts it again until
 * navigated is set.
 */
package com.draleza.project.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.binding.SplashActivityBinding
import com.google.firebase.FirebaseApp
import com.draleza.project.dialogs.LoadingDialog
import com.draleza.project.dialogs.NoNetworkDialog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.backblaze.CloudStorageManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.monetization.admob.AdMobInitializer
import com.draleza.project.util.AppInitializer
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.AppState
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.NetworkUtil
import ads.AdManager
import ads.ActivityTracker
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import session.ActivityRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingActivity : AppCompatActivity() {

    private lateinit var binding: SplashActivityBinding
    lateinit var mainHandler: Handler
    /**
     * Set once the checked statuses have settled. It stops the poller from rescheduling itself and
     * keeps onResume from posting it again.
     */
    private var navigated = false

    val tag = LoadingActivity::class.java.simpleName

    /**
     * Written by the loading callbacks and by timer coroutines on Dispatchers.IO, and read by the
     * poller on the main looper.
     */
    private var storageStatus: ManagerStatus = ManagerStatus.NONE
    private var appOpenStatus: ManagerStatus = ManagerStatus.NONE
    private var adMobStatus: ManagerStatus = ManagerStatus.NONE
    private var appodealStatus: ManagerStatus = ManagerStatus.NONE

    /**
     * Delays are in milliseconds: storage gets 7 s and the ad statuses get 10 s before they are
     * forced to FAILED.
     */
    private var storageTimeout = 7000L
    private var adMobTimeout = 10000L

    /**
     * Runs only the timer coroutines, so Thread.sleep blocks an IO thread and not the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * NONE and LOAD mean still pending. LOADED and FAILED both count as settled in checkAllLoaded,
     * so a failure still lets navigation go ahead.
     */
    enum class ManagerStatus {
        NONE, LOAD, LOADED, FAILED
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
        AppInitializer.initialize()
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(statusPoller)
        AppState.initialize()
        // Without a network, no status is started. Debug builds show the no-network dialog, and
        // other builds open the main screen directly without waiting on the poller.
        if (NetworkUtil.isNetworkAvailable(this)) {
            initFirebase()
            FireBaseRemoteConfig.initialize()
            AppPreferences.updateNoAdsFromConfig()
            initBilling()
            initStorage()
            initLoadingDialog()
            if (AppState.isDebugBuild()){
                AnalyticsManager.logEvent(this, "open_loading_activity")
                AnalyticsManager.logEventWithParam(this,
                    "minecraft_version",
                    "minecraft_version",
                    MinecraftUtil.getMinecraftVersion())
            }
        } else {
            if (AppState.isDebugBuild()) {
                // Avoids showing a dialog on an activity that is already closing.
                if (!isFinishing) {
                    NoNetworkDialog.showAuthError(this)
                }
            } else {
                openMainActivity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onStop removes the poller; it starts again here until the main screen has been opened.
        if (!navigated) {
            // Removing first keeps repeated resumes from queuing a second copy of the poller,
            // which would double the check rate.
            mainHandler.removeCallbacks(statusPoller)
            mainHandler.post(statusPoller)
        }
        // Any IllegalArgumentException from the network check or from showing the notice is
        // swallowed, so onResume still completes.
        try {
            Log.d(tag, "onResume")
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Log.d(tag, "onResume: isNetworkUnavailable")
                NetworkUtil.showNetworkUnavailable(binding.root, this)
            }
        } catch (_: IllegalArgumentException) { }
    }

    override fun onPause() {
        super.onPause()
        Log.d(tag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop")
        // Stopping the poller here means navigation does not happen while the activity is stopped;
        // onResume posts it again.
        mainHandler.removeCallbacks(statusPoller)
        AnalyticsManager.logEventWithParam(
            this@LoadingActivity,
            "activity_is_closed",
            "activity_name",
            LoadingActivity::class.java.name
        )
    }

    private fun initLoadingDialog() {
        val loadingDialog = LoadingDialog()
        // The ad SDKs start only when this callback runs, so appodealStatus and appOpenStatus stay
        // NONE until then.
        loadingDialog.showIfNeeded(this) {
            initAppodeal()
            initAdMob()
            initAppOpenAd()
        }
        // If the dialog or its window is null, the safe calls skip setting the transparent
        // background.
        loadingDialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initAdMob() {
        Log.d(tag, "initAdMob")
        // After the timeout the ad statuses are forced to FAILED so loading can finish
        scope.launch {
            // After 10 s this overwrites all three ad statuses with FAILED, even any that already
            // reached LOADED. The poller only needs them settled.
            Thread.sleep(adMobTimeout)
            Log.d(tag, "initAppOpenAd: Timer")
            val status = ManagerStatus.FAILED
            appOpenStatus = status
            adMobStatus = status
            appodealStatus = status
        }
        // The completion callback is empty, so only the timer sets adMobStatus. checkAllLoaded
        // does not read that field.
        AdMobInitializer.initialize(this) {}
    }

    private fun initAppOpenAd() {
        Log.d(tag, "initAppOpenAd")
        var startLoadingTime: Long = 0
        var endLoadingTime: Long = 0

        // A blocked app-open ad settles its status at once as FAILED, so it does not hold up
        // navigation.
        if (ActivityTracker.isAppOpenBlocked()) {
            appOpenStatus = ManagerStatus.FAILED
            return
        }

        startLoadingTime = System.currentTimeMillis()
        appOpenStatus = ManagerStatus.LOAD
        // The logged duration is in milliseconds. For example, a start at 1000 and a callback at
        // 1850 logs 850.
        ActivityTracker.loadAppOpenAd(
            onAppOpenAdLoaded = {
                endLoadingTime = System.currentTimeMillis()
                Log.d(tag, "open ad loaded: ${endLoadingTime - startLoadingTime}")
                appOpenStatus = ManagerStatus.LOADED
            },
            onAppOpenAdFailed = {
                endLoadingTime = System.currentTimeMillis()
                Log.d(tag, "open ad failed: ${endLoadingTime - startLoadingTime}")
                appOpenStatus = ManagerStatus.FAILED
            },
            onAppOpenAdDismiss = {},
        )
        // Called right after the load request, without waiting for onAppOpenAdLoaded.
        ActivityTracker.showAppOpenAd()
    }

    private fun initAppodeal() {
        Log.d(tag, "initAppodeal")
        AdManager.initialize(this@LoadingActivity) {
            // The callback's Boolean maps true to LOADED and false to FAILED, so either result
            // settles this status.
            appodealStatus =
                if (it) ManagerStatus.LOADED
                else ManagerStatus.FAILED
        }
    }

    private fun initBilling() {
        // The connect result is ignored, and billing plays no part in the status wait.
        BillingManager.getInstance().connect {}
    }

    private fun initFirebase() {
        try {
            FirebaseApp.initializeApp(this)
            Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        } catch (_: NoSuchMethodError) { }
    }

    private fun initStorage() {
        Log.d(tag, "initStorage")
        val startLoadingTime: Long
        var endLoadingTime: Long = 0

        // After the timeout the storage status is forced to FAILED so loading can finish
        scope.launch {
            Thread.sleep(storageTimeout)
            Log.d(tag, "initStorage: Timer")
            // Runs 7 s after launch whatever the callback set earlier, so a LOADED storage status
            // ends as FAILED.
            storageStatus = ManagerStatus.FAILED
        }

        startLoadingTime = System.currentTimeMillis()
        storageStatus = ManagerStatus.LOAD

        CloudStorageManager.initialize(this) {
            if (it) {
                storageStatus = ManagerStatus.LOADED
            } else {
                storageStatus = ManagerStatus.FAILED
            }
            endLoadingTime = System.currentTimeMillis()
            @Suppress("UNUSED_VALUE")
            val loadingTime = (endLoadingTime - startLoadingTime)/1000
            Log.d(tag, "initStorage: $loadingTime sec")
        }
    }

    // Checks the manager statuses every 100 ms until the main screen is opened
    private val statusPoller = object : Runnable {
        override fun run() {
            if (!navigated) {
                checkAllLoaded()
                // Reschedules itself only while navigated is false. Once navigation happens, the
                // chain ends on this pass.
                mainHandler.postDelayed(this, 100)
            }
        }
    }

    init {
        // Registers the instance at construction, before onCreate runs.
        ActivityRegistry.Holder.getInstance().register(this)
    }

    private fun checkAllLoaded() {
        val statuses = listOf(
            storageStatus,
            appOpenStatus,
            appodealStatus
        )
        // For example, LOADED, FAILED and LOADED navigate, while any NONE or LOAD keeps the poller
        // waiting for the next 100 ms tick.
        if (statuses.all { it != ManagerStatus.NONE && it != ManagerStatus.LOAD }) {
            navigated = true
            // Drops any run that is still queued. navigated already keeps run() from posting
            // another.
            mainHandler.removeCallbacks(statusPoller)
            openMainActivity()
        }
    }

    private fun openMainActivity() {
        Log.d(tag, "openMainActivity")
        val intent = Intent(this@LoadingActivity, MainActivity::class.java)
        val notificationData = this@LoadingActivity.intent.extras
        if (notificationData != null){
            // Copies the launch intent's "notification" string into the "from" extra of the new
            // intent. Without that key, no extra is added.
            if (notificationData.containsKey("notification")){
                Log.d(tag, "notification")
                intent.putExtra("from", notificationData.getString("notification"))
            }
        }
        startActivity(intent)
    }
}
