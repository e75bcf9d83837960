/*
 * Drives the detail screen for a bundle item, which carries two separate downloads, a map and a
 * skin, each with its own download, import and delete controls. bindListeners wires those controls
 * and then calls checkIsDownloaded. That method looks for earlier copies under filesDir, puts each
 * part in its ready or missing state, and finally calls updateAdState to lock or free the download
 * buttons. A download goes through CloudStorageHelper, and its completion handler stores the file
 * in mapFile or skinFile on the main scope. Import needs that stored file and an installed
 * Minecraft that is not running, and it hands over a FileProvider URI through MinecraftUtil.
 */
package com.draleza.project.activity

import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.draleza.project.App
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToastHelper
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skins.SkinFileManager
import java.io.File

class BundleActivity : ItemActivity() {

    /**
     * mapFile and skinFile are set either by checkIsDownloaded, when a local copy exists, or by a
     * finished download. The import methods read them and show an error snackbar while they are
     * null.
     */
    private var mapFile: File? = null
    private var skinFile: File? = null

    /**
     * Attached to additionalButton only in the last branch of updateAdState, where the bundle is
     * free but not yet unlocked.
     */
    private val onCoinsUnlockClick = View.OnClickListener { view: View ->
        onClickBuyItem(50)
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

    /**
     * Both locked listeners are attached in bindListeners to the dark foreground views that
     * updateAdState shows while the parts are locked. A tap there only shows the toast.
     */
    private val onLockedMapClick = View.OnClickListener { view: View ->
        ToastHelper.showToast(R.string.unlock_it_first)
    }

    private val onLockedSkinClick = View.OnClickListener { view: View ->
        ToastHelper.showToast(R.string.unlock_it_first)
    }

    override fun onFileSelected(file: File?) {}

    /**
     * Builds a path under the app's private filesDir by joining, with a slash, the directory part
     * and the file name that FilePathHelper takes from the bucket path. checkIsDownloaded uses it
     * to find a copy saved earlier. No file is created or read here.
     */
    private fun getBucketFile(bucketPath: String): File {
        val fileName = FilePathHelper.getFileName(bucketPath)
        val cleanDirPath = FilePathHelper.getDirectoryPath(bucketPath)
        return File(App.getInstance().filesDir, "$cleanDirPath/$fileName")
    }

    private fun deleteMapFile() {
        AnalyticsManager.logEvent(this, "click_delete_button")
        // The file to delete is resolved through FilePathHelper.getLocalFile, not getBucketFile.
        // The success snackbar follows whatever delete() returns.
        val targetFile = FilePathHelper.getLocalFile(this, item.mapPath)
        targetFile.delete()
        showMapMissingState()
        SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
    }

    private fun deleteSkinFile() {
        AnalyticsManager.logEvent(this, "click_delete_button")
        // Same steps as deleteMapFile, applied to skinPath and the skin controls.
        val targetFile = FilePathHelper.getLocalFile(this, item.skinPath)
        targetFile.delete()
        showSkinMissingState()
        SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
    }

    private fun importMapFile() {
        // Import is refused until a map file is known, either from checkIsDownloaded or from a
        // finished download.
        if (mapFile == null) {
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            return
        }
        val path = mapFile
        val exist = mapFile!!.exists()
        Log.d(logTag, "onClickImportFile: Exist: $exist, Path: ${path!!.path}")
        AnalyticsManager.logEvent(this, "click_import_button")
        // Minecraft must be installed and then not running. Each failed check shows its own
        // message dialog and changes nothing else.
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
        } else {
            if (MinecraftUtil.isMinecraftRunning(this)) {
                MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            } else {
                // saveToImportedListDB runs before the URI is built here, but after the skin file
                // is created in importSkinFile. Any exception in between leaves the two flows in
                // different states.
                saveToImportedListDB()
                val authority = resources.getString(R.string.authorities)
                // FileProvider turns the private file into a content URI under the authority read
                // from resources, so the receiving app can read a file from this app's filesDir.
                // getUriForFile throws if the path lies outside the directories configured for
                // that authority.
                val uriForFile = FileProvider.getUriForFile(this, authority, path)
                MinecraftUtil.importFile(this, uriForFile)
            }
        }
    }

    private fun importSkinFile() {
        if (skinFile == null) {
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            return
        }
        val path = skinFile
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
        } else {
            if (MinecraftUtil.isMinecraftRunning(this)) {
                MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            } else {
                // item.safeName gives the base of the new file name. For example, a safeName of
                // "castle" yields "castle_skin".
                val slug = item.safeName
                val skinName = "${slug}_skin"
                // The skin is first copied or converted into a new file named from the slug and
                // the "_skin" suffix. The URI handed to Minecraft points at that file, not at the
                // downloaded one.
                val importedSkinFile = SkinFileManager.createSkinFile(this, skinName, path!!, false)
                val authority = resources.getString(R.string.authorities)
                val uriForFile = FileProvider.getUriForFile(this, authority, importedSkinFile)
                saveToImportedListDB()
                MinecraftUtil.importFile(this, uriForFile)
            }
        }
    }

    // Shows download progress as a percentage of the item's size, capped at 99
    private fun onUpdateProgress(downloadProgress: Int) {
        // A size that cannot be parsed becomes 0. Any progress above 0 then divides to Infinity,
        // which toInt turns into Int.MAX_VALUE and the cap turns into 99. A progress of 0 gives
        // NaN, which toInt turns into 0.
        val itemSize = item.size.toFloatOrNull() ?: 0f
        val itemSizeDouble = itemSize.toDouble()
        val textSize = if (itemSizeDouble < 5.0) -1 else if (itemSizeDouble == 5.0) 0 else 1
        // For a size of "20" and a progress of 5000: 5000 / 1000 = 5, and 5 / 20 * 100 gives 25%.
        // A progress of 25000 would give 125, which is shown as 99%.
        val resultMb = downloadProgress.toFloat() / 1000
        var progressFloat = resultMb / itemSize
        progressFloat *= 100
        var progress = progressFloat.toInt()
        val maxValue = 99
        // The cap keeps the bar below 100% until the completion handler hides the progress views
        // through showMapReadyState or showMapMissingState.
        if (progress > maxValue) {
            progress = maxValue
        }
        val text = progress.toString() + "%"
        binding.firstItemBinding.percentText.text = text
        binding.firstItemBinding.progressBar.progress = progress
        Log.d(logTag, "onUpdateProgress: $progress")
    }

    private fun requestMapFile() {
        // Swaps the download button for the progress views. Both the ready state and the missing
        // state hide those views again.
        binding.bundleMapDownloadButtonLayout.visibility = View.GONE
        binding.secondLayout.visibility = View.VISIBLE
        binding.firstItemBinding.rootLayout.visibility = View.VISIBLE
        // Download callbacks may arrive off the main thread. Only the completion handler is moved
        // onto the main scope before touching views and mapFile; the progress handler writes to
        // the views directly. A null or non-existent file brings the request button back, with an
        // error snackbar.
        CloudStorageHelper.fetchFileWithProgress(item.mapPath, { downloadProgress ->
            this.onUpdateProgress(downloadProgress)
        }, { file ->
            mainScope.launch {
                if (file != null && file.exists()) {
                    // Analytics are logged only for a file that exists, once per successful map
                    // download.
                    sendDownloadAnalytics()
                    mapFile = file
                    showMapReadyState()
                } else {
                    showMapMissingState()
                    SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
                }
            }
        })
    }

    private fun requestSkinFile() {
        // Unlike the map path, no progress containers are made visible here. Progress goes through
        // onDownloadProgress rather than onUpdateProgress, so the map progress bar is not used
        // for skins.
        CloudStorageHelper.fetchFileWithProgress(item.skinPath, { downloadProgress ->
            this.onDownloadProgress(downloadProgress)
        }, { file ->
            mainScope.launch {
                // A null or missing skin file changes nothing. The skin controls keep their
                // current state and no snackbar is shown.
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
        // A paid item, meaning any non-zero price, logs downloaded_paid_content with the price as
        // a string. A free item logs downloaded_content with only name and category. Because this
        // runs per part, one bundle can log two events.
        if (item.price != 0) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val paramsBuilder = ParametersBuilder()
            paramsBuilder.param("item_name", item.name)
            paramsBuilder.param("item_category", item.category)
            paramsBuilder.param("price", item.price.toString())

            val params = paramsBuilder.bundle
            firebaseAnalytics.logEvent("downloaded_paid_content", params)
        } else {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val paramsBuilder = ParametersBuilder()
            paramsBuilder.param("item_name", item.name)
            paramsBuilder.param("item_category", item.category)

            val params = paramsBuilder.bundle
            firebaseAnalytics.logEvent("downloaded_content", params)
        }
    }

    /**
     * Returns the map part to downloadable. The progress views, import and delete are hidden, and
     * the download button is shown enabled with its dark foreground removed, so the lock is lifted
     * until updateAdState runs again.
     */
    private fun showMapMissingState() {
        binding.firstItemBinding.rootLayout.visibility = View.GONE
        binding.secondLayout.visibility = View.GONE
        binding.bundleMapImportButton.visibility = View.GONE
        binding.bundleMapDeleteButton.visibility = View.GONE
        binding.bundleMapDownloadButton.visibility = View.VISIBLE
        binding.bundleMapDownloadButtonLayout.visibility = View.VISIBLE
        binding.bundleMapDownloadButton.isEnabled = true
        binding.mapDarkForeground.visibility = View.GONE
    }

    /**
     * Shows import and delete for the map and hides the progress and download views.
     * mapDarkForeground is left as it was.
     */
    private fun showMapReadyState() {
        binding.firstItemBinding.rootLayout.visibility = View.GONE
        binding.secondLayout.visibility = View.GONE
        binding.bundleMapImportButton.visibility = View.VISIBLE
        binding.bundleMapDeleteButton.visibility = View.VISIBLE
        binding.bundleMapDownloadButtonLayout.visibility = View.GONE
    }

    /**
     * Mirrors showMapMissingState for the skin, without the progress views, since skin downloads
     * do not show them.
     */
    private fun showSkinMissingState() {
        binding.bundleSkinImportButton.visibility = View.GONE
        binding.bundleSkinDeleteButton.visibility = View.GONE
        binding.bundleSkinDownloadButton.visibility = View.VISIBLE
        binding.bundleSkinDownloadButtonLayout.visibility = View.VISIBLE
        binding.bundleSkinDownloadButton.isEnabled = true
        binding.skinDarkForeground.visibility = View.GONE
    }

    private fun showSkinReadyState() {
        binding.bundleSkinImportButton.visibility = View.VISIBLE
        binding.bundleSkinDeleteButton.visibility = View.VISIBLE
        binding.bundleSkinDownloadButtonLayout.visibility = View.GONE
    }

    /**
     * The first callback grants the reward. It sets adShown, so later updateAdState calls take the
     * unlocked branch, and it frees both download buttons directly. The second and third callbacks
     * only swap the main button with the progress bar over it. The fourth logs an exit without
     * reward.
     */
    private val startDownloadFromAd = View.OnClickListener { view: View ->
        initializeDisplayRewardedInterstitialAd({
            onRewardEarned()
            adShown = true
            AnalyticsManager.logEvent(this@BundleActivity, "ad_reward_shown_item_screen")
            binding.bundleSkinDownloadButton.isEnabled = true
            binding.skinDarkForeground.visibility = View.GONE
            binding.bundleMapDownloadButton.isEnabled = true
            binding.mapDarkForeground.visibility = View.GONE
            binding.progressLayout.visibility = View.GONE
        }, {
            binding.mainButton.visibility = View.VISIBLE
            binding.progressBarOverMainButton.visibility = View.GONE
        }, {
            binding.mainButton.visibility = View.INVISIBLE
            binding.progressBarOverMainButton.visibility = View.VISIBLE
        }, {
            AnalyticsManager.logEvent(this@BundleActivity, "reward_ad_watch_next_exit_no_reward")
        })
    }

    public override fun updateAdState() {
        // Both parts start unlocked, and each branch below either keeps them that way or locks
        // them again.
        binding.bundleSkinDownloadButton.isEnabled = true
        binding.skinDarkForeground.visibility = View.GONE
        binding.bundleMapDownloadButton.isEnabled = true
        binding.mapDarkForeground.visibility = View.GONE
        // A paid bundle that is neither bought nor unlocked keeps its price: the buy state of the
        // item screen stands in for the 50-coin gate, with both parts locked.
        if (item.isPaid && !bought && !adShown) {
            binding.bundleSkinDownloadButton.isEnabled = false
            binding.skinDarkForeground.visibility = View.VISIBLE
            binding.bundleMapDownloadButton.isEnabled = false
            binding.mapDarkForeground.visibility = View.VISIBLE
            setStateToBuy()
            return
        }
        // Covers a purchase, a rewarded ad in this activity instance, or the unlockContentForAds
        // preference. The parts stay enabled and only the progress layout is hidden.
        if (bought || adShown || AppPreferences.unlockContentForAds) {
            binding.progressLayout.visibility = View.GONE
            return
        }
        // This is the remaining case: a free bundle that is not bought, with no ad watched and the
        // preference off. Both parts are locked, and the user is offered a rewarded ad on
        // mainButton or a coin unlock on additionalButton.
        binding.mainButton.text = getString(R.string.watchAdToOpen)
        binding.mainButton.visibility = View.VISIBLE
        binding.mainButtonLayout.visibility = View.VISIBLE
        binding.bundleSkinDownloadButton.isEnabled = false
        binding.skinDarkForeground.visibility = View.VISIBLE
        binding.bundleMapDownloadButton.isEnabled = false
        binding.mapDarkForeground.visibility = View.VISIBLE
        binding.mainButton.setOnClickListener(this.startDownloadFromAd)
        // The 50 coins shown on this button must match the amount passed to onClickBuyItem in
        // onCoinsUnlockClick.
        binding.additionalButton.text = resources.getString(R.string.open_for_coins, 50)
        binding.additionalButton.visibility = View.VISIBLE
        binding.additionalButtonLayout.visibility = View.VISIBLE
        binding.additionalButton.setOnClickListener(this.onCoinsUnlockClick)
    }

    /**
     * A bundle has no single file to download: once bought or unlocked, its two parts are freed.
     */
    override fun setStateToDownload() = updateAdState()

    public override fun resetAdBanner() {
        // Runs the base reset first, then also hides the main button layout that updateAdState and
        // setStateToProcessing can show.
        super.resetAdBanner()
        binding.mainButtonLayout.visibility = View.GONE
    }

    public override fun bindListeners() {
        super.bindListeners()
        // Makes the bundle controls visible and wires each one. checkIsDownloaded runs last, and
        // its updateAdState call decides which download buttons stay enabled.
        binding.bundleButtonLayout.visibility = View.VISIBLE
        binding.bundleMapImportButton.setOnClickListener(this.onImportMapClick)
        binding.bundleMapDeleteButton.setOnClickListener(this.onDeleteMapClick)
        binding.bundleMapDownloadButton.setOnClickListener(this.onRequestMapClick)
        binding.bundleSkinImportButton.setOnClickListener(this.onImportSkinClick)
        binding.bundleSkinDeleteButton.setOnClickListener(this.onDeleteSkinClick)
        binding.bundleSkinDownloadButton.setOnClickListener(this.onRequestSkinClick)
        binding.skinDarkForeground.setOnClickListener(this.onLockedSkinClick)
        binding.mapDarkForeground.setOnClickListener(this.onLockedMapClick)
        this.checkIsDownloaded()
    }

    // Looks for already downloaded files off the main thread, then updates the UI
    public override fun checkIsDownloaded() {
        // Only the two File objects are built on ioScope. The exists() checks and all view updates
        // run in the Main block. Each part is set on its own, and updateAdState runs last so the
        // lock state is applied over the ready or missing state just shown.
        ioScope.launch {
            val bucketMap = getBucketFile(item.mapPath)
            val bucketSkin = getBucketFile(item.skinPath)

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
                updateAdState()
            }
        }
    }

    override fun onStop() {
        // Logs the fully qualified class name each time the screen stops being visible.
        super.onStop()
        val activityName = BundleActivity::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    public override fun setStateToProcessing() {
        // After the base processing state, both parts show only their download buttons, disabled,
        // and the main button layout is shown. Import and delete stay hidden until a ready state
        // is set again.
        super.setStateToProcessing()
        binding.bundleMapImportButton.visibility = View.GONE
        binding.bundleMapDeleteButton.visibility = View.GONE
        binding.bundleMapDownloadButton.visibility = View.VISIBLE
        binding.bundleMapDownloadButton.isEnabled = false
        binding.bundleSkinImportButton.visibility = View.GONE
        binding.bundleSkinDeleteButton.visibility = View.GONE
        binding.bundleSkinDownloadButton.visibility = View.VISIBLE
        binding.bundleSkinDownloadButton.isEnabled = false
        binding.mainButtonLayout.visibility = View.VISIBLE
    }
}
