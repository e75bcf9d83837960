/*
 * Wraps the app's default SharedPreferences behind one shared instance, which SingletonHolder
 * makes from the private constructor. Reads fall back to the given default when a key is missing,
 * and all writes go through one editor that lives as long as the instance.
 */
package com.draleza.project.managers

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.draleza.project.App
import singleton.SingletonHolder

class SharedPreferenceManager private constructor() {
    private val preferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return preferences.getInt(key, defValue)
    }

    fun getString(key: String, defValue: String): String {
        return preferences.getString(key, defValue).toString()
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun putString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    /**
     * Needs App.getInstance() to be ready, so the first instance must be made after the
     * application has started.
     */
    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
        editor = preferences.edit()
        editor.apply()
    }

    companion object : SingletonHolder<SharedPreferenceManager>(::SharedPreferenceManager)
}
