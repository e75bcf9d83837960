package com.draleza.project.util

import android.content.pm.ApplicationInfo
import com.draleza.project.App

/** What kind of build is running, read once from the application's flags. */
object AppState {
    private var debugBuild = false

    /**
     * Until this runs, isDebugBuild() returns false, so it has to run before anything reads the
     * flag.
     */
    fun initialize() {
        // The infix and binds tighter than !=, so the mask is applied before the comparison.
        debugBuild = App.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun isDebugBuild(): Boolean = debugBuild
}
