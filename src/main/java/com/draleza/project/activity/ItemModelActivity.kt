package com.draleza.project.activity

import android.view.View
import android.widget.Toast
import app.binding.SkinItemBinding
import com.draleza.project.CoinWallet
import com.draleza.project.commons.AdsIntersManager
import com.draleza.project.commons.DatePickerDialog
import com.draleza.project.core.models.ItemModel
import com.draleza.project.core.skinsRender.SkinGLSurfaceView
import com.draleza.project.managers.SharedPreferenceManager
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.viewmodel.ItemViewModel
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.texturesforminecraftpe.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import render.SkinRenderer

/**
 * Base of the older item screens (ItemActivityImpl, SkinItemActivity), started with an ItemModel
 * in the "data" extra: it holds the screen's binding, item and view model, and the callbacks the
 * view model reports to (errors, download progress and state, purchase).
 */
open class ItemModelActivity : BaseActivity() {
    /**
     * lateinit properties throw when read before being set. Use the check functions below for item
     * and nativeAd.
     */
    lateinit var binding: SkinItemBinding
    lateinit var item: ItemModel
    /**
     * A new ItemViewModel is created directly with each activity instance.
     */
    var viewModel = ItemViewModel()
    /**
     * This must be set before setupViews runs, or observing throws.
     */
    lateinit var mainViewModel: MainViewModel
    var fromMyFiles = false
    lateinit var nativeAd: NativeAd
    lateinit var adView: AdView
    lateinit var glView: SkinGLSurfaceView
    lateinit var renderer: SkinRenderer

    /**
     * Each read calls getOrCreate again rather than caching the instance here.
     */
    val adManager: AdsIntersManager
        get() = AdsIntersManager.getOrCreate(this)

    /**
     * Reading item before it is set throws. validateItem gives the same answer.
     */
    fun isItemInitialized(): Boolean = ::item.isInitialized

    fun validateItem(): Boolean = ::item.isInitialized

    fun isNativeAdInitialized(): Boolean = ::nativeAd.isInitialized

    /** Reports a lost connection while the screen is open. */
    fun setupViews() {
        // The activity is the lifecycle owner, so the observer stops when the screen is destroyed.
        // Only false shows a message.
        mainViewModel.getInternetAvailable().observe(this) { available ->
            if (!available) showErrorMessage(getString(R.string.error_connect_message))
        }
    }

    fun initViews() = setupViews()

    /** Observers both screens share: the description and the downloaded state. */
    open fun observeViewModel() {
        // binding must be set before this runs. Subclasses that override this are expected to call
        // it.
        viewModel.getDescriptionLiveData().observe(this) { binding.descriptionText.text = it }
    }

    fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** Imports the item once its file is there, else downloads it. */
    fun primaryAction() {
        // A value that is not yet known (null) counts as not downloaded, so a download is
        // requested.
        if (viewModel.getFileExistsLiveData().value == true) viewModel.importContent()
        else viewModel.requestDownload()
    }

    /** The downloaded state: a downloaded skin can be applied, otherwise downloaded. */
    fun updateState(downloaded: Boolean) {
        // The two buttons are always opposite: exactly one of them is visible.
        binding.applyButton.visibility = if (downloaded) View.VISIBLE else View.GONE
        binding.downloadButton.visibility = if (downloaded) View.GONE else View.VISIBLE
    }

    fun closeScreen() = finish()

    fun initGlView(view: SkinGLSurfaceView) {
        glView = view
    }

    /** The age gate has been answered (the old one or the current one). */
    fun hasConsent(): Boolean =
        SharedPreferenceManager.getInstance().getBoolean("date_picker_dialog_pref", false)

    /**
     * Each call builds a new dialog.
     */
    fun consentHelper(): DatePickerDialog = DatePickerDialog()

    fun showError(message: String) = showErrorMessage(message)

    fun showErrorMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /** The download needs the game (servers) or storage that is not there. */
    fun showMissingRequirement() {
        // With the game present the cause is not the game, so the general error is shown.
        showErrorMessage(getString(if (MinecraftUtil.isMinecraftInstalled(this)) R.string.error else R.string.minecraft_not_installed))
    }

    fun setDownloadProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    /**
     * A single bar serves as both the spinner and the progress display.
     */
    fun setDownloading(downloading: Boolean) = showLoading(downloading)

    /**
     * This marks the item as downloaded without checking that the file exists.
     */
    fun refreshAfterDownload() = updateState(true)

    /** After a purchase the balance shown is refreshed. */
    fun onBuyItem() {
        // Both views show the same balance from CoinsManager.
        binding.coinsText.text = CoinWallet.coinCount().toString()
        binding.coinsCount.text = CoinWallet.balance.toString()
    }
}
