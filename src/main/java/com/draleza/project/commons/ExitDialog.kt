/*
 * Shows an exit confirmation dialog with a native ad loaded underneath, and reveals the exit and
 * cancel buttons once the ad arrives, fails to load, or a 3000 ms timer runs out. onStart starts
 * that timer on an IO coroutine and the ad request together. The shared adLoaded flag lets the
 * timer leave the UI alone when the ad already came. The binding is built in onCreateDialog,
 * before onStart uses it. The exit button acts only when showFromActivity has supplied the
 * activity.
 */
package com.draleza.project.commons

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.draleza.project.CoinWallet
import com.draleza.project.activity.MainActivity
import com.draleza.project.util.AppUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import app.binding.DialogExitBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExitDialog : DialogFragment() {
    private lateinit var binding: DialogExitBinding
    /**
     * The IO dispatcher keeps the timer's blocking sleep off the main thread, so any UI work
     * inside it must switch back to Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set only by showFromActivity; while null, tapping exit does nothing.
     */
    private var activity: MainActivity? = null
    /**
     * Keeps the shown ad so that a newer ad or onStop can destroy it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Written by the ad callback and read by the timer coroutine.
     */
    private var adLoaded = false

    private fun hideLoadingIndicator() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Blocks for timeout milliseconds and then, unless an ad already arrived, hides the spinner
     * and shows the buttons. With onStart's 3000, if neither ad callback has fired by then, the
     * buttons appear at that point.
     */
    private suspend fun loadingAdTimer(timeout: Long) {
        Thread.sleep(timeout)
        if (adLoaded) return
        Log.d("Test", "Ad not loaded")
        // Views may only be changed on the main thread, so the update leaves the IO dispatcher
        // here.
        withContext(Dispatchers.Main) {
            hideLoadingIndicator()
            showActionButtons()
        }
    }

    // Функция для отображения нативной рекламы в кастомной верстке
    private fun bindNativeAd(ad: NativeAd, adView: NativeAdView) {
        // Registering each asset view with the NativeAdView lets the SDK attach the ad to it. The
        // ids must exist in ad_unified, because the casts below expect real views.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // On tablets the media view spans the full width and its height follows the content; on
        // phones the layout's own size stays.
        if (ScreenUtil.isTablet(requireContext())) {
            val mediaViewLayoutParams = adView.mediaView!!.layoutParams
            mediaViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mediaViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adView.mediaView!!.layoutParams = mediaViewLayoutParams
        }
        (adView.headlineView as TextView).text = ad.headline

        adView.mediaView?.mediaContent = ad.mediaContent

        // Missing optional assets become INVISIBLE and keep their space; only the icon uses GONE
        // and collapses.
        if (ad.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }

        if (ad.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            // A call-to-action of exactly INSTALL is shown as Install; any other text passes
            // through unchanged.
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text =
                if ("INSTALL" == ad.callToAction) "Install" else ad.callToAction
        }

        if (ad.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }

        if (ad.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (ad.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = ad.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // setNativeAd comes after every asset view is assigned and filled, so the ad is bound to
        // populated views.
        adView.setNativeAd(ad)

        val mediaContent = ad.mediaContent
        val vc = mediaContent?.videoController
        // Lifecycle callbacks are attached only when the media holds video.
        if (vc != null && vc.hasVideoContent()) {
            // Создаем VideoController.VideoLifecycleCallbacks для обработки событий жизненного цикла видео
            vc.videoLifecycleCallbacks = ExitDialog.VideoCallback()
        }
    }

    // Подгружаем рекламу на экран
    private fun loadNativeAd() {
        // With ads disabled nothing loads, so the timer alone reveals the buttons after its delay.
        if (CoinWallet.isAdsDisabled()) { return }
        val builder = AdLoader.Builder(requireContext(), AdConfig.getAdUnitId("YOUR_NATIVE_AD_UNIT_ID"))
            .forNativeAd { ad: NativeAd ->
                adLoaded = true
                hideLoadingIndicator()
                showActionButtons()
                    // An ad from an earlier onStart is destroyed before the new one replaces it.
                    nativeAd?.destroy()
                nativeAd = ad

                val frameLayout: FrameLayout = binding.itemNativeAd
                // Inflating and binding need an attached fragment, because layoutInflater and
                // requireContext require a host. Old children are removed so only one ad view is
                // shown.
                if (isAdded) {
                    val adView = layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
                    // Заполнение нативной рекламы
                    bindNativeAd(ad, adView)
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }
            }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())

        val adLoader =
            builder.withAdListener(
                object : AdListener() {
                    // Failure reveals the buttons just as success does. Because adLoaded stays
                    // false, the timer later repeats the same two visibility changes.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        showActionButtons()
                        hideLoadingIndicator()
                        Log.d("Test", loadAdError.message)
                    }
                }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun showActionButtons() {
        binding.btnExit.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        if (isAdded) {
            // Whichever comes first, ad success, ad failure or the 3000 ms timer, shows the
            // buttons.
            scope.launch {
                loadingAdTimer(3000)
            }
            loadNativeAd()
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the ad held in nativeAd when the dialog stops.
        nativeAd?.destroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogExitBinding.inflate(layoutInflater)

        builder.setView(binding.root)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnExit.setOnClickListener {
            activity?.let {
                // On API 21 and later finishAndRemoveTask also removes the task from recents;
                // older versions fall back to finishAffinity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.finishAndRemoveTask()
                } else {
                    it.finishAffinity()
                }
                AppUtil.shutdown()
            }
        }

        return builder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A plain commit inside this try logs an IllegalStateException, such as a show after state
        // was saved, instead of letting it propagate.
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun showFromActivity(activity: MainActivity) {
        // The activity is stored before showing so that the exit button can finish it.
        this.activity = activity
        show(activity.supportFragmentManager, null)
    }

    /**
     * Overrides only onVideoEnd, which just calls the parent.
     */
    class VideoCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }
}
