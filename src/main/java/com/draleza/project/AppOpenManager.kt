/*
 * Shows an app-open ad when the whole app comes back to the foreground, through one shared
 * instance from getOrCreate. The init block subscribes it to the process lifecycle, so each
 * ON_START reaches onStart. On the first start onStart only preloads, unless skipFirstAd is set;
 * on later starts it calls showAdIfAvailable. With no fresh ad held, showAdIfAvailable falls back
 * to loadAd(true), whose callback shows the ad once loaded, and dismissal clears the ad and
 * preloads the next. The activity callbacks only keep currentActivity for show(), and two LiveData
 * values report a dismissed ad or a failed load.
 */
package com.draleza.project

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.draleza.project.commons.AdConfig
import com.draleza.project.monetization.admob.AdMobRequest
import java.util.Date

class AppOpenManager private constructor(app: App, skipFirstAd: Boolean): LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private  val tag = "Test"
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAdLoadCallback? = null
     /**
      * If this is true when a load completes, the ad is stored but neither shown nor reported to
      * app.setOpenAdFinished, and the flag is cleared. Nothing in this class sets it to true.
      */
     var showPending = false
    private var currentActivity: Activity? = null
    private  var loadTime: Long =0L
    /**
     * This is true only between the SDK's shown and dismissed callbacks. While it is true,
     * showAdIfAvailable takes its else branch, where loadAd(true) returns at once because the held
     * ad still counts as available.
     */
    private var isShowingAd = false
    var startCount=0
        private set
    private val app: App
    private val skipFirstAd: Boolean



    // Live data to signal when ad was carried out
    private val adWasCarriedOut: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val adWasCarriedOutLiveData: LiveData<Boolean>
        get() = adWasCarriedOut

    /**
     * This is set to true on every failed load and never reset here. Because setValue dispatches
     * even an unchanged value, observers are told about each failure.
     */
    private val loadAdError: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val loadAdErrorLiveData: LiveData<Boolean>
        get() = loadAdError

    /**
     * An ad counts as fresh while fewer than hours × 3,600,000 ms have passed since loadTime. For
     * 4 hours that is 14,400,000 ms, so an ad loaded at t=0 turns stale exactly at t=14,400,000.
     */
    private  fun isLoadedWithinHours(hours: Long): Boolean {
        return Date().time - loadTime < hours * 3600000
    }
    private fun createAdRequest(): AdRequest {
        return AdMobRequest.getInstance().buildAdRequest()
    }
    /** Constructor.  */
    init {
        this.app = app
        this.skipFirstAd = skipFirstAd
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    /** Check if ad exists and can be shown.  */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isLoadedWithinHours(4L)
    }
    /**
     * Load an ad.
     *
     * @param showAdAfter whether to show the ad once it has loaded
     */
    fun loadAd(showAdAfter: Boolean) {
        // Do not load an ad if there is an unused one or ads are turned off.
        if (isAdAvailable() || CoinWallet.isAdFree()) {
            return
        }


        loadCallback =
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                    if(showPending) {
                        showPending = false
                    } else {
                        // This tells the app the open-ad step is done before any show attempt. The
                        // failure path reports the same, so the app moves on whether or not an ad
                        // arrived.
                        app.setOpenAdFinished(true)

                        if(showAdAfter) {
                            showAdIfAvailable()

                        }
                    }


                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(tag, "Open ads Error: ${loadAdError.message}")
                    app.setOpenAdFinished(true)
                    this@AppOpenManager.loadAdError.value = true

                }
            }
        val request = createAdRequest()
        AppOpenAd.load(
            app, AdConfig.getAdUnitId("YOUR_APP_OPEN_AD_UNIT_ID"), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )
    }
    /** Shows the ad if one isn't already showing.  */
    fun showAdIfAvailable() {
        // Do not show the ad again once it has been carried out since the last start.
        if(adWasCarriedOut.value==true) return
        if (!isShowingAd && isAdAvailable()) {
            Log.d(tag, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        //Pass in false if you dont want to show an ad on this call.
                        loadAd(false)
                        // This is set after the next preload has started. It blocks further
                        // showAdIfAvailable calls until the next onStart resets it to false.
                        this@AppOpenManager.adWasCarriedOut.value = true
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            // currentActivity comes from the activity callbacks. It is set to null when any
            // activity is destroyed and stays null until another activity starts or resumes.
            appOpenAd!!.show(currentActivity)

        } else {
            Log.d(tag, "Can not show ad.")
            loadAd(true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if(startCount==0 && !skipFirstAd) {

            startCount++
            loadAd(false)
        }
        else {
            // Later starts, or the first start when skipFirstAd is true, re-arm the
            // one-ad-per-start guard and then try to show. If no fresh ad is held, that loads one
            // and shows it on arrival.
            startCount++
            adWasCarriedOut.value=false
            showAdIfAvailable()
            Log.d(tag, "onStart")
        }
    }

    companion object {
        private var instance: AppOpenManager? = null
        /**
         * An existing instance is returned no matter what arguments are passed, so app and
         * skipFirstAd take effect only on the first call. The second null check inside
         * synchronized keeps concurrent first calls from building two instances.
         */
        fun getOrCreate(app: App,skipFirstAd:Boolean) : AppOpenManager{
            val tempInstance = instance
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                val tempInstanceSync = instance
                if(tempInstanceSync != null) {
                    return tempInstanceSync
                } else {
                    val newInstance=AppOpenManager(app,skipFirstAd)
                    instance = newInstance
                    return newInstance

                }
            }
        }

    }


}
