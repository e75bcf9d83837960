/*
 * Tracks the foreground activity for ad code and decides when the open-app ad trigger fires. In
 * onCreate, App registers itself as both an activity-lifecycle callback and a process-lifecycle
 * observer. Each process onStart clears isOpenAdShown. The next resumed activity not named
 * LoadingActivity then sets the flag and calls ActivityTracker.onAppForeground, so the trigger
 * fires at most once per foreground period. Static access through the companion depends on init
 * having run first.
 */
package com.draleza.project

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.draleza.project.managers.AppComponentHolder
import com.draleza.project.managers.CoinsManager
import com.draleza.project.monetization.admob.AdMobOpenApp
import ads.ActivityTracker

class App : MultiDexApplication(), LifecycleObserver, DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    private var TAG = App::class.simpleName

    /**
     * instance is set at construction, before onCreate, so getInstance and applicationContext
     * throw NullPointerException only if called before any App object exists.
     */
    init {
        instance = this
    }

    /**
     * False after each process onStart; true once onAppForeground has been called for the current
     * foreground period.
     */
    private var isOpenAdShown: Boolean = false

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        CoinsManager.loadCoins()
        AppComponentHolder.initAppComponent()
        getInstance().registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @SuppressLint("StaticFieldLeak")
    private var currentActivity: Activity? = null

    companion object {
        private var instance: App? = null
        val applicationContext: Context
            get() = instance!!.applicationContext

        fun getInstance(): App {
            return instance!!
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated: Activity: " + activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "onActivityDestroyed: Activity: " + activity.javaClass.simpleName)
        // Clears the tracked activity only when it is the one destroyed, not when another
        // activity has started since.
        if (currentActivity == activity) {
            ActivityTracker.setCurrentActivity(null)
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, "onActivityPaused: Activity: " + activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG, "onActivityResumed: Activity: " + activity.javaClass.simpleName)
        // Example: on return from background the flag is false. If LoadingActivity resumes first,
        // nothing happens, and the next other activity to resume makes the call. Matching is by
        // simple class name, so a LoadingActivity class in any package is skipped.
        if (!isOpenAdShown && activity.javaClass.simpleName != "LoadingActivity") {
            isOpenAdShown = true
            ActivityTracker.onAppForeground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(TAG, "onActivitySaveInstanceState: Activity: " + activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "onActivityStarted")
        // An activity started while an open-app ad is showing is not passed to ActivityTracker.
        // currentActivity is still updated, so onActivityDestroyed compares against that activity.
        if (!AdMobOpenApp.instance().isAdShowing()) {
            ActivityTracker.setCurrentActivity(activity)
            Log.d(TAG, "onActivityStarted: Activity: " + activity.javaClass.simpleName)
        }
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "onActivityStopped: Activity: " + activity.javaClass.simpleName)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d(TAG, "onStart()")
        // Runs each time the process moves to the foreground, re-arming the trigger in
        // onActivityResumed.
        isOpenAdShown = false
    }

}
