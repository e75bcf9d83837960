/*
 * Shows one skin item: its texture is drawn on a GL surface, and its buttons unlock, download,
 * delete, or import it into Minecraft. The item comes from a JSON intent extra on create, or from
 * a list view model when the user pages with next or previous. Each time, initContent reloads the
 * whole screen for that item. Unlock state is worked out in a chain: checkIsBought leads to
 * checkIsDownloaded, which ends in either showDownloadedState or updateActionState, and they share
 * the isPurchased and isAdRewarded flags. Database work runs on IO coroutines and returns to the
 * main thread to touch views, while file holds the fetched skin that import uses.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import app.binding.SkinActivityBinding
import app.content.ContentItem
import app.remote.ApiConfig
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.draleza.project.core.skinsRender.SkinGLSurfaceView
import com.draleza.project.db.DataBase
import com.draleza.project.db.StatsDB
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.dialogs.ReportProblemDialog
import com.draleza.project.dialogs.RewardedInterstitialDialog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.NumberFormatter
import com.draleza.project.util.RatingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.TimerUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.project.viewmodel.MyFilesViewModel
import com.draleza.texturesforminecraftpe.R
import skins.SkinFileManager
import model.DownloadedItemEntity
import model.ItemUsersStatEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.EventParamsBuilder
import di.AppComponent
import org.json.JSONObject
import render.SkinRenderer
import ads.ActivityTracker

class SkinActivity : BaseActivity() {
    private val tag = SkinActivity::class.java.simpleName
    /**
     * Created once, in the first initRenderer call, and reused for every later item. onPause and
     * onResume check that it is initialized before using it.
     */
    private lateinit var glSurfaceView: SkinGLSurfaceView
    private lateinit var renderer: SkinRenderer
    lateinit var item: ContentItem
    lateinit var binding: SkinActivityBinding
    /**
     * The fetched skin file for the current item. resolveItem clears it, and requestFile or
     * onFileSaved set it; openInMinecraft refuses to import while it is null.
     */
    var file: File? = null
    /**
     * Set from the fetched bitmap in loadSkinTexture and passed to SkinFileManager.prepareSkinFile
     * when importing.
     */
    private var isSlimSkin = false
    private var isPurchased = false
    private var isLiked = false
    /**
     * True once the current item needs no further unlock: after an ad reward, or when
     * checkIsDownloaded finds a download record. resolveItem resets it to false when paging to
     * another item.
     */
    private var isAdRewarded = false
    /**
     * Long-lived scopes that are not tied to the activity lifecycle; IO work here switches to the
     * main dispatcher before touching binding.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Runs at construction, before onCreate, so every new instance of this screen adds one to the
     * stored open-items count.
     */
    init {
        AppComponent.Holder.get().inject(this)
        AppPreferences.setOpenItems(AppPreferences.openItems + 1)
    }


    /**
     * Fetches the item's file without marking it downloaded; used when a download record already
     * exists. The item is captured before the asynchronous fetch, so a result can be matched to
     * the item it was requested for.
     */
    private fun requestFile() {
        val requested = item
        CloudStorageHelper.fetchFileWithProgress(item.filePath, onComplete = {
            mainScope.launch {
                it?.let {
                    // A fetch that ends after moving on to another item is not kept.
                    if (requested === item) file = it
                }
            }
        })
    }

    /**
     * Fetch path for a fresh download: the result goes to onFileSaved on the main scope, which
     * handles both success and a null result.
     */
    private fun requestAndSaveFile() {
        CloudStorageHelper.fetchFileWithProgress(item.filePath, onComplete = {
            mainScope.launch {
                onFileSaved(it)
            }
        })
    }

    private fun loadSkinTexture() {
        Log.d(tag, "loadSkin")
        // The callback reads the pixel at a fixed position of the skin bitmap. isSlimSkin becomes
        // true only when that pixel's ARGB value is exactly 0. A null bitmap gives false, and no
        // texture is set in that case, but the spinner is still hidden.
        CloudStorageHelper.fetchFile(item.filePath) { skinBitmap ->
            isSlimSkin = skinBitmap?.getPixel(55, 31) == 0
            glSurfaceView.onResume()
            binding.progressBar.visibility = View.GONE
            renderer.run {
                setDarkMode(isSlimSkin)
                skinBitmap?.let { setTexture(it) }
            }
        }
    }

    /**
     * A null file means the fetch failed, and only an error snackbar is shown. A non-null file
     * records the download in several places: buttons, the downloaded list, the preference
     * counter, a review prompt and the stats row.
     */
    private fun onFileSaved(file: File?) {
        if (file != null) {
            this.file = file

            showDownloadedState()
            saveToDownloadedListDB()
            AppPreferences.setFilesDownloaded(AppPreferences.filesDownloaded + 1)
            RatingHelper.tryRequestReview(this)
            SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
            updateDownloadStats()
        } else
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)

    }

    /**
     * The item name parameter is category and name joined with no separator, for example "boys"
     * and "Steve" give "boysSteve". This matches the key used by updateDownloadStats.
     */
    private fun logLikeEvent() {
        val analytics = FirebaseAnalytics.getInstance(this)
        val params = EventParamsBuilder()
        params.put("item_name", item.category + item.name)
        params.put("item_category", item.id)
        analytics.logEvent("click_like_button", params.build())
    }

    /**
     * Increments the item's download count in the stats database and shows the new total. For
     * example, a stored count of 4 becomes 5 and is formatted by NumberFormatter.
     */
    private fun updateDownloadStats() {
        ioScope.launch {
            val db = StatsDB.getOrCreateDatabase()
            val dao = db?.getStatDao()
            val id = item.category + item.name
            // With an existing record, the count is bumped and updated. Otherwise a new record for
            // this id is built and saved, and that new record supplies the displayed count, so
            // statEntity is non-null even when the dao is null.
            val statEntity = dao?.find(id)?.apply {
                downloadsCount += 1
                dao?.update(this)
            } ?: run {
                val entity = ItemUsersStatEntity(null, id, 0, 1)
                dao?.save(entity)
                entity
            }
            withContext(Dispatchers.Main) {
                binding.downloadedText.text = NumberFormatter.formatCount(statEntity.downloadsCount)
            }
        }
    }


    /**
     * The placeholder bitmap and the night-mode flag are only used when the renderer is first
     * built. Later calls, on next or previous, only reload the texture.
     */
    private fun initRenderer() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.white_void_image)
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        if (!::glSurfaceView.isInitialized) {
            renderer = SkinRenderer(this@SkinActivity, bitmap!!, isDarkMode)
            glSurfaceView = binding.skinSurface
            // GLSurfaceView requires the client version to be set before setRenderer, so this
            // order must be kept.
            glSurfaceView.setEGLContextClientVersion(2)
            glSurfaceView.setRenderer(renderer)
        }
        loadSkinTexture()
    }

    /**
     * A non-null item comes from paging, and the per-item unlock flags are cleared so the new
     * item's state is worked out from the database. A null item means first launch, and the item
     * is parsed from the JSON string extra, which must be present.
     */
    private fun resolveItem(contentItem: ContentItem?) {
        if (contentItem != null) {
            isAdRewarded = false
            isPurchased = false
            // The previous item's file is dropped, so "open in Minecraft" waits for this item's own.
            file = null
            item = contentItem
            return
        }

        val json = intent.getStringExtra(ApiConfig.jsonObjectKey)!!
        item = ContentItem(JSONObject(json))
    }

    /**
     * resolveItem has to run first, because every later step reads item. checkPurchase starts the
     * asynchronous chain that settles which buttons show.
     */
    private fun initContent(contentItem: ContentItem?) {
        resolveItem(contentItem)

        initRenderer()
        setupButtons()
        checkPurchase()
        checkLiked()
        updateStatsText()
        loadBanner()
    }


    /**
     * Reached only after the purchase check. A stored download record marks the item unlocked,
     * refetches its file for import and shows delete and import. Without one, updateActionState
     * chooses between download and the unlock offers.
     */
    private fun checkIsDownloaded() {
        ioScope.launch {
            val db = DataBase.getOrCreateDatabase()
            val dao = db?.getDownloadedItemDao()
            val downloadedItem: DownloadedItemEntity? = dao?.find(item.name, item.category)
            mainScope.launch {
                if (downloadedItem != null) {
                    isAdRewarded = true
                    requestFile()
                    showDownloadedState()
                } else {
                    updateActionState()
                }
            }
        }
    }

    /**
     * showLoading hides the calling button before the ad. restoreButtons brings it back either on
     * reward or when the timer ends with no reward, so the two lambdas must undo each other.
     */
    private fun showRewardedInterstitial(
        onRewardEarn: () -> Unit,
        restoreButtons: () -> Unit,
        showLoading: () -> Unit
    ) {
        showLoading()
        // If this ad has given no reward within 7 seconds, the button is restored and an error
        // shown. An earlier ad's reward does not count.
        var rewarded = false
        TimerUtil.startTimer(7000L) {
            if (rewarded) return@startTimer
            restoreButtons()
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
        }
        // On reward, restoreButtons runs first to restore the buttons hidden by showLoading,
        // then the reward action runs.
        ActivityTracker.showRewardedAd(this, {
            rewarded = true
            restoreButtons()
            onRewardEarn()
        })
    }

    /**
     * Reads the liked state from the stats database and updates the heart icon and counts. If the
     * database or dao is unavailable, nothing changes on screen.
     */
    private fun checkLiked() {
        ioScope.launch {
            val db = StatsDB.getOrCreateDatabase()
            val dao = db?.getLikedItemDao()
            if (dao != null) {
                isLiked = dao.find(item.name) != null
                withContext(Dispatchers.Main) {
                    if (isLiked) {
                        binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
                    } else {
                        binding.likeButton.setImageResource(R.drawable.ic_heart_white)
                    }
                    updateStatsText()
                }
            }
        }
    }

    /**
     * First step of the unlock chain. A bought record, or a free item, or a premium user moves on
     * to the download check. A paid item for a non-premium user without a record gets the coin
     * buttons instead.
     */
    private fun checkIsBought() {
        ioScope.launch {
            val db = DataBase.getOrCreateDatabase()
            val purchasedItem = db?.getBoughtItemDao()?.find(item.name, item.category)
            mainScope.launch {
                if (purchasedItem != null) {
                    isPurchased = true
                    checkIsDownloaded()
                } else if (item.isPaid && !AppPreferences.isPremium) {
                    updateCoinButtons()
                } else {
                    checkIsDownloaded()
                }
            }
        }
    }

    /**
     * The entity is built only to obtain the name passed to delete; the image and file links play
     * no part in the deletion.
     */
    private fun deleteFromDownloadedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val skinEntity = item.toDownloadedItemEntity(
                imageLink = item.safeName + ".png",
                fileLink = item.safeName + ".png"
            )
            val db = DataBase.getOrCreateDatabase()
            val dao = db?.getDownloadedItemDao()
            dao?.delete(skinEntity.name)
        }
    }

    /**
     * Looks up the item by name and category first, so a repeated download does not add a second
     * record.
     */
    private fun saveToDownloadedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = DataBase.getOrCreateDatabase()
            val savedItem = db?.getDownloadedItemDao()?.find(item.name, item.category)
            if (savedItem == null) {
                val skinEntity = item.toDownloadedItemEntity(
                    imageLink = item.safeName + ".png",
                    fileLink = item.safeName + ".png"
                )
                val db = DataBase.getOrCreateDatabase()
                val dao = db?.getDownloadedItemDao()
                dao?.save(skinEntity)
            }
        }
    }

    /**
     * Called after a coin unlock and after an ad reward. checkIsBought later finds this record and
     * treats the item as purchased.
     */
    private fun saveToBoughtListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val skinEntity = item.toBoughtItemEntity(
                imageLink = item.safeName + ".png",
                fileLink = item.safeName + ".png"
            )
            val db = DataBase.getOrCreateDatabase()
            val dao = db?.getBoughtItemDao()
            dao?.save(skinEntity)
        }
    }

    /**
     * Called on each import, but like the downloaded list it saves only when no record with this
     * name and category exists.
     */
    private fun saveToImportedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = DataBase.getOrCreateDatabase()
            val savedItem = db?.getImportedItemDao()?.find(item.name, item.category)
            if (savedItem == null) {
                val skinEntity = item.toImportedItemEntity(
                    imageLink = item.safeName + ".png",
                    fileLink = item.safeName + ".png"
                )
                val db = DataBase.getOrCreateDatabase()
                val dao = db?.getImportedItemDao()
                dao?.save(skinEntity)
            }
        }
    }

    private fun loadBanner() {
        ActivityTracker.loadBanner(this, binding.bannerView)
    }

    /**
     * Removes the local copy at the item's file path, switches the buttons back to the unlock or
     * download state and deletes the downloaded-list record.
     */
    private fun deleteSkinFile() {
        val skinFile = FilePathHelper.getFileForPath(this, item.filePath)
        skinFile.delete()
        updateActionState()
        deleteFromDownloadedListDB()
        SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
    }

    private fun openInMinecraft() {
        // file is only set once a fetch for this item completes, by requestFile or onFileSaved.
        if (file == null) {
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            return
        }

        // The checks run in order: a fetched file, then Minecraft installed, then Minecraft not
        // running. Each failure shows its own message and stops before anything is written.
        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().showDialog(
                supportFragmentManager,
                R.string.error,
                R.string.minecraft_not_installed
            )
            return
        }
        if (MinecraftUtil.isMinecraftRunning(this)) {
            MessageDialog().showDialog(
                supportFragmentManager,
                R.string.error,
                R.string.minecraft_is_running
            )
            return
        }
        // The name joins category, "_skin" and safeName, for example "boys", "_skin" and "Steve"
        // give "boys_skinSteve". isSlimSkin is passed along with the fetched file.
        val skinName = item.category + "_skin" + item.safeName
        SkinFileManager.prepareSkinFile(this, skinName, file!!, isSlimSkin).also {
            // The prepared file is shared through a FileProvider whose authority comes from a
            // string resource, and the import is recorded before Minecraft is handed the URI.
            val uri =
                FileProvider.getUriForFile(this, resources.getString(R.string.authorities), it)
            saveToImportedListDB()
            MinecraftUtil.importFile(this, uri!!)
        }
    }

    /**
     * Paid items log a separate event that carries the price as a string. Both branches then fetch
     * and save the file.
     */
    private fun downloadSkin() {
        if (item.price != 0) {
            val analytics = FirebaseAnalytics.getInstance(this)
            val params = EventParamsBuilder()
            params.put("item_name", item.category + item.name)
            params.put("item_category", item.id)
            params.put("price", item.price.toString())
            analytics.logEvent("downloaded_paid_content", params.build())
        } else {
            val analytics = FirebaseAnalytics.getInstance(this)
            val params = EventParamsBuilder()
            params.put("item_name", item.category + item.name)
            params.put("item_category", item.id)
            analytics.logEvent("downloaded_content", params.build())
        }
        requestAndSaveFile()
    }

    private fun onDeleteClicked(view: View) {
        deleteSkinFile()
    }

    private fun onOpenInMinecraftClicked(view: View) {
        openInMinecraft()
    }

    private fun onDownloadClicked(view: View) = downloadSkin()


    /**
     * On reward, the item is recorded as bought before downloading, so reopening it later skips
     * the unlock step.
     */
    private fun onWatchAdToUnlockClicked(view: View) {
        AnalyticsManager.logEvent(this, "click_watch_ad_to_unlock_button")
        showRewardedInterstitial({
            saveToBoughtListDB()
            isAdRewarded = true
            AnalyticsManager.logEvent(this, "ad_reward_shown_item_screen")
            downloadSkin()
        }, {
            binding.mainButton.visibility = View.VISIBLE
            binding.mainButtonProgress.visibility = View.GONE
        }) {
            binding.mainButton.visibility = View.INVISIBLE
            binding.mainButtonProgress.visibility = View.VISIBLE
        }
    }


    /**
     * The coin cost here is 50, the same figure updateActionState shows on the additional button.
     */
    private fun onUnlockForCoinsClicked(view: View) {
        unlockForCoins(50)
    }

    /**
     * Shows the received-coins dialog with an empty tag and returns it to the caller. onClose, if
     * given, is passed through to the dialog.
     */
    fun showCoinsDialog(
        coins: Int, onClose: (() -> Unit)? = null, isBonus: Boolean = false,
        iconRes: Int? = null
    ): ReceivedCoinsDialog {
        val dialog = ReceivedCoinsDialog().apply {
            setCoins(coins)
        }

        dialog.showDialog(
            supportFragmentManager,
            "",
            onClose,
            isBonus,
            iconRes
        )
        return dialog
    }


    /**
     * The flag is flipped first, and the branch taken follows the new value. For example, an item
     * with 12 likes shows 13 once liked and 12 again once unliked, through updateStatsText.
     */
    private fun toggleLiked() {
        ioScope.launch {
            isLiked = !isLiked
            val db = StatsDB.getOrCreateDatabase()
            val dao = db?.getLikedItemDao()
            if (isLiked) {
                val likedEntity = item.toLikedItemEntity(
                    imageLink = item.safeName + ".png",
                    fileLink = item.safeName + ".png"
                )
                dao?.save(likedEntity)
                withContext(Dispatchers.Main) {
                    logLikeEvent()
                    binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
                }
            } else {
                dao?.delete(item.name)
                withContext(Dispatchers.Main) {
                    binding.likeButton.setImageResource(R.drawable.ic_heart_white)
                }
            }
            withContext(Dispatchers.Main) {
                updateStatsText()
            }
        }
    }

    private fun onGetClicked(view: View) = downloadSkin()

    private fun onReportClicked(view: View) = ReportProblemDialog().showForContent(this, item)

    /**
     * The listeners are set again here because updateActionState and updateCoinButtons replace the
     * main button's listener with unlock or download actions.
     */
    private fun showDownloadedState() {
        binding.mainButton.visibility = View.GONE
        binding.mainButtonProgress.visibility = View.GONE
        binding.deleteButton.visibility = View.VISIBLE
        binding.importButton.visibility = View.VISIBLE
        binding.additionalButton.visibility = View.GONE
        binding.orText.visibility = View.GONE
        binding.deleteButton.setOnClickListener { onDeleteClicked(it) }
        binding.importButton.setOnClickListener { onOpenInMinecraftClicked(it) }
    }

    private fun onOpenForCoinsClicked(view: View) {
        unlockForCoins(item.price)
    }

    /**
     * The reward adds 50 coins and shows the coin dialog as a bonus. When that dialog closes, the
     * not-enough-coins dialog opens with the item's price as the goal and 50 as the bonus.
     */
    private fun onWatchAdClicked(view: View) {
        showRewardedInterstitial({
            isAdRewarded = true
            AnalyticsManager.logEvent(this, "ad_reward_shown_item_screen")
            CoinsManager.addCoins(50)
            showCoinsDialog(50, {
                NotEnoughCoinsDialog().apply {
                    this.goal = item.price
                    this.bonus = 50
                }.show(supportFragmentManager, "failed_purchase")
            }, true)
        }, {
            binding.additionalButton.visibility = View.VISIBLE
            binding.additionalButtonProgress.visibility = View.GONE
        }, {
            binding.additionalButton.visibility = View.INVISIBLE
            binding.additionalButtonProgress.visibility = View.VISIBLE
        })
    }

    private fun onLikeClicked(view: View) = toggleLiked()

    /**
     * Resets the screen to a neutral state before the asynchronous checks finish. The progress bar
     * stays visible until loadSkinTexture's callback hides it.
     */
    private fun setupButtons() {
        binding.progressBar.visibility = View.VISIBLE
        binding.mainButton.visibility = View.VISIBLE
        binding.deleteButton.visibility = View.GONE
        binding.importButton.visibility = View.GONE
        // The report button is looked up by id instead of through binding.
        findViewById<ImageButton>(R.id.report_button).apply {
            visibility = View.VISIBLE
            setOnClickListener { onReportClicked(it) }
        }
        binding.mainButton.setOnClickListener { onGetClicked(it) }
        binding.deleteButton.setOnClickListener { onDeleteClicked(it) }
        binding.importButton.setOnClickListener { onOpenInMinecraftClicked(it) }
        // The next button moves to the next item and the previous button to the previous one. Both
        // reload the whole screen through initContent.
        binding.nextButton.setOnClickListener { onNextItemClicked(it) }
        binding.previousButton.setOnClickListener { onPreviousItemClicked(it) }
        binding.likeButton.setOnClickListener { onLikeClicked(it) }
    }


    private fun checkPurchase() = checkIsBought()

    /**
     * Used for paid items that are not yet bought. The balance is read from the coins LiveData,
     * which must already hold a value. For example, a balance of 30 against a price of 80 shows
     * the watch-ad option, while 100 against 80 hides it.
     */
    private fun updateCoinButtons() {
        binding.mainButton.visibility = View.VISIBLE
        binding.deleteButton.visibility = View.GONE
        binding.importButton.visibility = View.GONE
        val coins = CoinsManager.coinsLiveData.value!!

        // The watch-ad option and its "or" text appear only when the balance cannot cover the
        // price.
        if (coins < item.price) {
            binding.additionalButton.visibility = View.VISIBLE
            binding.orText.visibility = View.VISIBLE
        } else {
            binding.additionalButton.visibility = View.GONE
            binding.orText.visibility = View.GONE
        }
        binding.mainButton.text = resources.getString(
            R.string.open_for_coins,
            item.price
        )
        binding.mainButton.setOnClickListener { onOpenForCoinsClicked(it) }

        binding.additionalButton.text = resources.getString(R.string.watch_ads_to_open)
        binding.additionalButton.setOnClickListener { onWatchAdClicked(it) }
    }

    /**
     * Resets the buttons to the undownloaded layout. Any one of purchase, an ad reward or the
     * global unlock preference turns the main button into a plain download. Otherwise the user is
     * offered an ad or 50 coins.
     */
    private fun updateActionState() {

        binding.mainButton.visibility = View.VISIBLE
        binding.deleteButton.visibility = View.GONE
        binding.importButton.visibility = View.GONE
        binding.additionalButton.visibility = View.GONE
        binding.orText.visibility = View.GONE
        if (isPurchased || isAdRewarded || AppPreferences.unlockContentForAds) {
            binding.mainButton.text = getString(R.string.download_btn)
            binding.mainButton.setOnClickListener { onDownloadClicked(it) }

        } else {
            binding.mainButton.text = getString(R.string.watchAdToOpen)
            binding.mainButton.setOnClickListener { onWatchAdToUnlockClicked(it) }

            binding.additionalButton.text = resources.getString(
                R.string.open_for_coins,
                50
            )
            binding.additionalButton.visibility = View.VISIBLE
            binding.orText.visibility = View.VISIBLE
            binding.additionalButton.setOnClickListener { onUnlockForCoinsClicked(it) }
        }
    }

    /**
     * With enough coins, the price is spent, the item is recorded as bought, and the download
     * button appears. Otherwise a coin pack purchase starts, and a failure shows the
     * not-enough-coins dialog with the price as the goal.
     */
    private fun unlockForCoins(price: Int) {
        AnalyticsManager.logEvent(this, "click_unlock_for_coins_button")
        val coins = CoinsManager.coinsLiveData.value!!
        if (coins >= price) {
            SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
            CoinsManager.spendCoins(price)
            isPurchased = true
            updateActionState()
            saveToBoughtListDB()
        } else {
            val billingManager = BillingManager.getInstance()
            billingManager.setPurchaseFailureCallback {
                NotEnoughCoinsDialog().apply {
                    this.goal = price
                    this.watchNext = false
                }.show(supportFragmentManager, "failed_purchase")
            }
            // Pick the smallest coin pack that covers the missing amount
            val missingCoins = price - CoinsManager.coinsLiveData.value!!
            // The difference here is at least 1, since this branch runs only when coins are below
            // the price. For example, a price of 300 with 120 coins gives 180 and picks
            // "500_coins". A difference above 50000 falls to "100_coins".
            billingManager.launchPurchaseFlow(
                this, when (missingCoins) {
                    in 0..100 -> "100_coins"
                    in 101..500 -> "500_coins"
                    in 501..2000 -> "2000_coins"
                    in 2001..6000 -> "6000_coins"
                    in 6001..20000 -> "20000_coins"
                    in 20001..50000 -> "50000_coins"
                    else -> "100_coins"
                }
            )
        }
    }

    private fun onNextItemClicked(view: View) = loadViewModelItem(true)

    private fun onPreviousItemClicked(view: View) = loadViewModelItem(false)

    /**
     * Items opened from the downloaded list page through MyFilesViewModel, and all others through
     * ContentListViewModel. A null result, such as at the end of the list, leaves the screen
     * unchanged.
     */
    private fun loadViewModelItem(next: Boolean) {
        if (item.isFromDownloaded) {
            MyFilesViewModel.getInstance().let { myFilesViewModel ->
                myFilesViewModel.getNextItem(item, next)?.let {
                    initContent(it)
                }

            }
        } else {
            ContentListViewModel.getInstance().let { contentViewModel ->
                contentViewModel.getAdjacentItem(item, next)?.let {
                    initContent(it)
                }
            }
        }
    }

    /**
     * The stored like count does not include the user's own like, so one is added while liked.
     * Downloads show item.downloads until updateDownloadStats replaces the text with the stats
     * count.
     */
    private fun updateStatsText() {
        val likes = if (isLiked) item.likes + 1 else item.likes
        binding.downloadedText.text = NumberFormatter.formatCount(item.downloads)
        binding.likedText.text = NumberFormatter.formatCount(likes)
    }

    /**
     * The buttons are laid out side by side in landscape or on tablets, and stacked otherwise.
     * onResume applies the same rule.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ScreenUtil.isLandscape(this) || ScreenUtil.isTablet(this)) {
            binding.buttonsLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.buttonsLayout.orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * The binding must be set before initContent, since every step after it writes to binding
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SkinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setupToolbar(this, true)
        initContent(contentItem = null)
        AnalyticsManager.logEvent(this, "open_skin_activity")
    }

    override fun onPause() {
        super.onPause()
        if (::glSurfaceView.isInitialized) {
            glSurfaceView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called without an initialization check. It relies on onCreate having run initContent,
        // which builds the renderer on the first initRenderer call.
        renderer.setActive(true)
        if (::glSurfaceView.isInitialized) {
            glSurfaceView.onResume()
        }
        // The offline notice is only shown; loading continues regardless.
        if (!NetworkUtil.isOnline(this))
            NetworkUtil.showNoInternet(binding.root, this)
        if (ScreenUtil.isLandscape(this) || ScreenUtil.isTablet(this)) {
            binding.buttonsLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.buttonsLayout.orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * When ActivityTracker does not allow an immediate exit, a rewarded interstitial dialog is
     * shown first, and the activity finishes from its result callback.
     */
    override fun onBackPressed() {
        if (ActivityTracker.canExit()) {
            super.onBackPressed()
        } else {
            RewardedInterstitialDialog().showWithResult(supportFragmentManager, tag) {
                finish()
            }
        }
    }

    /**
     * Logs the fully qualified class name as the activity_name parameter each time the screen
     * stops.
     */
    override fun onStop() {
        super.onStop()
        val activityName = SkinActivity::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

}
