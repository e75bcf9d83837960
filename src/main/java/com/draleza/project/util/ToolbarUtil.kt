/*
 * attach does the work and the other functions forward to it. setupToolbarWithTitle also fills the
 * layout's own title view, because the action bar title is switched off.
 */
package com.draleza.project.util

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.draleza.project.managers.CoinsManager
import com.draleza.texturesforminecraftpe.R

/**
 * Makes the layout's toolbar (R.id.toolbar) the activity's action bar: no default title, the
 * back button shown when asked, and the coin count kept up to date from CoinsManager.
 */
object ToolbarUtil {
    fun attach(activity: AppCompatActivity, showBack: Boolean): Toolbar {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Set first so that supportActionBar on the next line refers to this toolbar.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Layouts without a back button skip this; when the button is there, a tap runs the
        // activity's normal back handling.
        activity.findViewById<ImageButton>(R.id.back_button)?.let {
            it.visibility = if (showBack) View.VISIBLE else View.GONE
            @Suppress("DEPRECATION")
            it.setOnClickListener { activity.onBackPressed() }
        }
        // The observer is tied to the activity's lifecycle, so it updates only while the activity
        // is started and is removed on destroy; each call to attach adds another one.
        activity.findViewById<TextView>(R.id.toolbar_coins_text)?.let { text ->
            CoinsManager.coinsLiveData.observe(activity) { text.text = it.toString() }
        }
        return toolbar
    }

    fun setupToolbarWithTitle(activity: AppCompatActivity, title: String, showBack: Boolean) {
        attach(activity, showBack)
        activity.findViewById<TextView>(R.id.title)?.text = title
    }

    fun setupToolbar(activity: AppCompatActivity, showBack: Boolean) {
        attach(activity, showBack)
    }

    fun setUpToolbar(activity: AppCompatActivity, showBack: Boolean) = setupToolbar(activity, showBack)

    fun setup(activity: AppCompatActivity, showBack: Boolean) = setupToolbar(activity, showBack)
}
