package com.draleza.project.util

import androidx.appcompat.app.AppCompatDelegate

/** Start-up work done before the splash shows: the saved theme is applied. */
object AppInitializer {
    fun initialize() {
        // Any other or missing key follows the system setting. This runs before any activity is
        // created, so the first screen opens in the chosen mode.
        when (AppPreferences.themeKey) {
            "dark_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "light_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
