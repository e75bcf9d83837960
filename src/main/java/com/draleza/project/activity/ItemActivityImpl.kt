/*
 * Shows one item screen by reading the serialized ItemModel from the intent, passing it to
 * viewModel, and building either the server layout or the default layout based on item.id.
 * Observers on the view model's LiveData fill in the offers, description, loading state and lock
 * state. The unlock button shows the price until the item is unlocked. Both layouts end by
 * requesting a native ad, which is inflated from ad_unified, filled by populateNativeAd and placed
 * into the item_native_ad container, replacing any previous ad.
 */
package com.draleza.project.activity

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.draleza.project.CoinWallet
import com.draleza.project.adapter.ModuleAdapter
import com.draleza.project.commons.AdConfig
import com.draleza.project.util.ScreenUtil
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.texturesforminecraftpe.R
import app.binding.SkinItemBinding

class ItemActivityImpl: ItemModelActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SkinItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        mainViewModel = MainViewModel()
        setupViews()
        // getSerializableExtra returns null when the extra is missing. In that case item stays
        // unset and the isItemInitialized check below finishes the activity before any view model
        // work.
        val data = intent.getSerializableExtra("data") as ItemModel?
        data?.let { item = it }

        if (!super.isItemInitialized()) { finish(); return }

        fromMyFiles = intent.getBooleanExtra("fromMyFiles", false)
        viewModel.setup ( item,this)

        binding.coinsLayout.visibility = View.VISIBLE
        binding.coinsText.text = CoinWallet.coinCount().toString()

        // The id "Servers" selects the server layout, and every other id gets the default layout.
        // Both layouts call viewModel.loadItem and loadNativeAd.
        if(item.id == "Servers") setupServerLayout() else setupDefaultLayout()

        // For server items, setupServerLayout registers a second offers observer and a second
        // description observer and calls loadImage again, so each emission reaches showOffers
        // twice.
        viewModel.offers().observe(this) { models ->
            showOffers(models)
        }
        viewModel.description().observe(this) { description ->
            description?.let(binding.descriptionText::setText)
        }
        viewModel.loadImage(binding.itemImageView)

        if(ScreenUtil.isTablet(this)) {
            val scale: Float = this.resources.displayMetrics.density
            val layoutParams: ViewGroup.LayoutParams = binding.itemImageView.layoutParams
            // The 500 is in dp, so on a density of 2.0 the image gets 1000 px of height. Phones
            // keep the height set in the layout.
            layoutParams.height = (500 * scale).toInt()
            binding.itemImageView.layoutParams = layoutParams
        }

        // contentLayout is made visible when the first lock state arrives, whatever its value. For
        // a price of 50 the label reads open_for, then 50, then coins, joined by spaces. The
        // unlocked branch refreshes the displayed balance.
        viewModel.isLocked().observe(this) { locked ->
            if(locked) {
                binding.unlockButton.visibility=View.VISIBLE
                binding.unlockButton.text= resources.getString(R.string.open_for)+  " "+item.price+ " "+resources.getString(R.string.coins)
            } else {
                binding.unlockButton.visibility=View.GONE
                binding.coinsText.text = CoinWallet.coinCount().toString()
            }

            binding.contentLayout.visibility = View.VISIBLE
        }

        binding.unlockButton.setOnClickListener {
            viewModel.unlockItem()
        }

        // Items opened from the user's own files skip the adManager load. The native ad requested
        // by the layouts does not depend on this flag.
        if (!fromMyFiles) adManager.loadAd(this@ItemActivityImpl, false)

    }

    private fun setupDefaultLayout() {
        binding.itemImageView.visibility = View.VISIBLE
        binding.itemNameText.text = item.name
        viewModel.isLoading().observe(this) { isLoading -> showLoading(isLoading) }
        viewModel.loadItem()

        // The free-memory result is only logged; nothing on screen depends on it.
        viewModel.hasAvailableMemory().observe(this) {
            Log.d("Test","there is Available mem: " +it)
        }

        binding.primaryButton.setOnClickListener { primaryAction() }
        binding.secondaryButton.setOnClickListener { viewModel.secondaryAction() }
        binding.optionButton.setOnClickListener { viewModel.optionAction() }

        loadNativeAd()
    }
    private fun loadNativeAd() {
        // Ad-free users send no native ad request at all, so item_native_ad keeps whatever the
        // layout gives it.
        if(CoinWallet.isAdFree()) return
        // The unit id is passed through AdConfig.getAdUnitId twice.
        val adLoaderBuilder = AdLoader.Builder(this, AdConfig.getAdUnitId(AdConfig.getAdUnitId("YOUR_NATIVE_AD_UNIT_ID")))
            .forNativeAd { ad: NativeAd ->
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                var isDestroyed = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = this@ItemActivityImpl.isDestroyed
                }
                // isDestroyed exists only from API 17, so older devices rely on isFinishing and
                // isChangingConfigurations alone. A discarded ad is destroyed here because it was
                // never stored in nativeAd.
                if (isDestroyed || isFinishing || isChangingConfigurations) {
                    ad.destroy()
                    return@forNativeAd
                }
                // Only one native ad is held at a time. The previous one is destroyed before the
                // new ad replaces it in nativeAd and in the container.
                if(super.isNativeAdInitialized()) nativeAd.destroy()
                nativeAd = ad
                val nativeAdView: NativeAdView = findViewById<NativeAdView>(R.id.item_native_ad)
                val adView: NativeAdView =
                    layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
                populateNativeAd(ad, adView)
                nativeAdView.removeAllViews()
                nativeAdView.addView(adView)

            }
        // Video creatives start muted. Load failures are only logged and leave the container
        // unchanged.
        val videoOption = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

         val adOption=NativeAdOptions.Builder()
            .setVideoOptions(videoOption)
            .build()
         adLoaderBuilder.withNativeAdOptions(adOption)
        val adLoadListener :AdListener=object: AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("Test",loadAdError.message)
            }
        }

        val adLoader: AdLoader = adLoaderBuilder.withAdListener(adLoadListener)
            .build()
        adLoader.loadAd( AdRequest.Builder().build())
    }
    private fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
         // Each asset view is registered on adView before setNativeAd below, so the SDK can match
         // assets to views. The ids come from ad_unified.
         adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
         adView.headlineView = adView.findViewById(R.id.ad_headline)
         adView.bodyView = adView.findViewById(R.id.ad_body)
         adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
         adView.iconView = adView.findViewById(R.id.ad_app_icon)
         adView.priceView = adView.findViewById(R.id.ad_price)
         adView.starRatingView = adView.findViewById(R.id.ad_stars)
         adView.storeView = adView.findViewById(R.id.ad_store)
         adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        if(ScreenUtil.isTablet(this)) {
            // On tablets the media view fills the width and takes its height from its content.
            val layoutParams: ViewGroup.LayoutParams = adView.mediaView!!.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adView.mediaView!!.layoutParams = layoutParams

        }
        (adView.headlineView as TextView).setText(nativeAd.headline)

        // Set the media view.
        adView.mediaView?.mediaContent = nativeAd.mediaContent

        // Set other ad assets.
        if (nativeAd.body == null) {
            // Missing text assets use INVISIBLE, which keeps their space in the layout. A missing
            // icon uses GONE, which collapses it.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            // The SDK text INSTALL is replaced by the localized install string. Any other call to
            // action is shown exactly as received.
            adView.callToActionView?.visibility = View.VISIBLE

            (adView.callToActionView as Button).setText(if(nativeAd.callToAction == "INSTALL") resources.getString(
                R.string.install) else {nativeAd.callToAction})


        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {

            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )

            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {

            (adView.starRatingView as RatingBar).setRating(nativeAd.starRating.toFloat())
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)

            adView.advertiserView?.visibility = View.VISIBLE
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)

        // Video callbacks are attached only when the media has video. onVideoEnd adds nothing
        // beyond the base behaviour.
        val mediaContent: MediaContent? = nativeAd.mediaContent
        val vc: VideoController? = mediaContent?.videoController


        // Attach video callbacks when the ad has a video asset.
        if (vc?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {

                    super.onVideoEnd()
                }
            }
        }
    }

    private fun setupServerLayout() {

        binding.itemImageView.visibility = View.VISIBLE
        binding.itemNameText.text = item.name

        // Hide the primary button for server type
        binding.primaryButton.visibility = View.GONE
        binding.optionButton.visibility = View.VISIBLE

        viewModel.isLoading().observe(this) { isLoading -> showLoading(isLoading) }
        viewModel.loadItem()

        viewModel.offers().observe(this) { models ->
            showOffers(models)
        }
        viewModel.description().observe(this) { description ->
            description?.let(binding.descriptionText::setText)
        }
        viewModel.loadImage(binding.itemImageView)
        binding.primaryButton.setOnClickListener { viewModel.serverPrimaryAction() }
        binding.optionButton.setOnClickListener { viewModel.optionAction() }
        // Server items send primary and secondary clicks to the server actions. optionAction is
        // shared with the default layout.
        binding.secondaryButton.setOnClickListener { viewModel.serverSecondaryAction() }

        loadNativeAd()
    }

    private fun showOffers(list: List<ItemModel>) {
        // An empty list hides the offers section. A non-empty list leaves that visibility as it is
        // and replaces the layout manager and adapter on every emission.
        if (list.isEmpty()) {
            binding.offersLayout.visibility = View.GONE
        } else {
            val layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL,false
            )
            binding.offersRecycler.layoutManager = layoutManager
            // setHasFixedSize tells RecyclerView that adapter changes do not resize the list
            // itself, which avoids a relayout of its parent.
            binding.offersRecycler.setHasFixedSize(true)

            binding.offersRecycler.adapter = ModuleAdapter(this, list, false, binding.offersRecycler)
        }
    }


}
