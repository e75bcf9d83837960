package com.draleza.project.activity

import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.draleza.project.App
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.managers.firebase.FirebaseAnalyticsLogger
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skinpack.SkinFileManager
import java.io.File

class BundleActivity : ItemActivity() {

    private var mapFile: File? = null
    private var skinFile: File? = null

    private val onCoinsUnlockClick = View.OnClickListener { view: View ->
        unlockForCoins(50)
    }

    private val onImportMapClick = View.OnClickListener { view: View ->
        importMapFile()
    }

    private val onDeleteMapClick = View.OnClickListener { view: View ->
        deleteMapFile()
    }

    private val onRequestMapClick = View.OnClickListener { view: View ->
        requestMapFile()
    }

    private val onImportSkinClick = View.OnClickListener { view: View ->
        importSkinFile()
    }

    private val onDeleteSkinClick = View.OnClickListener { view: View ->
        deleteSkinFile()
    }

    private val onRequestSkinClick = View.OnClickListener { view: View ->
        requestSkinFile()
    }

    private val onLockedMapClick = View.OnClickListener { view: View ->
        ToastHelper.showToast(R.string.unlock_it_first)
    }

    private val onLockedSkinClick = View.OnClickListener { view: View ->
        ToastHelper.showToast(R.string.unlock_it_first)
    }

    override fun onFileSelected(file: File?) {}

    /**
     * The path is rebuilt from its directory and file name under the app's filesDir. This must
     * resolve to the same location the download writes to, or checkIsDownloaded will never find an
     * existing file.
     */
    private fun getBucketFile(bucketPath: String): File {
        val fileName = FilePathHelper.getFileName(bucketPath)
        val cleanDirPath = FilePathHelper.getDirectoryPath(bucketPath)
        return File(App.instance.filesDir, "$cleanDirPath/$fileName")
    }

    private fun deleteMapFile() {
        FirebaseAnalyticsLogger.logEvent(this, "click_delete_button")
        // This deletes the file at the local path, but mapFile keeps its old reference. A later
        // import tap will get past the null check and fail on a missing file unless the map is
        // downloaded again.
        val targetFile = FilePathHelper.getLocalFile(this, getItem().mapPath)
        targetFile.delete()
        showMapMissingState()
        val view = getBinding().root
        SnackbarUtil.showSnackbar(view, R.string.successfully, -1, false)
    }

    private fun deleteSkinFile() {
        FirebaseAnalyticsLogger.logEvent(this, "click_delete_button")
        // As with the map, skinFile is not cleared after the file is deleted here.
        val targetFile = FilePathHelper.getLocalFile(this, getItem().skinPath)
        targetFile.delete()
        showSkinMissingState()
        val view = getBinding().root
        SnackbarUtil.showSnackbar(view, R.string.successfully, -1, false)
    }

    private fun importMapFile() {
        // The field is null until checkIsDownloaded or a finished download sets it, so a tap
        // before that only shows an error snackbar.
        if (mapFile == null) {
            val view = getBinding().root
            SnackbarUtil.showSnackbar(view, R.string.error, -1, false)
            return
        }
        val path = mapFile
        val exist = mapFile!!.exists()
        Log.d(getLogTag(), "onClickImportFile: Exist: $exist, Path: ${path!!.path}")
        FirebaseAnalyticsLogger.logEvent(this, "click_import_button")
        // The availability check comes before the running check, so a missing install is reported
        // even if a process check would also fail.
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().show(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
        } else {
            if (MinecraftUtil.isMinecraftRunning(this)) {
                MessageDialog().show(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            } else {
                // onImportStarted runs before the URI is built here, but after the skin file is
                // created in importSkinFile. Any exception in between leaves the two flows in
                // different states.
                onImportStarted()
                val string = resources.getString(R.string.authorities)
                // getUriForFile only accepts files under a path declared for this authority
                // string, so the bucket directory under filesDir must be covered by that provider
                // configuration.
                val uriForFile = FileProvider.getUriForFile(this, string, path)
                MinecraftUtil.importFile(this, uriForFile)
            }
        }
    }

    private fun importSkinFile() {
        if (skinFile == null) {
            val view = getBinding().root
            SnackbarUtil.showSnackbar(view, R.string.error, -1, false)
            return
        }
        val path = skinFile
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().show(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
        } else {
            if (MinecraftUtil.isMinecraftRunning(this)) {
                MessageDialog().show(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            } else {
                val slug = getItem().slug
                val skinName = "${slug}_skin${getItem().skinSuffix}"
                // The skin is first copied or converted into a new file named from the slug and
                // skinSuffix. The URI handed to Minecraft points at that file, not at the
                // downloaded one.
                val skinFile1 = SkinFileManager.createSkinFile(this, skinName, path!!, false)
                val string = resources.getString(R.string.authorities)
                val uriForFile = FileProvider.getUriForFile(this, string, skinFile1)
                onImportStarted()
                MinecraftUtil.importFile(this, uriForFile)
            }
        }
    }

    // Shows download progress as a percentage of the item's size, capped at 99
    private fun onUpdateProgress(total: Int) {
        val textMaxValue = getItem().size.toFloat()
        val doubleTextCount = textMaxValue.toDouble()
        // textSize is computed from the size but never read below, so changing its thresholds has
        // no effect on the displayed progress.
        val textSize = if (doubleTextCount < 5.0) -1 else if (doubleTextCount == 5.0) 0 else 1
        val resultMb = total.toFloat() / 1000
        var progressFloat = resultMb / textMaxValue
        val m = 100
        progressFloat *= m
        // Example: with an item size of 20 and 5000 downloaded, 5000 / 1000 = 5, 5 / 20 = 0.25,
        // and * 100 gives 25%. The raw count is divided by 1000 before being compared with size,
        // so size must be in the same thousand-fold unit.
        var progress = progressFloat.toInt()
        val maxValue = 99
        // The value is capped at 99 so the bar never reads 100% while the file is still being
        // fetched. The ready state replaces the progress view once the file exists. An item size
        // of zero makes the division give infinity or NaN; toInt() turns these into Int.MAX_VALUE
        // (capped here to 99) or 0.
        if (progress > maxValue) {
            progress = maxValue
        }
        val text = progress.toString() + "%"
        getBinding().mapProgress.progressText.text = text
        getBinding().mapProgress.progressBar.progress = progress
        Log.d(getLogTag(), "onUpdateProgress: $progress")
    }

    private fun requestMapFile() {
        getBinding().mapDownloadContainer.visibility = View.GONE
        getBinding().mapProgressContainer.visibility = View.VISIBLE
        getBinding().mapProgress.progressContainer.visibility = View.VISIBLE
        // Download callbacks may arrive off the main thread. Only the completion handler is moved
        // onto the main scope before touching views and mapFile; the progress handler writes to
        // the views directly. A null or non-existent file leaves the progress views showing, with
        // no error message.
        CloudStorageHelper.fetchFileWithProgress(getItem().mapPath, { downloadedBytes ->
            this.onUpdateProgress(downloadedBytes)
        }, { file ->
            getMainScope().launch {
                if (file != null) {
                    if (file.exists()) {
                        sendDownloadAnalytics()
                        mapFile = file
                        showMapReadyState()
                    }
                }
            }
        })
    }

    private fun requestSkinFile() {
        // Unlike the map path, no progress containers are made visible here. Progress goes through
        // updateDownloadProgress rather than onUpdateProgress, so the map progress bar is not used
        // for skins.
        CloudStorageHelper.fetchFileWithProgress(getItem().skinPath, { downloadedBytes ->
            this.updateDownloadProgress(downloadedBytes)
        }, { file ->
            getMainScope().launch {
                if (file != null) {
                    if (file.exists()) {
                        skinFile = file
                        sendDownloadAnalytics()
                        showSkinReadyState()
                    }
                }
            }
        })
    }

    private fun sendDownloadAnalytics() {
        // Paid and free downloads go to separate event names. The price parameter is sent only for
        // paid items.
        if (getItem().price != 0) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val paramsBuilder = ParametersBuilder()
            paramsBuilder.param("item_name", getItem().name)
            paramsBuilder.param("item_category", getItem().category)
            paramsBuilder.param("price", getItem().price.toString())

            val params = paramsBuilder.bundle
            firebaseAnalytics.logEvent("downloaded_paid_content", params)
        } else {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val paramsBuilder = ParametersBuilder()
            paramsBuilder.param("item_name", getItem().name)
            paramsBuilder.param("item_category", getItem().category)

            val params = paramsBuilder.bundle
            firebaseAnalytics.logEvent("downloaded_content", params)
        }
    }

    private fun showMapMissingState() {
        getBinding().mapProgress.progressContainer.visibility = View.GONE
        getBinding().mapProgressContainer.visibility = View.GONE
        getBinding().importMapButton.visibility = View.GONE
        getBinding().deleteMapButton.visibility = View.GONE
        getBinding().downloadMapButton.visibility = View.VISIBLE
        getBinding().mapDownloadContainer.visibility = View.VISIBLE
        getBinding().downloadMapButton.isEnabled = true
        getBinding().mapLockOverlay.visibility = View.GONE
    }

    private fun showMapReadyState() {
        getBinding().mapProgress.progressContainer.visibility = View.GONE
        getBinding().mapProgressContainer.visibility = View.GONE
        getBinding().importMapButton.visibility = View.VISIBLE
        getBinding().deleteMapButton.visibility = View.VISIBLE
        getBinding().mapDownloadContainer.visibility = View.GONE
    }

    private fun showSkinMissingState() {
        getBinding().importSkinButton.visibility = View.GONE
        getBinding().deleteSkinButton.visibility = View.GONE
        getBinding().downloadSkinButton.visibility = View.VISIBLE
        getBinding().skinDownloadContainer.visibility = View.VISIBLE
        getBinding().downloadSkinButton.isEnabled = true
        getBinding().skinLockOverlay.visibility = View.GONE
    }

    private fun showSkinReadyState() {
        getBinding().importSkinButton.visibility = View.VISIBLE
        getBinding().deleteSkinButton.visibility = View.VISIBLE
        getBinding().skinDownloadContainer.visibility = View.GONE
    }

    private val startDownloadFromAd = View.OnClickListener { view: View ->
        showRewardedAd({
            // On reward, the item is marked unlocked and both download buttons are freed directly,
            // without calling updateAdState again.
            onRewardEarned()
            setUnlocked(true)
            FirebaseAnalyticsLogger.logEvent(this@BundleActivity, "ad_reward_shown_item_screen")
            getBinding().downloadSkinButton.isEnabled = true
            getBinding().skinLockOverlay.visibility = View.GONE
            getBinding().downloadMapButton.isEnabled = true
            getBinding().mapLockOverlay.visibility = View.GONE
            val adUnlockLayout = getBinding().adUnlockLayout
            adUnlockLayout.visibility = View.GONE
        }, {
            val watchAdButton = getBinding().watchAdButton
            watchAdButton.visibility = View.VISIBLE
            getBinding().adLoadingProgress.visibility = View.GONE
        }, {
            val watchAdButton = getBinding().watchAdButton
            watchAdButton.visibility = View.INVISIBLE
            getBinding().adLoadingProgress.visibility = View.VISIBLE
        }, {
            FirebaseAnalyticsLogger.logEvent(this@BundleActivity, "reward_ad_watch_next_exit_no_reward")
        })
    }

    /**
     * The download buttons are enabled first so that every early return leaves them usable. They
     * are disabled only in the locked branch below.
     */
    public override fun updateAdState() {
        getBinding().downloadSkinButton.isEnabled = true
        getBinding().skinLockOverlay.visibility = View.GONE
        getBinding().downloadMapButton.isEnabled = true
        getBinding().mapLockOverlay.visibility = View.GONE
        // Any of purchase, earlier unlock, or the global preference skips the ad panel. The
        // buttons are already unlocked by the lines just above.
        if (isPurchased() || isUnlocked() || AppPreferences.getUnlockContentForAds()) {
            val adUnlockLayout = getBinding().adUnlockLayout
            adUnlockLayout.visibility = View.GONE
            return
        }
        val watchAdButton = getBinding().watchAdButton
        watchAdButton.text = getString(R.string.watchAdToOpen)
        getBinding().watchAdButton.visibility = View.VISIBLE
        getBinding().adUnlockLayout.visibility = View.VISIBLE
        getBinding().downloadSkinButton.isEnabled = false
        getBinding().skinLockOverlay.visibility = View.VISIBLE
        getBinding().downloadMapButton.isEnabled = false
        getBinding().mapLockOverlay.visibility = View.VISIBLE
        getBinding().watchAdButton.setOnClickListener(this.startDownloadFromAd)
        // The 50 coins shown on this button must match the amount passed to unlockForCoins in
        // onCoinsUnlockClick.
        getBinding().coinsButton.text = resources.getString(R.string.open_for_coins, 50)
        getBinding().coinsButton.visibility = View.VISIBLE
        getBinding().coinsLayout.visibility = View.VISIBLE
        getBinding().coinsButton.setOnClickListener(this.onCoinsUnlockClick)
    }

    public override fun resetAdBanner() {
        super.resetAdBanner()
        val adUnlockLayout = getBinding().adUnlockLayout
        adUnlockLayout.visibility = View.GONE
    }

    public override fun bindListeners() {
        super.bindListeners()
        getBinding().bundleButtonsLayout.visibility = View.VISIBLE
        getBinding().importMapButton.setOnClickListener(this.onImportMapClick)
        getBinding().deleteMapButton.setOnClickListener(this.onDeleteMapClick)
        getBinding().downloadMapButton.setOnClickListener(this.onRequestMapClick)
        getBinding().importSkinButton.setOnClickListener(this.onImportSkinClick)
        getBinding().deleteSkinButton.setOnClickListener(this.onDeleteSkinClick)
        getBinding().downloadSkinButton.setOnClickListener(this.onRequestSkinClick)
        getBinding().skinLockOverlay.setOnClickListener(this.onLockedSkinClick)
        getBinding().mapLockOverlay.setOnClickListener(this.onLockedMapClick)
        // checkIsDownloaded is called after the listeners are set, so the state it applies later
        // finds the buttons already wired.
        this.checkIsDownloaded()
    }

    // Looks for already downloaded files off the main thread, then updates the UI
    public override fun checkIsDownloaded() {
        // File lookups run on the IO scope. All view changes and field writes are moved to Main,
        // because views may only be touched from the UI thread.
        getIoScope().launch {
            val bucketMap = getBucketFile(getItem().mapPath)
            val bucketSkin = getBucketFile(getItem().skinPath)

            withContext(Dispatchers.Main) {
                if (bucketMap.exists()) {
                    mapFile = bucketMap
                    showMapReadyState()
                } else {
                    showMapMissingState()
                }

                if (bucketSkin.exists()) {
                    skinFile = bucketSkin
                    showSkinReadyState()
                } else {
                    showSkinMissingState()
                }
                // This must run after the ready and missing states are set. Those states re-enable
                // the download buttons and hide the lock overlays, and updateAdState locks them
                // again when the item is not unlocked.
                updateAdState()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val activityName = BundleActivity::class.java.name
        FirebaseAnalyticsLogger.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    /**
     * Downloads are shown but disabled while processing, and the import and delete buttons are
     * hidden.
     */
    public override fun setStateToProcessing() {
        super.setStateToProcessing()
        getBinding().importMapButton.visibility = View.GONE
        getBinding().deleteMapButton.visibility = View.GONE
        getBinding().downloadMapButton.visibility = View.VISIBLE
        getBinding().downloadMapButton.isEnabled = false
        getBinding().importSkinButton.visibility = View.GONE
        getBinding().deleteSkinButton.visibility = View.GONE
        getBinding().downloadSkinButton.visibility = View.VISIBLE
        getBinding().downloadSkinButton.isEnabled = false
        val adUnlockLayout = getBinding().adUnlockLayout
        adUnlockLayout.visibility = View.VISIBLE
    }
}
