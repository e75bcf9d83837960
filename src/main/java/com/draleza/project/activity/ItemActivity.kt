/*
 * Shows one content item passed as JSON in the launch intent and moves it through buy,
 * unlock-by-ad, download, import and delete states. onCreate parses the item and calls
 * setUpContent. setUpContent starts a background check of the bought table, which then falls
 * through to the downloaded table. That result picks which of setStateToBuy, setStateToDownload or
 * showDownloadedState rewires the shared action buttons. Those state methods read and write the
 * bought, adShown and file fields, and call each other again from ad and purchase callbacks.
 * Database work runs on ioScope, view updates return through mainScope or Dispatchers.Main, and
 * related and offer lists come from ContentListViewModel before being filtered and bound.
 */
package com.draleza.project.activity

import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import ads.ActivityTracker
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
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
import com.draleza.project.util.AppUtil
import com.draleza.project.util.FilePathHelper
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.NumberFormatter
import com.draleza.project.util.RatingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.TimerUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.project.viewmodel.ItemActivityViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import app.binding.ActivityItemBinding
import decoration.GridSpacingDecoration
import kotlin.jvm.internal.FunctionAdapter
import model.BoughtItemEntity
import model.DownloadedItemEntity
import model.ItemUsersStatEntity
import app.remote.ApiConfig
import org.json.JSONObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Declared open so screens built on this one can override the state methods and hooks below; each
 * construction adds one to the open-items counter in AppPreferences.
 */
open class ItemActivity : BaseActivity() {
    /**
     * Inflated in onCreate before setUpContent runs; any method that touches views must not run
     * before that.
     */
    lateinit var binding: ActivityItemBinding
    /**
     * Built from the intent JSON in onCreate; its id selects special cases such as "servers",
     * "buildings" and "packs" throughout the class.
     */
    lateinit var item: ContentItem
    val logTag: String = ItemActivity::class.java.simpleName
    /**
     * Set to true only by the rewarded-ad success callbacks. setStateToDownload checks it to drop
     * the lock, and the 7-second timer checks it to decide whether to restore the default view.
     */
    open var adShown = false
    /**
     * Assigned by getFile or onFileDownloaded; importItem checks isInitialized before reading it,
     * so an import before either completes shows an error instead of throwing.
     */
    lateinit var file: File
    /**
     * Every assignment in this class sets it to true, from a bought-table row or a coin purchase,
     * so once set it stays set for the life of the activity.
     */
    open var bought = false
    private lateinit var activityViewModel: ItemActivityViewModel
    private lateinit var viewModel: ContentListViewModel
    private lateinit var relatedAdapter: RecyclerViewAdapter
    /**
     * True only between onStart and onStop; the back-press dialog finishes the activity only while
     * this holds.
     */
    private var started = false
    /**
     * Mirrors whether a liked-items row exists; updateStatsText adds one to the item's like count
     * while it is true.
     */
    private var liked = false
    private lateinit var verticalDecoration: GridSpacingDecoration
    /**
     * Written only by the checkIsDownloaded overload that takes an entity.
     */
    private var isDownloaded = false

    /**
     * Background scope for database and file work; results reach views through mainScope or
     * withContext(Dispatchers.Main).
     */
    protected val ioScope = CoroutineScope(Dispatchers.IO)

    protected val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Runs once per instance, so the counter counts activity objects created, including ones the
     * system recreates.
     */
    init {
        AppPreferences.setOpenItems(AppPreferences.openItems + 1)
    }

    /**
     * Uses the same button layout as showDownloadedState, but the import button hands
     * item.filePath to joinServer instead of importing a file.
     */
    private fun showServerState() {
        with(binding) {
            mainButtonLayout.visibility = View.GONE
            thirdLayout.visibility = View.GONE
            completeButtonLayout.visibility = View.VISIBLE
            additionalButton.visibility = View.GONE
            additionalButtonLayout.visibility = View.GONE
            orTextView.visibility = View.GONE
            deleteButton.setOnClickListener { deleteItem() }
            importButton.setOnClickListener { joinServer() }
        }
    }

    /**
     * Shows the download button, or a lock offering an ad or 50 coins. The lock appears when the
     * item is not a server, is not bought, no ad has been watched here, and
     * AppPreferences.unlockContentForAds is off. Every other layout piece is reset first, so this
     * can be called again from ad callbacks without leftovers from earlier states.
     */
    open fun setStateToDownload() {
        with(binding) {
            progressLayout.visibility = View.VISIBLE
            mainButtonLayout.visibility = View.VISIBLE
            mainButton.visibility = View.VISIBLE
            completeButtonLayout.visibility = View.GONE
            additionalButton.visibility = View.GONE
            additionalButtonLayout.visibility = View.GONE
            thirdLayout.visibility = View.GONE
            orTextView.visibility = View.GONE
            // Example: a free item opened with unlockContentForAds off and no ad watched takes the
            // locked branch, even though checkIsBought skips the buy state for price 0.
            if (item.id != "servers" && !bought && !adShown && !AppPreferences.unlockContentForAds) {
                mainButton.text = getString(R.string.watchAdToOpen)
                mainButton.setOnClickListener {
                    AnalyticsManager.logEvent(
                        this@ItemActivity,
                        "click_watch_ad_to_unlock_button"
                    )
                    // Callbacks in order: a reward unlocks and redraws, the timeout restores this
                    // state, loading shows the progress row, and an incomplete ad restores this
                    // state.
                    initializeDisplayRewardedInterstitialAd(
                        {
                            adShown = true
                            setStateToDownload()
                        },
                        { setStateToDownload() },
                        {
                            thirdLayout.visibility = View.VISIBLE
                            mainButtonLayout.visibility = View.GONE
                        },
                        { setStateToDownload() }
                    )
                }
                // The coin price here is a fixed 50, not item.price; onClickBuyItem(50) checks and
                // spends that same amount.
                additionalButton.text = resources.getString(R.string.open_for_coins, 50)
                additionalButton.visibility = View.VISIBLE
                additionalButtonLayout.visibility = View.VISIBLE
                orTextView.visibility = View.VISIBLE
                additionalButton.setOnClickListener { onClickBuyItem(50) }
                // Leaves early so the download label and listener below do not replace the lock
                // buttons.
                return
            }
            mainButton.text = getString(R.string.download_btn)
            mainButton.setOnClickListener { downloadItem() }
        }
    }

    /**
     * Shows the delete/import pair and hides the download, buy and progress controls; the file
     * field may still be unset until getFile finishes.
     */
    open fun showDownloadedState() {
        with(binding) {
            mainButtonLayout.visibility = View.GONE
            thirdLayout.visibility = View.GONE
            completeButtonLayout.visibility = View.VISIBLE
            additionalButton.visibility = View.GONE
            additionalButtonLayout.visibility = View.GONE
            orTextView.visibility = View.GONE
            deleteButton.setOnClickListener { deleteItem() }
            importButton.setOnClickListener { importItem() }
        }
    }

    /**
     * Called from onCreate and again on every configuration change. Each call rebuilds listeners,
     * decorations and the related adapter, restarts the bought/downloaded/liked checks, and issues
     * both list requests again.
     */
    open fun setUpContent() {

        updateImageLayout()

        // Picture paths are read on ioScope, and only SetUpContentAction, which works with the
        // activity's views, runs on Main.
        ioScope.launch {

            val paths = item.getPicturePaths()

            withContext(Dispatchers.Main) {
                SetUpContentAction(paths, this@ItemActivity).invoke()
            }
        }

        binding.likeButton.alpha = 0.8f

        binding.likeButton.setOnClickListener { changeStatusLiked() }

        // Starts the bought-then-downloaded chain; the matching button state is applied later,
        // from mainScope, once the database lookups finish.
        refreshBoughtStatus()
        bindListeners()
        checkLiked()
        updateStatsText()

        binding.thirdLayout.visibility = View.GONE

        activityViewModel = ItemActivityViewModel.get(this)

        // The LiveData is observed with this activity as owner, and each value becomes the
        // description subtext.
        activityViewModel.loadItem(this, item)
            .observe(this) { author -> binding.descriptionSubTextView.text = author }

        // Version info is shown for every id except "buildings" and "packs".
        if (item.id != "buildings" && item.id != "packs") {

            // Example: an empty version with versionCodes [16, 18, 20] gives "1.20+", and an empty
            // list gives "-". The last element is used, not the largest, so the list's order
            // decides the label.
            val versionString = item.version.ifEmpty {
                val versions = item.versionCodes
                if (versions.isEmpty()) "-" else "1.${versions.last()}+"
            }

            with(binding) {
                versionText.text = versionString
                versionText.visibility = View.VISIBLE
                versionImage.visibility = View.VISIBLE
            }
        } else {

            with(binding) {
                versionText.visibility = View.GONE
                versionImage.visibility = View.GONE
            }
        }

        // For other ids the weight is made visible only when weightLabel is non-empty; there is no
        // else, so an empty label leaves the views as the layout set them.
        if (item.id == "buildings" || item.id == "packs" || item.id == "servers") {
            with(binding) {
                weightText.visibility = View.GONE
                weightImage.visibility = View.GONE
            }
        } else {
            if (item.weightLabel.isNotEmpty()) {
                with(binding) {
                    weightText.text = item.weightLabel
                    weightText.visibility = View.VISIBLE
                    weightImage.visibility = View.VISIBLE
                }
            }
        }

        val nativeAdContainer: LinearLayout = binding.layoutNativeAd
        ActivityTracker.showNativeAd(this, nativeAdContainer)

        // Best items draw their related list from the "best" list type; all others use their own
        // id.
        val relateToType = if (item.isBest) "best" else item.id
        val appSpacing =
            App.getInstance().resources.getDimensionPixelOffset(R.dimen.small_spacing)
        // The same span count feeds the spacing decoration and the grid layout manager so the
        // spacing matches the columns.
        val spanCount = ScreenUtil.adjustForScreen(1, this)
        // The item-click callback here only logs an analytics event.
        relatedAdapter = RecyclerViewAdapter { _ ->
            AnalyticsManager.logEvent(this@ItemActivity, "open_similar_item_activity")
        }
        val reportButton = findViewById<ImageButton>(R.id.report_button)
        reportButton.visibility = View.VISIBLE
        reportButton.setOnClickListener {
            ReportProblemDialog().showForContent(this@ItemActivity, item)
        }
        relatedAdapter.attachTo(binding.relatedViewLayout.recyclerView)
        verticalDecoration = GridSpacingDecoration()
        verticalDecoration.spacing = appSpacing
        verticalDecoration.spanCount = spanCount
        relatedAdapter.viewType = RecyclerViewAdapter.contentVerticalViewType()
        relatedAdapter.layoutManager = ItemSpacingHelper.createGridLayoutManager(spanCount)

        // A shared instance, so both requests below go through the same view model.
        viewModel = ContentListViewModel.getInstance()

        // Offers not yet bought are listed.
        viewModel.requestItemDataList(this@ItemActivity, "offers") { items ->
            onUpdateOffers(items)
        }

        // The related list is filtered and capped in onUpdateRelated before it reaches
        // relatedAdapter.
        viewModel.requestItemDataList(this@ItemActivity, relateToType) { items ->
            onUpdateRelated(items)
        }
    }

    /**
     * Looks up the downloaded row by name and category. A missing database or DAO yields null,
     * which is treated the same as not downloaded.
     */
    open fun checkIsDownloaded() {
        ioScope.launch {
            val downloadedEntity = DataBase.getOrCreateDatabase()?.getDownloadedItemDao()?.find(item.name, item.category)
            mainScope.launch {
                if (downloadedEntity != null) {
                    showDownloadedState()
                    // The file field is not persisted, so a downloaded item must fetch its file
                    // reference again before import can work.
                    getFile()
                } else {
                    setStateToDownload()
                }
            }
        }
    }

    /**
     * Sets the coin count before showing the dialog and returns it so the caller keeps a handle;
     * the fragment tag is empty.
     */
    fun showReceivedCoinsDialog(
        coins: Int,
        resultTask: (() -> Unit)? = null,
        showKonfettiOnStart: Boolean = false,
        iconResId: Int? = null
    ): ReceivedCoinsDialog {

        val dialog = ReceivedCoinsDialog().apply { setCoins(coins) }
        dialog.showDialog(supportFragmentManager, "", resultTask, showKonfettiOnStart, iconResId)
        return dialog
    }

    /**
     * The same dialog under the argument names the coin dialogs use.
     */
    fun showCoinsDialog(
        coins: Int,
        onClose: (() -> Unit)? = null,
        isBonus: Boolean = false,
        iconRes: Int? = null
    ): ReceivedCoinsDialog = showReceivedCoinsDialog(coins, onClose, isBonus, iconRes)

    // Hooks for screens built on this one (BundleActivity); the item screen itself needs none.
    open fun onFileSelected(file: File?) {}

    open fun updateAdState() {}

    open fun resetAdBanner() {}

    open fun bindListeners() {}

    open fun setStateToProcessing() {}

    open fun onRewardEarned() {}

    /**
     * For servers only the server layout is shown. Otherwise the file is fetched with a progress
     * callback that does nothing. A null result calls deleteItem, which removes the local copy and
     * the downloaded row and goes back to the download state.
     */
    open fun getFile() {

        if (item.id == "servers") {
            showServerState()
        } else {
            Log.d(logTag, "getFile: ${item.filePath}")
            CloudStorageHelper.fetchFileWithProgress(
                item.filePath,
                { },
                { loadedFile ->
                    if (loadedFile != null) {
                        file = loadedFile
                    } else {
                        deleteItem()
                    }
                })
        }
    }

    /**
     * Shows the loading view at once. After 7000 ms the default view is restored unless adShown
     * has become true, so a slow or missing ad does not leave the spinner up. On reward the
     * default view is set first and rewardedTask second, so the task's own state change is the one
     * that remains.
     */
    fun initializeDisplayRewardedInterstitialAd(
        rewardedTask: () -> Unit,
        setDefaultView: () -> Unit,
        setLoadView: () -> Unit,
        adViewingNotCompleteListener: () -> Unit
    ) {

        setLoadView()

        TimerUtil.runAfter(7000L) {
            if (!adShown) {
                setDefaultView()
            }
        }

        ActivityTracker.showRewardedAd(
            this,
            {
                setDefaultView()
                rewardedTask()
            },
            adNotCompleteCallback = { adViewingNotCompleteListener() }
        )
    }

    /**
     * Reads the coin balance with !!, so coinsLiveData must already hold a value. A sufficient
     * balance spends it and unlocks; otherwise a coin pack sized to the shortfall is offered.
     */
    fun onClickBuyItem(price: Int = item.price) {
        AnalyticsManager.logEvent(this, "click_unlock_for_coins_button")

        // On success the item is marked bought in memory, the buttons switch to download, and the
        // bought row is written in the background.
        if (CoinsManager.coinsLiveData.value!! >= price) {
            SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
            CoinsManager.spendCoins(price)
            bought = true
            setStateToDownload()
            saveToBoughtListDB()
        } else {
            // After a coin pack is bought the purchase of this item is retried
            BillingManager.getInstance().setPurchaseFailureCallback(ShowNotEnoughCoinsAction(price, this))
            // Picks a pack by the shortfall. Example: price 300 and balance 120 give a shortfall
            // of 180, so "500_coins". This branch runs only when the balance is below the price,
            // so the shortfall is at least 1. Shortfalls above 50000 fall back to "100_coins".
            val productId = when (price - CoinsManager.coinsLiveData.value!!) {
                in 0..100 -> "100_coins"
                in 101..500 -> "500_coins"
                in 501..2000 -> "2000_coins"
                in 2001..6000 -> "6000_coins"
                in 6001..20000 -> "20000_coins"
                in 20001..50000 -> "50000_coins"
                else -> "100_coins"
            }
            // Calls onClickBuyItem again with the same price, which re-reads the balance; if it is
            // still short, another purchase flow is launched for the new shortfall.
            BillingManager.getInstance().launchPurchaseFlow(this, productId) {
                onClickBuyItem(price)
            }
        }
    }

    /**
     * The return value of delete is not checked, so a missing file still clears the row, resets
     * the buttons and shows the success snackbar.
     */
    open fun deleteItem() {

        AnalyticsManager.logEvent(this, "click_delete_button")

        FilePathHelper.getFile(this, item.filePath).delete()

        deleteFromDownloadedListDB()
        setStateToDownload()

        SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
    }

    /**
     * Paid items log a separate event with the price as a string; both branches then go through
     * requestFile.
     */
    open fun downloadItem() {
        if (item.price != 0) {
            FirebaseAnalytics.getInstance(this)
                .logEvent("downloaded_paid_content") {
                    param("item_name", item.name)
                    param("item_category", item.category)
                    param("price", item.price.toString())
                }
        } else {
            FirebaseAnalytics.getInstance(this)
                .logEvent("downloaded_content") {
                    param("item_name", item.name)
                    param("item_category", item.category)
                }
        }
        requestFile()
    }

    /**
     * Checks run in order: a file is held, MinecraftUtil reports the target app available, and it
     * is not running. Only after all three pass is the import recorded and the file handed off.
     */
    protected open fun importItem() {

        if (!::file.isInitialized) {
            SnackbarUtil.showSnackbar(binding.root, R.string.error, Snackbar.LENGTH_SHORT, false)
            return
        }

        Log.d(logTag, "onClickImportFile: Exist: " + file.exists() + ", Path: " + file.path)
        AnalyticsManager.logEvent(this, "click_import_button")

        if (!MinecraftUtil.isMinecraftAvailable(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_not_installed)
            return
        }
        if (MinecraftUtil.isMinecraftRunning(this)) {
            MessageDialog().showDialog(supportFragmentManager, R.string.error, R.string.minecraft_is_running)
            return
        }

        saveToImportedListDB()
        // The authority comes from a string resource and must match a FileProvider declared for
        // the app, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(
            this@ItemActivity,
            resources.getString(R.string.authorities),
            file
        )
        MinecraftUtil.importFile(this@ItemActivity, fileUri)
    }

    /**
     * Runs on mainScope from requestFile. A null file restores the main button and hides the
     * progress row without showing an error.
     */
    open fun onFileDownloaded(file: File?) {
        if (file != null) {
            Log.d(
                logTag,
                "onFileDownloaded: Exist: " + file.exists() + " Size: " + file.length() + " Path: " + file.path
            )
            this.file = file
            showDownloadedState()
            onDownloadFinished()
        } else {
            binding.thirdLayout.visibility = View.GONE
            binding.mainButtonLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the value with a percent sign to the label and to the bar; for example, 42 shows
     * "42%".
     */
    protected fun onDownloadProgress(progress: Int) {
        item.weight.toFloat()
        val percentText = "$progress%"
        with(binding.secondItemBinding) {
            this.percentText.text = percentText
            progressBar.progress = progress
        }
        Log.d(logTag, "onUpdateProgress: $progress")
    }

    /**
     * Hides the main button and shows the progress row before fetching. Servers skip the fetch but
     * still run onDownloadFinished, so they update stats and the downloaded table like files do.
     * Other items post the finished file back through mainScope.
     */
    open fun requestFile() {
        with(binding) {
            thirdLayout.visibility = View.VISIBLE
            mainButtonLayout.visibility = View.GONE
        }
        if (item.id == "servers") {
            showServerState()
            onDownloadFinished()
        } else {
            Log.d(logTag, "requestFile: ${item.filePath}")
            CloudStorageHelper.fetchFileWithProgress(
                item.filePath,
                { progress -> onDownloadProgress(progress) },
                { loadedFile ->
                    mainScope.launch { onFileDownloaded(loadedFile) }
                })
        }
    }

    /**
     * When ActivityTracker says the user cannot leave yet, a dialog is shown instead. Its result
     * finishes the activity only if it is still started, so a result that arrives after onStop
     * leaves it open.
     */
    override fun onBackPressed() {
        if (ActivityTracker.canLeave()) {
            super.onBackPressed()
        } else {
            val closeDialog = RewardedInterstitialDialog()
            closeDialog.showWithResult(supportFragmentManager, logTag) {
                if (started) finish()
            }
        }
    }

    /**
     * Reruns the whole setUpContent setup, then applies the same button orientation rule as
     * onResume.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpContent()
        // Landscape or tablet places the buttons side by side; a portrait phone stacks them.
        if (ScreenUtil.isLandscape(this) || ScreenUtil.isTablet(this)) {
            binding.mainButtonLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.mainButtonLayout.orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * The intent must carry the item JSON under ApiConfig.jsonObjectKey; a missing extra fails the
     * !! and malformed JSON makes JSONObject throw. The binding is set before setUpContent because
     * that method reads views straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate()")
        binding = ActivityItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val itemJson = intent.getStringExtra(ApiConfig.jsonObjectKey)!!
        val jsonObject = JSONObject(itemJson)
        item = ContentItem(jsonObject)
        for (versionCode in item.versionCodes) {
            Log.d(logTag, "onCreate: Version List $versionCode")
        }
        ToolbarUtil.setup(this, true)
        // The toolbar coin button, set up by ToolbarUtil, opens StoreActivity.
        findViewById<ImageView>(R.id.toolbar_coins_button).setOnClickListener {
            val intent = Intent(this@ItemActivity, StoreActivity::class.java)
            startActivity(intent)
        }
        setUpContent()

        AnalyticsManager.logEventWithParam(this, "open_item_activity", "item_name", item.name)
    }

    /**
     * Releases ActivityTracker and stops the slider's auto-cycle before the superclass teardown.
     */
    override fun onDestroy() {
        ActivityTracker.release()
        binding.imageSlider.stopAutoCycle()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the no-connection notice can appear again after returning to
        // the screen.
        if (!NetworkUtil.isConnected(this@ItemActivity)) {
            NetworkUtil.showNoConnection(binding.root, this)
        }
        if (ScreenUtil.isLandscape(this) || ScreenUtil.isTablet(this)) {
            binding.mainButtonLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.mainButtonLayout.orientation = LinearLayout.VERTICAL
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        super.onStop()
        Log.d("Test", "onStop")
        started = false
        // javaClass reports the runtime class, so subclasses log their own name.
        val activityName = javaClass.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    override fun onTrimMemory(level: Int) {
        Firebase.crashlytics.log("ItemActivity.onTrimMemory()")
        // TRIM_MEMORY_COMPLETE clears Glide's memory cache, TRIM_MEMORY_MODERATE is forwarded to
        // Glide, and every level still reaches the superclass.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                Log.d(logTag, "TRIM_MEMORY_COMPLETE")
                Glide.get(this@ItemActivity).clearMemory()
            }

            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                Log.d(logTag, "TRIM_MEMORY_MODERATE")
                Glide.with(this@ItemActivity).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
            }
        }
        super.onTrimMemory(level)
    }

    /**
     * Runs in a new IO scope on each call. Unlike the imported and downloaded writers, it saves
     * without first looking for an existing row.
     */
    fun saveToBoughtListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val boughtItemEntity = item.toBoughtItemEntity()
            DataBase.getOrCreateDatabase()?.getBoughtItemDao()?.save(boughtItemEntity)
        }
    }

    /**
     * Saves only when no row exists for this name and category, so repeated imports keep a single
     * record.
     */
    protected fun saveToImportedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val importedItemDao = DataBase.getOrCreateDatabase()?.getImportedItemDao()
            val importedEntity = importedItemDao?.find(item.name, item.category)
            if (importedEntity == null) {
                val importedItemEntity = item.toImportedItemEntity()
                DataBase.getOrCreateDatabase()?.getImportedItemDao()?.save(importedItemEntity)
            }
        }
    }

    /**
     * The main button buys at item.price. On reward, the ad option sets adShown and switches to
     * the download state; on timeout or an incomplete ad it redraws this buy state.
     */
    open fun setStateToBuy() {
        with(binding) {
            progressLayout.visibility = View.VISIBLE
            mainButtonLayout.visibility = View.VISIBLE
            mainButton.visibility = View.VISIBLE
            completeButtonLayout.visibility = View.GONE
            // The watch-ads option and its layout only appear when the user cannot afford the
            // item.
            if (CoinsManager.coinsLiveData.value!! < item.price) {
                additionalButton.visibility = View.VISIBLE
                additionalButtonLayout.visibility = View.VISIBLE
                orTextView.visibility = View.VISIBLE
            } else {
                additionalButton.visibility = View.GONE
                additionalButtonLayout.visibility = View.GONE
                orTextView.visibility = View.GONE
            }
            mainButton.text = resources.getString(
                R.string.open_for_coins,
                item.price
            )
            // Uses the default argument, so the price charged is item.price.
            mainButton.setOnClickListener { onClickBuyItem() }
            additionalButton.text = resources.getString(R.string.watch_ads_to_open)
            additionalButton.setOnClickListener {
                initializeDisplayRewardedInterstitialAd(
                    {
                        adShown = true
                        setStateToDownload()
                    },
                    { setStateToBuy() },
                    {
                        thirdLayout.visibility = View.VISIBLE
                        mainButtonLayout.visibility = View.GONE
                    },
                    { setStateToBuy() }
                )
            }
        }
    }

    private fun refreshBoughtStatus() {
        checkIsBought()
    }

    /**
     * Paid items without a bought row go to the buy state. Free or bought items go on to the
     * downloaded check. Example: price 0 skips the buy state even with no row. A missing row never
     * clears a bought flag already set earlier.
     */
    private fun checkIsBought() {
        ioScope.launch {
            val boughtItemEntity = DataBase.getOrCreateDatabase()?.getBoughtItemDao()?.find(item.name, item.category)
            mainScope.launch {
                if (boughtItemEntity != null) {
                    bought = true
                }
                if (item.price != 0 && !bought) {
                    setStateToBuy()
                } else {
                    checkIsDownloaded()
                }
            }
        }
    }

    /**
     * Returns quietly when the stats database or DAO is missing, leaving liked false and the
     * button unselected.
     */
    private fun checkLiked() {
        ioScope.launch {
            val likedItemDao = StatsDB.getOrCreateDatabase()?.getLikedItemDao()
            likedItemDao ?: return@launch
            // An item counts as liked whenever a liked-items row exists for its name.
            liked = likedItemDao.find(item.name) != null
            withContext(Dispatchers.Main) {
                binding.likeButton.isSelected = liked
                updateStatsText()
            }
        }
    }

    /**
     * Flips liked before writing, then saves or deletes the row by name. Analytics are logged only
     * when the item becomes liked, and the counts are redrawn on Main either way.
     */
    private fun changeStatusLiked() {
        ioScope.launch {
            liked = !liked

            val likedItemDao = StatsDB.getOrCreateDatabase()?.getLikedItemDao()

            if (liked) {
                item.toLikedItemEntity().run { likedItemDao?.save(this) }
                withContext(Dispatchers.Main) {
                    binding.likeButton.isSelected = true
                    logLikeAnalytics()
                }
            } else {
                likedItemDao?.delete(item.name)
                withContext(Dispatchers.Main) {
                    binding.likeButton.isSelected = false
                }
            }

            withContext(Dispatchers.Main) { updateStatsText() }
        }
    }

    /**
     * The entity is built only for its name; deletion is by name alone, while the lookups
     * elsewhere use name and category.
     */
    private fun deleteFromDownloadedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val downloadedItemEntity = item.toDownloadedItemEntity()
            DataBase.getOrCreateDatabase()?.getDownloadedItemDao()?.delete(downloadedItemEntity.name)
        }
    }

    /**
     * Increments the local download count when a stat row exists, or saves a new row otherwise.
     */
    private fun updateDownloadStats() {
        ioScope.launch {

            val statDao = StatsDB.getOrCreateDatabase()?.getStatDao()
            var statEntity = statDao?.find(item.name)

            if (statEntity != null) {
                statEntity.downloadsCount++
                statDao?.update(statEntity)
            } else {
                statEntity = ItemUsersStatEntity(null, item.name, 0, 1)
                statDao?.save(statEntity)
            }

            // Example: item.downloads 1200 with a local count raised to 3 shows 1203. A later
            // updateStatsText call writes item.downloads alone over this label.
            withContext(Dispatchers.Main) {
                binding.downloadedText.text =
                    NumberFormatter.formatCount(item.downloads + (statEntity?.downloadsCount ?: 0))
            }
        }
    }

    /**
     * Example: 41 likes shows 42 while liked is true. The download label uses only item.downloads,
     * without the local stats count.
     */
    private fun updateStatsText() {
        val baseCount = item.likes
        val likesCount = if (liked) baseCount + 1 else baseCount
        binding.downloadedText.text = NumberFormatter.formatCount(item.downloads)
        binding.likedText.text = NumberFormatter.formatCount(likesCount)
    }

    /**
     * Passes item.filePath straight to MinecraftUtil.importServer; no file is fetched for servers.
     */
    private fun joinServer() {
        MinecraftUtil.importServer(this, item.filePath)
    }

    private fun logLikeAnalytics() {
        FirebaseAnalytics.getInstance(this@ItemActivity).logEvent("click_like_button") {
            param("item_name", item.name)
            param("item_category", item.category)
        }
    }

    /**
     * Order: update stats, add one to the downloads counter, ask for a rating if allowed, record
     * the downloaded row, then confirm. Servers reach this too, through requestFile.
     */
    private fun onDownloadFinished() {
        updateDownloadStats()
        AppPreferences.setFilesDownloaded(AppPreferences.filesDownloaded + 1)
        maybeShowRatingPrompt()
        saveToDownloadedListDB()
        SnackbarUtil.showSnackbar(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
    }

    /**
     * The review request runs only when AppPreferences.reviewPermission is set.
     */
    private fun maybeShowRatingPrompt() {
        if (!AppPreferences.reviewPermission) {
            return
        }
        RatingHelper.requestReview(this)
    }

    /**
     * Inserts only when no row exists for this name and category, so downloading again does not
     * add duplicates.
     */
    private fun saveToDownloadedListDB() {
        CoroutineScope(Dispatchers.IO).launch {
            val existingEntity = DataBase.getOrCreateDatabase()?.getDownloadedItemDao()?.find(item.name, item.category)
            if (existingEntity == null) {
                item.toDownloadedItemEntity().run {
                    DataBase.getOrCreateDatabase()?.getDownloadedItemDao()?.save(this)
                }
            }
        }
    }

    /**
     * Sets the scale type and size of the image and slider for each tablet/landscape combination.
     * Example with item_image_height at 200 px: a landscape tablet gets 400 by 200, and portrait
     * screens get full width by 200.
     */
    private fun updateImageLayout() {

        if (ScreenUtil.isTablet(this) && ScreenUtil.isLandscape(this)) {
            with(binding) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                imageView.layoutParams = ViewGroup.LayoutParams(
                    resources.getDimensionPixelOffset(R.dimen.item_image_height) * 2,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )

                imageSlider.layoutParams = ViewGroup.LayoutParams(
                    resources.getDimensionPixelOffset(R.dimen.item_image_height) * 2,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )
            }
        } else if (!ScreenUtil.isTablet(this) && ScreenUtil.isLandscape(this)) {

            // On a landscape phone, the screen width figure from ScreenUtil becomes the image
            // height.
            val screenWidth = ScreenUtil.getScreenWidthDp(this@ItemActivity)

            with(binding) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER

                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    screenWidth
                )

                imageSlider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    screenWidth
                )
            }
        } else if (ScreenUtil.isTablet(this) && !ScreenUtil.isLandscape(this)) {

            with(binding) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER

                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )

                imageSlider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )
            }
        } else if (!ScreenUtil.isTablet(this) && !ScreenUtil.isLandscape(this)) {

            with(binding) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )

                imageSlider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelOffset(R.dimen.item_image_height)
                )
            }
        } else {

            // Example: a width figure of 360 gives a height of 240.
            val imageHeight = (ScreenUtil.getScreenWidthDp(this@ItemActivity) / 1.5F).toInt()

            with(binding) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeight
                )

                imageSlider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
            }
        }
    }

    /**
     * Keeps only items not yet bought, then builds the list on mainScope so the views are touched
     * from that scope.
     */
    private fun onUpdateOffers(paidContentList: List<ContentItem>) {
        ioScope.launch {
            Log.d(logTag, "onUpdateOffers: " + paidContentList.size)
        }
        val filterList = java.util.ArrayList<ContentItem>()
        for (contentItem in paidContentList) {
            // Bought status here comes from AppUtil, keyed by filePath, not from the bought table
            // that checkIsBought reads.
            if (!AppUtil.isItemBought(this, contentItem.filePath)) {
                filterList.add(contentItem)
            }
        }

        mainScope.launch {
            updateOffers(filterList)
        }
    }

    /**
     * The result has at most ten items. Best items take every other item in the same category as
     * filler. Other items take, on each tag match, paid items as primary, up to ten, and free
     * items as filler. Filler tops the list up to ten. Example: 3 paid and 12 free matches give
     * the 3 paid plus the first 7 free. The final sort by downloads reorders everything, so paid
     * items are chosen first but not necessarily shown first.
     */
    private fun onUpdateRelated(items: List<ContentItem>) {

        Log.d(logTag, "onUpdateRelated: " + items.size)
        Log.d(logTag, "onUpdateRelated: " + item.categories)

        ioScope.launch {

            val related = mutableListOf<ContentItem>()
            val unrelated = mutableListOf<ContentItem>()
            var counter = 0

            if (item.isBest) {
                items.forEach {
                    if (it.category.equals(item.category, ignoreCase = true) && it.name != item.name) {
                        unrelated.add(it)
                    }
                }
            } else if (items.isNotEmpty()) {
                // Paid items sharing a tag come first, at most ten of them
                related@ for (fileData in items) {
                    for (tag in item.categories) {
                        for (otherTag in fileData.categories) {
                            // Checked before each comparison, so after the tenth paid item the
                            // scan ends at the next tag check.
                            if (counter == 10) break@related
                            if (tag == otherTag && fileData.name != item.name) {
                                if (fileData.isPaid) {
                                    related.add(fileData)
                                    counter++
                                } else {
                                    unrelated.add(fileData)
                                }
                                // One matching tag is enough; the item is added once.
                                continue@related
                            }
                        }
                    }
                }
            }
            val missing = 10 - related.size
            if (missing > 0 && unrelated.size > 0) {
                related.addAll(
                    if (missing < unrelated.size) unrelated.subList(0, missing)
                    else unrelated.subList(0, unrelated.size)
                )
            }
            if (related.size > 1) {
                related.sortWith(compareByDescending { it.downloads })
            }
            mainScope.launch {
                // Removing before adding keeps a single copy of the decoration when this runs
                // again after setUpContent.
                binding.relatedViewLayout.recyclerView.removeItemDecoration(verticalDecoration)
                binding.relatedViewLayout.recyclerView.addItemDecoration(verticalDecoration)
                relatedAdapter.setItems(related)
                binding.relatedViewLayout.recyclerView.adapter = relatedAdapter
            }
        }
    }

    /**
     * Redraws the counts and sets the filled heart; unlike checkLiked, this changes the image
     * rather than the selected state.
     */
    private fun showLikedIcon() {
        updateStatsText()
        binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
    }


    private fun showUnlikedIcon() {
        binding.likeButton.setImageResource(R.drawable.ic_heart_white)
    }

    /**
     * Redraws the icon from the current liked flag.
     */
    private fun showLikeNotChanged() {
        showLikeState()
    }


    private fun showLikeState() {
        if (liked) {
            binding.likeButton.setImageResource(R.drawable.ic_heart_filled)
        } else {
            binding.likeButton.setImageResource(R.drawable.ic_heart_white)
        }
    }

    private fun updateBuyButton() {
    }

    private fun showBuyButton() {
    }


    /**
     * showDownloadButton and updateDownloadButton set the same icon; showOpenButton sets the open
     * icon.
     */
    private fun showDownloadButton() {
        binding.imageView15.setImageResource(R.drawable.ic_download_green)
    }

    private fun showOpenButton() {
        binding.imageView15.setImageResource(R.drawable.ic_open)
    }

    private fun updateDownloadButton() {
        binding.imageView15.setImageResource(R.drawable.ic_download_green)
    }

    /**
     * A bought item counts as bought; otherwise the buy button shows only when content is not
     * unlocked for ads and the user has no premium.
     */
    private fun checkIsBought(boughtItem: BoughtItemEntity?) {
        if (boughtItem != null) {
            bought = true
            updateBuyButton()
        } else if (!AppPreferences.unlockContentForAds && !AppPreferences.isPremium) {
            showBuyButton()
        } else {
            updateBuyButton()
        }
    }

    /**
     * A found row sets the download icon and then the open icon, so the open icon is the one that
     * shows.
     */
    private fun checkIsDownloaded(downloadedItem: DownloadedItemEntity?) {
        if (downloadedItem != null) {
            isDownloaded = true
            updateDownloadButton()
            showOpenButton()
        } else {
            showDownloadButton()
        }
    }

    /**
     * Builds a new adapter and decoration on each call. Only the decoration at index 0 is removed
     * before adding, so one decoration remains when the list had at most one. An empty list hides
     * the whole offers container.
     */
    private fun updateOffers(filterList: java.util.ArrayList<ContentItem>) {
        if (filterList.isNotEmpty()){
            val adapter = RecyclerViewAdapter()
            val decoration = GridSpacingDecoration()
            decoration.setSpacing(App.getInstance().resources.getDimensionPixelOffset(R.dimen.large_spacing))
            adapter.setViewType(RecyclerViewAdapter.defaultLayout())
                adapter.setItems(filterList)
                adapter.attachTo(binding.offersViewLayout.recyclerView)
            adapter.setLayoutManager(ItemSpacingHelper.layoutManager())
            if (binding.offersViewLayout.recyclerView.itemDecorationCount != 0) {
                binding.offersViewLayout.recyclerView.removeItemDecorationAt(0)
            }
            binding.offersViewLayout.recyclerView.addItemDecoration(decoration)
            binding.offersViewLayout.recyclerView.adapter = adapter
            }else{
            binding.offersViewLayout.container.visibility = View.GONE
        }
    }

    /**
     * Does nothing for an empty list, so the previous related items stay shown.
     */
    private fun updateRelated(paidContentList: java.util.ArrayList<ContentItem>) {
        if (paidContentList.isNotEmpty()){
           relatedAdapter.setItems(paidContentList.toList())
            if (binding.relatedViewLayout.recyclerView.itemDecorationCount != 0) {
                binding.relatedViewLayout.recyclerView.removeItemDecorationAt(0)
            }
           binding.relatedViewLayout.recyclerView.addItemDecoration(verticalDecoration)
            binding.relatedViewLayout.recyclerView.adapter = relatedAdapter
        }
    }



    // Wraps a Kotlin function so it can be used as a LiveData observer
    private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Two adapters wrapping the same function are equal and share a hash code, so LiveData
         * treats them as one observer.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    // Orders items by likes, most liked first
    private class DescendingComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int {
            // The arguments are swapped to get the descending order: likes 5 against 9 yields a
            // positive result, so the item with 9 comes first.
            return compareValues(o2.likes, o1.likes)
        }
    }


    /**
     * A progress callback that ignores every value.
     */
    private object EmptyIntCallback : (Int) -> Unit {
        override fun invoke(p1: Int) = Unit
    }

    /**
     * Sets the default view before running the reward, the same order used in
     * initializeDisplayRewardedInterstitialAd.
     */
    private class SetDefaultAndRewardTask(private val setDefaultView: () -> Unit, private val rewardedTask: () -> Unit) : () -> Unit {
        override fun invoke() {
            setDefaultView.invoke()
            rewardedTask.invoke()
        }
    }

    private class AdNotCompleteAction(private val adViewingNotCompleteListener: () -> Unit) : () -> Unit {
        override fun invoke() = adViewingNotCompleteListener.invoke()
    }

    /**
     * Shows a dialog that cannot be dismissed, with the price as its goal, under the tag
     * "failed_purchase"; it is registered as the purchase-failure callback in onClickBuyItem.
     */
    private class ShowNotEnoughCoinsAction(private val price: Int, private val activity: ItemActivity) : () -> Unit {
        override fun invoke() {
            val dialog = NotEnoughCoinsDialog()
            dialog.goal = price
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "failed_purchase")
        }
    }

}
