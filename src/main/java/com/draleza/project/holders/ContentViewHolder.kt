/*
 * Binds one ContentItem to a RecyclerView card and puts off its network image load until the card
 * is made active. bind sets the placeholder, visibility, backgrounds, sizes and stat texts from
 * the item's id (such as "skins", "pixel art", "servers") and from its paid, downloaded and
 * horizontal flags, and stores the item in boundItem. setActive moves the holder's own lifecycle
 * between STARTED and RESUMED. On activation it launches a delayed background job that loads the
 * image on the main thread, with a callback that stops the shine animation. bindVersion is shared
 * between setActive and that job so that a stale job drops its load.
 */
package com.draleza.project.holders

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.NumberFormatter
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.ActivityTracker

/**
 * Acts as its own LifecycleOwner. The state is INITIALIZED at construction, STARTED after bind or
 * setActive(false), RESUMED after setActive(true) and DESTROYED after destroy.
 * itemSelectedListener receives the adapter position on each click, before the item is opened.
 */
class ContentViewHolder(
    itemView: View,
    private val itemSelectedListener: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    private val tag = ContentViewHolder::class.java.simpleName
    /**
     * Runs only the delayed load jobs from viewHolderAttached on the Default pool, until they
     * switch to Dispatchers.Main for view work.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.INITIALIZED
    }
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val titleText: TextView = itemView.findViewById(R.id.text_view)
    val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val contentLayout: ViewGroup = itemView.findViewById(R.id.content_vertical_root_layout)
    private val downloadedText = itemView.findViewById<TextView>(R.id.downloaded_text)
    private val downloadedSkinText = itemView.findViewById<TextView>(R.id.downloaded_skin_text)
    private val likedText = itemView.findViewById<TextView>(R.id.liked_text)
    private val likedSkinText = itemView.findViewById<TextView>(R.id.liked_skin_text)
    private val weightText = itemView.findViewById<TextView>(R.id.weight_text)
    private val weightImage = itemView.findViewById<ImageView>(R.id.weight_image)
    private val versionImage = itemView.findViewById<ImageView>(R.id.version_image)
    private val versionText = itemView.findViewById<TextView>(R.id.version_text)
    private val priceLayout: ConstraintLayout = itemView.findViewById(R.id.price_layout)
    private val priceText: TextView = itemView.findViewById(R.id.text_view_price)
    private val titleLayout: ConstraintLayout = itemView.findViewById(R.id.title_layout)
    private val statLayout: ConstraintLayout = itemView.findViewById(R.id.stat_layout)
    private val defaultStatLayout: LinearLayout = itemView.findViewById(R.id.default_stat_layout)
    private val categoryImage: ImageView = itemView.findViewById(R.id.category_image_view)
    private val imageViewLayoutBg: ImageView = itemView.findViewById(R.id.image_view_layout_bg)

    @Volatile
    private var bindVersion = 0
    /**
     * The delayed job reads this field rather than the bind argument, so it loads whichever item
     * is bound when it runs.
     */
    private var boundItem: ContentItem? = null

    fun bind(data: ContentItem, isHorizontal: Boolean = false, adsOpenerEnabled: Boolean = true) {

        // bind only reaches STARTED; RESUMED comes solely from setActive(true).
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        boundItem = data
        // The placeholder is set at once, so a recycled holder does not keep showing the previous
        // item's picture until the real image loads.
        val placeholder =
            if (data.id == "skins") R.drawable.template_skins else R.drawable.template
        imageView.setImageResource(placeholder)

        Log.d(tag, "bind: ${data.name}, isPaid: ${data.isPaid}, image: ${data.imagePath}")


        shineImageView = itemView.findViewById(R.id.shine_image_view)

        // The listener captures this bind's data, and every rebind replaces it.
        // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) once the holder has left
        // the adapter.
        itemView.setOnClickListener {
            itemSelectedListener(absoluteAdapterPosition)
            openItem(data)
        }


        Log.d(tag, "bind: ${data.json}")
        Log.d(tag, "bind: ${data.id}")
        Log.d(tag, "bind: ${data.imagePath}")
        Log.d(tag, "bind: ${data.filePath}")

        // Skins that are not from the downloaded list show the stat row instead of the title. Only
        // vertical lists get the fixed image ratio.
        if (data.id == "skins") {
            imageViewLayoutBg.visibility = View.GONE
            if (!data.isFromDownloaded) {

                titleLayout.visibility = View.GONE
                statLayout.visibility = View.VISIBLE

                if (!isHorizontal) {
                    imageView.setImageResource(R.drawable.template_skins)
                    val imageLayout = imageView.layoutParams as ConstraintLayout.LayoutParams
                    // "H,37:32" makes ConstraintLayout derive the height from the width at 37:32.
                    // For example, a 370 px wide image becomes 320 px tall.
                    imageLayout.dimensionRatio = "H,37:32"
                    imageView.layoutParams = imageLayout
                }

                val contentLayoutParams = contentLayout.layoutParams
                // This cast throws ClassCastException unless the root was laid out by a
                // GridLayoutManager.
                val skinContentLayoutParams =
                    contentLayoutParams as GridLayoutManager.LayoutParams
                // One small_spacing value is applied to all four margins.
                val skinContentLayoutMargin =
                    itemView.resources.getDimensionPixelOffset(R.dimen.small_spacing)
                skinContentLayoutParams.marginStart = skinContentLayoutMargin
                skinContentLayoutParams.marginEnd = skinContentLayoutMargin
                skinContentLayoutParams.topMargin = skinContentLayoutMargin
                skinContentLayoutParams.bottomMargin = skinContentLayoutMargin
                contentLayout.layoutParams = skinContentLayoutParams
            }
        }

        if (data.id == "skins" || data.id == "pixel art") {
            titleText.visibility = View.GONE
        } else {
            titleText.visibility = View.VISIBLE
            titleText.text = data.name
        }

        // Paid styling applies only in vertical lists with adsOpenerEnabled. Premium users lose
        // the price badge but keep the paid background. Skins style contentLayout, while other ids
        // style imageViewLayoutBg.
        if (data.isPaid && !isHorizontal && adsOpenerEnabled) {
            if (!AppPreferences.isPremium) {
                priceLayout.visibility = View.VISIBLE
                priceText.text = data.price.toString()
            } else {
                priceLayout.visibility = View.GONE
            }
            if (data.id == "skins") {
                contentLayout.background =
                    itemView.resources.getDrawable(R.drawable.item_gold_bg_without_fill)
            } else {
                imageViewLayoutBg.background =
                    itemView.resources.getDrawable(R.drawable.item_paid_content_bg)
            }
        } else {
            // Resets the normal backgrounds, so a recycled holder does not keep a previous paid
            // item's gold or paid frame.
            priceLayout.visibility = View.GONE
            paidOverlayView?.visibility = View.GONE
            if (data.id == "skins") {
                contentLayout.background =
                    itemView.resources.getDrawable(R.drawable.item_white_bg_without_fill)
            } else {
                imageViewLayoutBg.background =
                    itemView.resources.getDrawable(R.drawable.item_content_bg)
            }
        }

        // Must stay after the paid block: it overrides whichever background was picked there for
        // pixel art.
        if (data.id == "pixel art") {
            imageViewLayoutBg.background =
                itemView.resources.getDrawable(R.drawable.item_white_bg_without_fill)
        }

        // Horizontal cards never show a price, even for paid items, and always run the shine loop.
        if (isHorizontal) {

            if (data.id == "skins") {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER

                val contentLayoutParams = contentLayout.layoutParams
                contentLayoutParams.width = itemView.resources
                    .getDimensionPixelOffset(R.dimen.layout_horizontal_width_skins)

            } else imageView.scaleType = ImageView.ScaleType.FIT_XY

            priceLayout.visibility = View.GONE
            paidOverlayView?.visibility = View.GONE

            shineImageView?.visibility = View.VISIBLE
            startShineAnimation()

            // On tablets this replaces the width set just above, including the skins width.
            if (ScreenUtil.isTablet(itemView.context)) {
                contentLayout.layoutParams.width = itemView.resources
                    .getDimensionPixelOffset(R.dimen.layout_horizontal_width_tablet)
                contentLayout.layoutParams.height = itemView.resources
                    .getDimensionPixelOffset(R.dimen.layout_horizontal_height_tablet)
            }
        }

        if (ScreenUtil.isTablet(itemView.context)) {
            val titleParams =
                titleLayout.layoutParams as ConstraintLayout.LayoutParams
            titleParams.bottomMargin = 0
        }

        // The weight is shown only for a non-empty label on non-skin items. The servers, buildings
        // and packs check further down hides it again.
        val weight = data.weightLabel
        if (weight != "" && data.id != "skins") {
            weightText.visibility = View.VISIBLE
            weightImage.visibility = View.VISIBLE
            weightText.text = weight
        } else {
            weightText.visibility = View.GONE
            weightImage.visibility = View.GONE
        }

        // Fallback when no version string is set. A first version code of 19 gives "1.19+", and an
        // empty versionCodes list gives "-".
        var version = data.version
        if (version == "") {
            version = if (data.versionCodes.isNotEmpty()) {
                "1.${data.versionCodes.first().toInt()}+"
            } else {
                "-"
            }
        }
        versionText.text = version

        updateDownloadsAndLikes(data)

        // Every earlier branch has run by now, so these hides win over any visibility set above.
        if (data.id == "buildings" || data.id == "packs") {
            versionText.visibility = View.GONE
            versionImage.visibility = View.GONE
        }

        if (data.id == "servers" ||
            data.id == "buildings" ||
            data.id == "packs"
        ) {
            weightImage.visibility = View.GONE
            weightText.visibility = View.GONE
        }

        // Downloaded items lose the stats and category icon and get the downloaded background,
        // which overrides every background chosen above. Skins switch back to the title row with a
        // fixed height.
        if (data.isFromDownloaded) {
            if (data.id == "skins") {
                statLayout.visibility = View.GONE
                titleLayout.visibility = View.VISIBLE
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                contentLayout.layoutParams.height = itemView.resources
                    .getDimensionPixelOffset(R.dimen.layout_horizontal_height)
            }
            imageViewLayoutBg.background =
                itemView.resources.getDrawable(R.drawable.item_content_bg_downloaded)
            defaultStatLayout.visibility = View.GONE
            categoryImage.visibility = View.GONE
        }

        setIsRecyclable(true)
    }

    /**
     * Each call bumps bindVersion, which voids any pending load job, activating or not. Only
     * activation starts a new one.
     */
    fun setActive(isActive: Boolean) {
        bindVersion++
        if (isActive) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            viewHolderAttached()
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * When the remote-config flag is on, the item opens directly with no ad path.
     */
    private fun openItem(item: ContentItem) {

        if (FireBaseRemoteConfig.isAdmobTexturesEnabled(itemView.context)) {
            item.open(itemView.context)
            return
        }

        // The cast yields null only for a null context. A non-null context that is not an Activity
        // throws ClassCastException.
        val activity = itemView.context as Activity?
        if (activity != null) {
            // every other opening shows an ad before the item is opened
            if (AppPreferences.openItems % 2 == 0) {
                ActivityTracker.showAd(activity, null)
                item.open(itemView.context)
            } else {
                item.open(itemView.context)
            }
        }
    }

    var shineAnimation: Animation? = null
        private set
    var shineImageView: View? = null
        private set
    private var paidOverlayView: View? = null

    /**
     * Loads a fresh Animation on each call. The end listener restarts the same instance, so it
     * loops, switching the background between the shine drawable and void_shape. The listener is
     * attached after startAnimation but still sees the first start, because the animation begins
     * on the view's next draw.
     */
    private fun startShineAnimation() {

        shineAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.shine)
        shineImageView?.startAnimation(shineAnimation)

        shineAnimation?.setAnimationListener(object :
            android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {
                shineImageView?.background = ContextCompat.getDrawable(
                    itemView.context, R.drawable.shine
                )
            }

            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                shineImageView?.background = ContextCompat.getDrawable(
                    itemView.context, R.drawable.void_shape
                )
                // This restart is what keeps the loop going. It ends only once the listener is
                // removed in the image-load callback.
                shineImageView?.startAnimation(shineAnimation)
            }

            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
            }

        })
    }

    /**
     * The skins layout has its own download and like text views.
     */
    private fun updateDownloadsAndLikes(item: ContentItem) {
        Log.d(
            tag, "updateDownloadsAndLikes: ${item.name} downloads: " +
                    "${item.downloads} likes: ${item.likes}," + ""
        )
        // -1 means no counts are known. The texts are then left as they were, which on a recycled
        // holder means the previous item's numbers.
        if (item.downloads != -1) {
            if (item.id == "skins") {
                downloadedSkinText.text = NumberFormatter.formatCount(item.downloads)
                likedSkinText.text = NumberFormatter.formatCount(item.likes)
            } else {
                downloadedText.text = NumberFormatter.formatCount(item.downloads)
                likedText.text = NumberFormatter.formatCount(item.likes)
            }
        }
    }

    private fun viewHolderAttached() {

        // wait briefly and skip loading if the holder was rebound meanwhile; the version is taken
        // before the launch, so a setActive(false) before the body starts also cancels the load
        val localVersion = bindVersion
        scope.launch {
            // Blocks a Default-pool thread for 100 ms instead of suspending, then rechecks the
            // version captured before launch.
            Thread.sleep(100)
            if (localVersion != bindVersion) return@launch

            // boundItem is null only when bind has never run on this holder.
            if (boundItem == null) return@launch

            // loadImage touches imageView, so it must run on the main thread.
            withContext(Dispatchers.Main) {
                val placeholder =
                    if (boundItem!!.id == "skins") R.drawable.template_skins else R.drawable.template
                CloudStorageHelper.loadImage(
                    boundItem!!.imagePath,
                    imageView,
                    true,
                    placeholder
                ) {
                    // The listener is cleared first because cancel() fires onAnimationEnd, which
                    // would otherwise restart the shine loop.
                    shineAnimation?.setAnimationListener(null)
                    shineAnimation?.cancel()
                    shineAnimation?.duration = 0
                    shineImageView?.clearAnimation()
                    shineImageView?.animate()?.cancel()
                    shineImageView?.visibility = View.GONE
                }
            }
        }
    }
}
