/*
 * Shows a web page, or a PDF through an embedded Google Docs viewer, in a WebView with JavaScript
 * turned on, chosen by the "url" or "pdf" extra. A progress bar stays up until the client reports
 * that the page has finished, and then the WebView is shown. The "restart_app" extra changes back:
 * the activity closes and the loading screen starts instead of going back through page history. If
 * the renderer process dies, an error snackbar is shown and the activity finishes.
 */
package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.texturesforminecraftpe.R
import app.binding.ActivityWebViewBinding

/**
 * activity to show the website with a help in WebView
 */
class WebViewActivity : AppCompatActivity() {
    private var restartApp = false
    override fun onBackPressed() {
        when {
            // This is checked before page history, so while the flag is set, back never walks back
            // through visited pages.
            restartApp -> {
                finish()
                // Finishes this screen and opens the loading activity in its place.
                startActivity(Intent(this, LoadingActivity::class.java))
            }
            binding.webView.canGoBack() -> binding.webView.goBack()
            else -> super.onBackPressed()
        }
    }
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.getString("url")?.let {
            it.run {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(it)
            }
        }
        intent.extras?.getString("pdf")?.let {
            it.run {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                // The PDF address is passed as the url parameter of the viewer page. If both
                // extras are given, this load is issued after the "url" one.
                binding.webView.loadUrl("http://docs.google.com/gview?embedded=true&url=$it")
            }
        }
        // Bundle.getBoolean returns false when the key is missing, so whenever there are extras
        // this sets the flag, false by default.
        intent.extras?.getBoolean("restart_app")?.let { restartApp ->
            this.restartApp = restartApp
        }

        // This client replaces the one set above, so it is the one that hides the progress bar and
        // reveals the page.
        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.isVisible = false
                binding.webView.isVisible = true
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
                finish()
                // Returning true reports the renderer loss as handled, so the app process is not
                // ended with it, and the activity closes on its own.
                return true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only warns; the page load goes ahead either way.
        if (!NetworkUtil.isConnected(this)) {
            NetworkUtil.showNoInternet(binding.root, this)
        }
    }

    override fun onStop() {
        super.onStop()
        val activityName = WebViewActivity::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }
}
