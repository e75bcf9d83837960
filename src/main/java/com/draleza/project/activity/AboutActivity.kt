/*
 * Shows the about screen. It inflates its binding and adjusts the toolbar views found by id,
 * hiding coins and showing the back button and title. It then fills the header, description and
 * version text from string resources and logs analytics when the screen opens and each time it
 * stops. Each onResume shows a fix snackbar whenever no internet connection is detected.
 */
package com.draleza.project.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AboutActivityBinding
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.texturesforminecraftpe.R

class AboutActivity : BaseActivity() {
    private lateinit var binding: AboutActivityBinding

    private fun onBackButtonClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val coinsLayout = findViewById<ConstraintLayout>(R.id.coins_layout)
        coinsLayout.visibility = View.GONE

        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.visibility = View.VISIBLE
        // Going through the dispatcher lets any registered back callbacks run before the default
        // finish.
        backButton.setOnClickListener { onBackButtonClick(view = it) }

        val titleTextView = findViewById<TextView>(R.id.title)
        titleTextView.visibility = View.VISIBLE
        titleTextView.text = resources.getString(R.string.about)

        val appName = resources.getString(R.string.app_name)
        val headerMessage = resources.getString(R.string.welcome_to, appName)
        binding.header.text = headerMessage

        // The gradient runs vertically from y=0 to y=textSize in pixels. With a 60px text size the
        // three colors span the top 60px of the text, and CLAMP extends the last color below that.
        val textSize = binding.header.textSize
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            arrayOf(
                Color.parseColor("#F5C803"),
                Color.parseColor("#FDF098"),
                Color.parseColor("#FFD842")
            ).toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
        binding.header.paint.shader = shader

        val supportEmail = resources.getString(R.string.support_email)
        val appDescription =
            resources.getString(R.string.app_description, supportEmail)
        binding.appDescription.text = appDescription
        // The version shown is this fixed literal, not read from package info, so it changes only
        // when this argument is edited.
        val appVersion = resources.getString(R.string.application_version, "1.6.7")
        binding.appVersion.text = appVersion

        AnalyticsManager.logEvent(this, "open_about_activity")
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isInternetAvailable(this)) {
            NetworkUtil.showFixSnackBar(binding.root, this)
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app goes to the background, not only on finishing, so this
        // event is logged on every stop, with the fully qualified class name.
        AnalyticsManager.logEventWithParam(
            this,
            "activity_is_closed",
            "activity_name",
            AboutActivity::class.java.name
        )
    }
}
