/*
 * Backs an item detail screen. Once init has supplied the item and its activity, lazily created
 * LiveData fields start their own loading on first access, pulling the description, skin texture,
 * offers, free space and purchase state from cache, Firebase Storage, Retrofit and the Room
 * database. Background work starts on one IO coroutine scope and either switches to the main
 * thread before setting LiveData values or uses postValue. Downloads, purchases and deletions are
 * followed by a recheck through fileExistCheck or checkAvailabilityForPurchase. fileExistCheck
 * keeps the stored item rows in line with what is on disk, and items whose id is "Servers" have no
 * file and are tracked only by a database row.
 */
package com.draleza.project.viewmodel

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.util.Log
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import cache.ImageCache
import cache.ItemCache
import api.ApiProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.draleza.project.CoinWallet
import com.draleza.project.activity.ItemModelActivity
import com.draleza.project.commons.DownloadNotifier
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.ItemModel
import com.draleza.project.util.MinecraftUtil
import com.draleza.texturesforminecraftpe.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * Holds state for one item and one activity at a time, both set through init or its aliases setup
 * and loadItem.
 */
class ItemViewModel : ViewModel() {
    lateinit var item: ItemModel
    lateinit var activity: ItemModelActivity
    /**
     * Coroutines here start on IO and switch to Dispatchers.Main before touching views or setting
     * LiveData values directly.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Strong reference to the current Picasso target. Picasso keeps targets only weakly, so
     * without this field the callback could be collected before the image arrives.
     */
    private var target: Target? = null

    /**
     * Built on first read. It shows the cached description first and fetches a fresh copy only
     * when the cache says the descriptionPath key needs a refresh. item and activity must already
     * be set.
     */
    private val description: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            loadDescriptionFromCache()
            if (ItemCache.needsRefresh(null, activity, descriptionPath())) {
                loadDescription()
            }
        }
    }

    private val fileExists: MutableLiveData<Boolean> by lazy(FileExistsLiveData)

    /** The names the helper pieces and the skin screen use for the state above. */
    val descriptionState: MutableLiveData<String> get() = description
    /**
     * fileExistsState and stateData return the same fileExists instance, one writable and one
     * read-only.
     */
    val fileExistsState: MutableLiveData<Boolean> get() = fileExists
    val stateData: LiveData<Boolean> get() = fileExists

    /**
     * The first read starts the free-space check. The value stays unset if the external files
     * directory is unavailable.
     */
    private val thereIsAvailableMemory: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            checkAvailableMemory()
        }
    }

    /**
     * The first read looks up the bought record. True means the item still has to be bought.
     */
    private val availableForPurchase: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            checkAvailabilityForPurchase()
        }
    }

    /**
     * The first read resolves the skin's storage URL and posts the decoded bitmap. If the lookup
     * fails, it is only logged and the value stays unset.
     */
    private val skinTexturePic: MutableLiveData<Bitmap> by lazy {
        MutableLiveData<Bitmap>().apply {
            loadTexturePic()
        }
    }

    /**
     * The first read shows cached offers and refreshes them from the network when the cache asks
     * for it.
     */
    private val offersList: MutableLiveData<List<ItemModel>> by lazy {
        MutableLiveData<List<ItemModel>>().apply {
            downloadOffers()
        }
    }

    fun getDescriptionLiveData(): LiveData<String> = description

    fun getFileExistsLiveData(): LiveData<Boolean> = fileExists

    fun getAvailableForPurchaseLiveData(): LiveData<Boolean> = availableForPurchase

    fun getSkinTextureLiveData(): LiveData<Bitmap> = skinTexturePic

    fun getOffersLiveData(): LiveData<List<ItemModel>> = offersList

    fun getThereIsAvailableMemoryLiveData(): LiveData<Boolean> = thereIsAvailableMemory

    /**
     * These are the same instances as skinTexturePic and availableForPurchase, under the names
     * other screens read.
     */
    val skinTextureState: MutableLiveData<Bitmap> get() = skinTexturePic
    val bitmapData: LiveData<Bitmap> get() = skinTexturePic
    val priceVisibility: LiveData<Boolean> get() = availableForPurchase

    /**
     * Only loadItem() writes this flag; nothing loads it lazily.
     */
    private val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // The names the item screens call.
    fun setup(item: ItemModel, activity: ItemModelActivity) = init(item, activity)
    fun loadItem(item: ItemModel, activity: ItemModelActivity) = init(item, activity)
    fun offers(): LiveData<List<ItemModel>> = offersList
    fun description(): LiveData<String> = description
    fun isLocked(): LiveData<Boolean> = availableForPurchase
    fun hasAvailableMemory(): LiveData<Boolean> = thereIsAvailableMemory
    fun isLoading(): LiveData<Boolean> = loading
    fun unlockItem() = buyItem()
    fun onActionClick() = buyItem()
    fun onDownloadClick() = requestDownload()
    fun onApplyClick() = importContent()
    fun secondaryAction() = removeFile()
    fun serverPrimaryAction() = downLoadServer()
    fun serverSecondaryAction() = removeServer()
    fun loadData() = fileExistCheck()
    fun loadImage(imageView: ImageView) = setUpImage(imageView)

    /** A server is stored and added to the game; any other item is imported. */
    fun optionAction() {
        // There is no else. For servers, downLoadServer checks for the game and stores the row,
        // and then importContent's own server branch does the import.
        if (item.id == "Servers") downLoadServer()
        importContent()
    }

    /** Reads the item's downloaded state. */
    fun loadItem() {
        // Both writes use the value setter, so this must run on the main thread. For servers the
        // state arrives later from a coroutine, after loading has already been set back to false.
        loading.value = true
        fileExistCheck()
        loading.value = false
    }

    /**
     * Per-id folder in app-specific external storage, for example .../files/Maps for id "Maps". It
     * is empty when external storage is unavailable, so the joined path then starts with "/".
     */
    private val localDirectoryPath: String
        get() = activity.getExternalFilesDir(item.id)?.absolutePath ?: ""

    // The file name sits between the storage folder marker and the query string of the link
    private val fileName: String
        get() = item.file_link.substring(
            item.file_link.indexOf("ile%2F") + 6,
            item.file_link.indexOf("?alt")
        )

    /**
     * Cache key for the description: desc_link "m1" gives "desc%2Fm1.json". The lazy description
     * field, loadDescription and loadDescriptionFromCache all use this key.
     */
    private fun descriptionPath(): String {
        return "desc%2F" + this.item.desc_link + ".json"
    }

    /**
     * Must run before any other member, because item and activity are lateinit and every loader
     * reads them.
     */
    fun init(item: ItemModel, activity: ItemModelActivity) {
        this.item = item
        this.activity = activity
    }

    /**
     * Runs on IO. Purchases are keyed by image_link for Skins and by name otherwise, which matches
     * the lookup in checkAvailabilityForPurchase. Example: a balance of 120 and a price of 100
     * insert the record, leave 20 coins, and the recheck posts false. With no database, the launch
     * returns before any coins are taken.
     */
    fun buyItem() {
        scope.launch {
            if (CoinWallet.balance >= item.price) {
                val boughtItem = BoughtItem(
                    null, if (item.id == "Skins") {
                        item.image_link
                    } else {
                        item.name
                    }, item.price
                )
                val database = AppDB.getDatabase(activity) ?: return@launch
                database.boughtItemDao().insert(boughtItem)

                // Coins are taken only after the insert has returned.
                CoinWallet.balance = CoinWallet.balance - item.price

                withContext(Dispatchers.Main) {
                    checkPurchaseAvailability()
                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.showError(
                        activity.resources
                            .getString(R.string.not_enough_coins)
                    )
                }
            }
        }
    }

    /**
     * Order: sync the game flag, require storage permission, then wait for the free-space result
     * before starting the download.
     */
    fun requestDownload() {
        syncGameInstalled()
        if (!CoinWallet.isStorageGranted) {
            activity.showMissingRequirement()
            return
        }

        // Each call adds another observer tied to the activity's lifecycle. A new observer
        // receives the value already posted, so only the first call waits for the memory check
        // itself.
        getThereIsAvailableMemoryLiveData().observe(activity, Observer {
            if (it) {
                Firebase.analytics.logEvent("DownloadContent") {
                    param("item_name", item.name)
                    param("item_category", item.category)
                }

                // This is the same path fileExistCheck tests, so a finished download switches the
                // state to existing.
                val filePath = localDirectoryPath + "/" + fileName
                FileDownloader.setup(activity)
                FileDownloader.getImpl().create(item.file_link)
                    .setPath(filePath)
                    .setListener(object : FileDownloadListener() {
                        override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int) {}
                        override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
                            // total is made a Double so the division is not integer division: 512
                            // of 2048 bytes gives 25.
                            val progress = ((soFar / total.toDouble()) * 100).toInt()
                            activity.setDownloadProgress(progress)
                        }

                        override fun paused(
                            task: BaseDownloadTask?,
                            soFar: Int,
                            total: Int
                        ) {
                        }

                        override fun started(task: BaseDownloadTask?) {
                            super.started(task)
                            activity.setDownloading(true)
                        }

                        override fun warn(task: BaseDownloadTask?) {}

                        // fileExistCheck now sees the new file while the state is still false, so
                        // it records the item, sends the notification and refreshes the screen.
                        override fun completed(task: BaseDownloadTask?) {
                            activity.setDownloading(false)
                            fileExistCheck()
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            Log.d("Test", "FileDownloader error")
                            e?.printStackTrace()
                            activity.showError(
                                activity.resources
                                    .getString(R.string.error_connect_message)
                            )
                        }
                    }).start()
            } else {
                // Reached when the free-space check posted false, meaning 50 MiB or less.
                activity.showError(
                    activity.resources
                        .getString(R.string.error_not_enough_storage)
                )
            }
        })
    }

    /**
     * Only shows the missing requirement when the game is not installed, and stores a row only for
     * the Servers id. The recheck then reports the server as present.
     */
    fun downLoadServer() {
        if (!MinecraftUtil.isMinecraftInstalled(activity)) {
            activity.showMissingRequirement()
            return
        }

        if (item.id == "Servers") {
            scope.launch {
                AppDB.getDatabase(activity)?.itemDao()?.insert(item)
                withContext(Dispatchers.Main) {
                    fileExistCheck()
                }
            }
        }
    }

    fun fileExistCheck() {
        // Servers have no file. Presence means a stored row with the same image_link, looked up on
        // IO and written back on main.
        if (item.id == "Servers") {
            scope.launch {
                val stored = AppDB.getDatabase(activity)?.itemDao()
                    ?.findByImageLink(item.image_link)
                withContext(Dispatchers.Main) {
                    fileExists.value = stored != null
                }
            }
        } else {
            // Other items compare the file on disk with the last reported value.
            val file = File(localDirectoryPath + "/" + fileName)

            // On the first check the value is null, so the database is not changed. Later checks
            // act only when disk and state disagree. Example: state false and the file now present
            // means the row is inserted (Lollipop and later), a notification is shown, the screen
            // is refreshed, and then the state is set to true.
            if (fileExists.value != null) {
                //If file exists and LiveData is not equals to boolean from actual file
                if (file.exists() && (fileExists.value != file.exists())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        addDownloadedItemToDB(item)
                        DownloadNotifier.notifyDownloaded(activity)
                        activity.refreshAfterDownload()
                    }
                }
                //If file doesn't exists and LiveData value is not the same actual file value
                if (!file.exists() && (fileExists.value != file.exists())) {
                    // For a deleted file the row is removed. removeItemFromDB then calls back
                    // here, where disk and state now agree, so nothing further follows.
                    removeItemFromDB(item)
                }
            }
            // Set last, after the comparisons above have used the old value. This setter requires
            // the main thread.
            fileExists.value = file.exists()
        }
    }

    fun importContent() {
        if (item.id == "Servers") {
            // The server import string has the form name|address:port.
            MinecraftUtil.importServer(activity, item.name + "|" + item.address + ":" + item.port)

            scope.launch {
                Log.d("Test", "Server imported")
            }
        } else {
            val file = File(localDirectoryPath, fileName)
            // The URI is built from the FileProvider authority in resources before the existence
            // test. The import happens only when the last check found the file.
            val uri = FileProvider.getUriForFile(
                activity,
                activity.resources
                    .getString(R.string.authorities), file
            )
            if (fileExists.value == true) {
                MinecraftUtil.importFile(activity, uri)
            }
        }
    }

    /**
     * Runs on IO and reads the last reported state; deletion is attempted only when that state is
     * true. If the canonical file survives, deleteFile is tried with just its name, which targets
     * the app's private files folder. The recheck on main then sees the file gone and removes the
     * database row.
     */
    fun removeFile() {
        scope.launch {
            val file = File(localDirectoryPath + "/" + fileName)

            if (fileExists.value == true) {
                file.canonicalFile.delete()

                if (file.exists()) {
                    activity.deleteFile(file.name)
                }
                withContext(Dispatchers.Main) {
                    fileExistCheck()
                }
            }
        }
    }

    /**
     * Calls the removeItemFromDB overload that takes an item, which deletes the stored row and
     * rechecks. The overload with no argument only closes the screen.
     */
    fun removeServer() {
        scope.launch {
            removeItemFromDB(item)
        }
    }

    /**
     * Checks the image cache on IO first. On a miss, Picasso loads the image on main, where into()
     * must be called, through ImageLoadCallback, which shows and caches the bitmap.
     */
    fun setUpImage(imageView: ImageView) {
        scope.launch {
            val bitmap = ImageCache.getBitmap(item.image_link, activity)
            if (bitmap == null) {
                Log.d("Test", "Image not found in memory")
                target = ImageLoadCallback(imageView, this@ItemViewModel)
                withContext(Dispatchers.Main) {
                    target?.let { loadImage(item, it) }
                }
            } else {
                withContext(Dispatchers.Main) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Refreshes the shared game-installed flag before each download request.
     */
    private fun syncGameInstalled() {
        CoinWallet.gameInstalled = MinecraftUtil.isMinecraftInstalled(activity)
    }

    /**
     * Insert on IO without waiting; callers continue at once.
     */
    private fun addDownloadedItemToDB(item: ItemModel) {
        scope.launch {
            AppDB.getDatabase(activity)?.itemDao()
                ?.insert(item)
        }
    }

    private fun checkPurchaseAvailability() {
        checkAvailabilityForPurchase()
    }

    /**
     * Items priced 0 or less are never reported as needing purchase. A paid item is reported until
     * a bought record with its key exists. postValue is used because this runs on IO.
     */
    private fun checkAvailabilityForPurchase() {
        scope.launch {
            val boughtItem = if (item.id == "Skins") {
                AppDB.getDatabase(activity)?.boughtItemDao()
                    ?.findByKey(item.image_link)
            } else {
                AppDB.getDatabase(activity)?.boughtItemDao()
                    ?.findByKey(item.name)
            }
            availableForPurchase.postValue(item.price > 0 && (boughtItem == null))
        }
    }

    /**
     * Free space in whole MiB must exceed 50. Example: 4096-byte blocks with 20000 free give
     * 81,920,000 bytes, which is 78 MiB, so the result is true. With no external files directory
     * nothing is posted, and waiting download requests never start.
     */
    private fun checkAvailableMemory() {
        scope.launch {
            val path = activity.getExternalFilesDir(null)
            if (path != null) {
                val stat = StatFs(path.absolutePath)
                val bytesAvailable: Long =
                    if (Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.JELLY_BEAN_MR2
                    ) {
                        (stat.blockSizeLong * stat.availableBlocksLong)
                    } else {
                        (stat.blockSize * stat.availableBlocks).toLong()
                    }

                thereIsAvailableMemory.postValue((bytesAvailable / (1024 * 1024)) > 50)
            }
        }
    }

    /**
     * Resolves the offers file's download URL; a failed lookup ends here with no value. Cached
     * offers for that URL are shown first. When the cache wants a refresh, the token part of the
     * URL is sent to getOffers, and a non-null body is filtered and published on main.
     */
    private fun downloadOffers() {
        FirebaseStorage.getInstance(
            "gs://content-bucket.example"
        ).getReference(
            "/master/data/offers.json"
        ).downloadUrl.addOnCompleteListener { response ->
            if (response.exception != null) return@addOnCompleteListener

            loadDataFromCache(response.result.toString())

            if (ItemCache.needsRefresh(response.result.toString(), activity, null)) {
                val apiService =
                    ApiProvider.service()

                apiService.getOffers(response.result.toString().extractTokenFromUrl()).enqueue(object :
                    Callback<List<ItemModel>> {

                    override fun onResponse(
                        call: Call<List<ItemModel>>,
                        response: Response<List<ItemModel>>
                    ) {
                        scope.launch {
                            val offers = response.body()
                            if (offers != null) {
                                withContext(Dispatchers.Main) {
                                    filterOffersNotInstalled(offers)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
                        Log.d("Test", "Failure, ${t.message}")
                    }
                })
            }
        }
    }

    /**
     * Looks the row up by image_link, deletes it and rechecks on main. If nothing is stored,
     * nothing further happens.
     */
    private fun removeItemFromDB(item: ItemModel) {
        scope.launch {
            val stored = AppDB.getDatabase(activity)?.itemDao()
                ?.findByImageLink(item.image_link)

            if (stored != null) {
                AppDB.getDatabase(activity)?.itemDao()?.delete(stored)

                withContext(Dispatchers.Main) {
                    fileExistCheck()
                }
            }
        }
    }

    /**
     * The storage path comes from the item: id "Maps" and desc_link "m1" give
     * "/maps/desc/m1.json". The resolved URL and the descriptionPath key go to
     * ItemCache.readCachedItems, and the first item's description is published.
     */
    private fun loadDescription() {
        val path = "/" + item.id.lowercase(Locale.ROOT) +
                "/desc/" + item.desc_link + ".json"

        FirebaseStorage.getInstance("gs://content-bucket.example")
            .getReference(path).downloadUrl
            .addOnCompleteListener { response ->
            scope.launch {
                if (response.exception == null) {
                    val items = ItemCache.readCachedItems(
                        response.result.toString(),
                        activity,
                        descriptionPath()
                    )
                    if (items != null) {
                        withContext(Dispatchers.Main) {
                            description.value = items.firstOrNull()?.description
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads by key only, with no URL, so a cached description can show before any network answer.
     * A null result leaves the value unchanged.
     */
    private fun loadDescriptionFromCache() {
        scope.launch {
            val cache = ItemCache.readCachedItems(null, activity, descriptionPath())
            if (cache != null) {
                withContext(Dispatchers.Main) {
                    description.value = cache.firstOrNull()?.description
                }
            }
        }
    }

    /**
     * Builds the storage path with skinImageLink, resolves its URL, and decodes the bitmap through
     * ImageCache on IO. postValue is used because that coroutine runs off the main thread.
     */
    private fun loadTexturePic() {
        scope.launch {
            val path = skinImageLink()

            val reference = FirebaseStorage.getInstance(
                "gs://content-bucket.example"
            ).getReference(path).downloadUrl

            reference.addOnCompleteListener { response ->
                if (response.exception == null) {
                    scope.launch {
                        skinTexturePic.postValue(
                            ImageCache.getBitmap(response.result.toString(), activity)
                        )
                    }
                } else {
                    Log.d("Test", "Exception: ${response.exception}")
                }
            }
        }
    }

    /**
     * Keeps offers whose name does not contain CoinWallet.packageFilter, ignoring case, and whose
     * package, taken from file_link, is not installed. It sets the value directly, so callers
     * switch to main first.
     */
    private fun filterOffersNotInstalled(
        list: List<ItemModel>
    ) {
        val filtered = list.filter {
            (it.name.lowercase().indexOf(CoinWallet.packageFilter.lowercase()) == -1 &&
                    !isPackageInstalled(
                        activity.packageManager,
                        it.file_link.extractIdFromUrl()))
        }

        offersList.value = filtered
    }

    /**
     * Returns everything after "s?id=": "...details?id=com.example.app" gives "com.example.app".
     */
    private fun String.extractIdFromUrl(): String {
        return this.substring(this.indexOf("s?id=") + 5, this.length)
    }

    /**
     * Returns everything after "token=": "...&token=abc123" gives "abc123".
     */
    private fun String.extractTokenFromUrl(): String {
        return this.substring(this.indexOf("token=") + 6, this.length)
    }

    /**
     * Turns image_link into a storage path. Example: category "Boys" with image_link
     * ".../pic%2Fboys%2Fskin1.png?alt=media" starts after "pic%2Fboys" (6 + 4 characters) and
     * stops after ".png", giving "/skins/boys/file/%2Fskin1.png". image_link must contain "pic%2F"
     * followed by the lowercased category, and ".png".
     */
    private fun skinImageLink(): String {
        val category = item.category.lowercase()
        Log.d("Test", "Category: $category")
        Log.d("Test", "Image_link: ${item.image_link}")
        return "/skins/" + item.category.lowercase() +
                "/file/" +
                item.image_link.substring(
                    item.image_link.indexOf("pic%2F" + item.category.lowercase()) + 6 + item.category.length,
                    item.image_link.indexOf(".png") + 4
                )
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that becomes false.
     */
    private fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Reads the offers cached under the download URL and filters them on main.
     */
    private fun loadDataFromCache(name: String) {
        scope.launch {
            val offers = ItemCache.readCachedItems(name, activity, null)
            if (offers != null) {
                withContext(Dispatchers.Main) {
                    filterOffersNotInstalled(offers)
                }
            }
        }
    }

    // The helper pieces' entry points.
    fun setOffers(list: List<ItemModel>) = filterOffersNotInstalled(list)

    fun loadServerData() = downLoadServer()

    fun afterBuyItem() = BuyItemFinish(this).run()

    fun onItemRemoved() {
        activity.finish()
    }

    /**
     * This overload takes no item and only closes the screen; it does not touch the database.
     */
    private fun removeItemFromDB() {
        onItemRemoved()
    }

    /**
     * Reads the cache by path and, when something is found, applies it on main.
     */
    private suspend fun loadDescriptionCache(cachePath: String) {
        ItemCache.load(cachePath, activity, null)?.let { cachedData ->
            withContext(Dispatchers.Main) {
                updateFromCache(cachedData)
            }
        }
    }

    /**
     * Needs a non-empty list, because index 0 is read directly.
     */
    private fun updateFromCache(cachedData: ArrayList<ItemModel>) {
        descriptionState.value = cachedData[0].description
    }

    private fun showCachedDescription(cachedData: ArrayList<ItemModel>) {
        Log.d("Test", "Data from cache")
        descriptionState.value = cachedData[0].description
    }

    /**
     * Decodes the bitmap for the task's URL. A null bitmap is dropped; otherwise it is set on
     * main.
     */
    private suspend fun loadTexturePic(event: Task<Uri>) {
        with(ImageCache.getBitmap(event.result.toString(), activity))
        {
            this?.let { data ->
                withContext(Dispatchers.Main) {
                    showTexture(data)
                }
            }
        }
    }

    private fun showTexture(data: Bitmap) {
        skinTextureState.value = data
    }

    /**
     * Task.result throws RuntimeExecutionException when the task failed; it is caught here, so no
     * request is made. On success, DescriptionCallback sets the description and caches the item.
     */
    private fun loadDescription(event: Task<Uri>) {
        try {
            ApiProvider.apiService.fetchItem(
                url = event.result.toString()
            ).enqueue(
                DescriptionCallback(
                    viewModel = this@ItemViewModel
                )
            )
        } catch (ex: RuntimeExecutionException) {
            ex.printStackTrace()
        }
    }

    private fun setImage(image: ImageView, data: Bitmap) {
        image.setImageBitmap(data)
    }

    // Loads the item's image into the target, showing a placeholder until it is ready
    private fun loadImage(item: ItemModel, target: Target) {
        Picasso.get()
            .load(item.image_link)
            .placeholder(R.drawable.template)
            .into(target)
    }
}
