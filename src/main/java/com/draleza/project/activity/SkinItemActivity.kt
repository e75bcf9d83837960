/*
 * Shows one skin item. onCreate reads the ItemModel from the intent, checks it, asks the view
 * model to load it, and starts a GL preview that first draws a placeholder bitmap. When the view
 * model emits the real bitmap, onBitmapLoaded swaps it in as the texture. Observers on price
 * visibility and download state switch the unlock button, coin count and action buttons. A banner
 * ad is added only for non-premium users. binding and renderer must be set before observeViewModel
 * or loadBannerAd run, because both use them.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.draleza.project.CoinWallet
import com.draleza.project.commons.AdConfig
import com.draleza.project.monetization.admob.AdMobRequest
import com.draleza.project.util.ScreenUtil
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.texturesforminecraftpe.R
import app.binding.SkinItemBinding
import render.SkinRenderer

class SkinItemActivity : ItemModelActivity() {
    /**
     * Adaptive banner sizes take a width in dp. The container has width 0 before layout, so the
     * screen width is used then instead. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adContainer.width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels
        }
        val adWidth = (adWidthPixels.toFloat() / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    // Adaptive Banner Ad
    private fun loadBannerAd() {
        // Premium users get no AdView, so the ad container keeps the visibility the layout gave
        // it.
        if (CoinWallet.isPremium()) return
        adView = AdView(this)
        adView.let {
            binding.adContainer.addView(it)
            binding.adContainer.visibility = View.VISIBLE
            it.setAdSize(getAdSize())
            it.adUnitId = AdConfig.getAdUnitId("")
            it.loadAd(AdMobRequest.getInstance().buildAdRequest())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.bitmapData.observe(this) {
            onBitmapLoaded(it)
        }
    }

    private fun onBitmapLoaded(bitmap: Bitmap) {
        binding.progressBar.visibility = View.GONE
        // Resumes the GL view so the new texture is drawn, and the progress bar is hidden because
        // loading has finished.
        glView.onResume()
        renderer.setTexture(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         binding = SkinItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

         mainViewModel = MainViewModel()
        initViews()

        // If the intent has no "data" extra, item keeps whatever value it already had, and
        // validateItem then decides whether that value can be used.
        val tempItem = intent.getSerializableExtra("data") as ItemModel?
        if (tempItem != null) {
            item = tempItem
        }

        // Returning right after finish stops the rest of setup from running with an invalid item.
        if (!super.validateItem()) {
            finish()
            return
        }

        fromMyFiles = intent.getBooleanExtra("fromMyFiles", false)
        viewModel.loadItem(item, this)

        binding.coinsContainer.visibility = View.VISIBLE
        binding.coinsCount.text = CoinWallet.balance.toString()
        if (ScreenUtil.isTablet(this)) {
            val density = getResources().displayMetrics.density
            val layoutParams = binding.previewContainer.layoutParams
            // Converts 500 dp to pixels. At density 2.0 this gives 1000 px.
            layoutParams.height = (500 * density).toInt()
            binding.previewContainer.setLayoutParams(layoutParams)
        }
        viewModel.priceVisibility.observe(this) { visible ->
            if (visible) {
                binding.unlockButton.visibility = View.VISIBLE
                binding.unlockButton.text =
                    (resources.getString(R.string.open_for) + " " + item.price + " " + resources.getString(
                        R.string.coins
                    ))
            } else {
                binding.unlockButton.visibility = View.GONE
                binding.coinsCount.text = CoinWallet.balance.toString()
            }
            binding.purchaseLayout.visibility = View.VISIBLE
        }
        binding.unlockButton.setOnClickListener { viewModel.onActionClick() }

        if (!hasConsent()) consentHelper().show(supportFragmentManager)

        binding.progressBar.visibility = View.VISIBLE
        initGlView(binding.skins)

        // The OpenGL ES 2 context is requested before setRenderer, since the GL view reads this
        // setting when the renderer is attached.
        glView.setEGLContextClientVersion(2)
        val bitmap = BitmapFactory.decodeResource(
            getResources(),
            R.drawable.white_void_image
        )
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // The white placeholder texture is shown until bitmapData delivers the item's real image.
        // isDarkMode is passed on to the renderer.
        renderer = SkinRenderer(this, bitmap, isDarkMode)
        glView.setRenderer(renderer)

        binding.category.text = item.category

        loadBannerAd()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.previewContainer.visibility = View.GONE
        binding.otherItemPanel.visibility = View.GONE
        binding.otherItemInfo.visibility = View.GONE
        binding.otherItemDetails.visibility = View.GONE
        binding.otherItemSection.visibility = View.GONE
        // Fixes the GL preview at 420 dp. At density 3.0 that is 1260 px.
        binding.skins.layoutParams.height = (420 * resources.displayMetrics.density).toInt()

        viewModel.stateData.observe(this) {
            onStateChanged(it)
        }
        // The stateData observer is registered before loadData, so the first emitted download
        // state reaches onStateChanged.
        viewModel.loadData()
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.downloadButton.setOnClickListener {
            onDownloadClick(it)
        }
        binding.applyButton.setOnClickListener {
            onApplyClick(it)
        }

        // Called last, because onBitmapLoaded needs renderer and glView, which are only created
        // above.
        observeViewModel()
    }

    /**
     * updateState receives whether the item is already downloaded.
     */
    private fun onStateChanged(downloaded: Boolean) {
        updateState(downloaded)
    }

    private fun onCloseClick(v: View) {
        closeScreen()
    }

    private fun onDownloadClick(v: View) {
        viewModel.onDownloadClick()
    }

    private fun onApplyClick(v: View) {
        viewModel.onApplyClick()
    }

}
