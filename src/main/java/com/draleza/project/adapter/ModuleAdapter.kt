/*
 * Binds a list of ItemModel entries to RecyclerView rows and picks the row layout, entry animation
 * and click behaviour from the id of the list's first entry. A scroll listener registered in init
 * stores the latest vertical delta in scrollDirection, and animateItem reads it on each bind to
 * choose a slide-in animation. When an image is cached, an IO coroutine reads it from ImageCache.
 * Otherwise Picasso loads it into the ViewHolder, which acts as the Target and saves each loaded
 * bitmap back to ImageCache. Rows with a non-zero price get a gold name bar and a looping shine.
 */
package com.draleza.project.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.activity.SkinItemActivity
import com.draleza.project.core.models.ItemModel
import com.draleza.texturesforminecraftpe.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import cache.ImageCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * contentList must hold at least one entry, because init and onCreateViewHolder read
 * contentList[0]. isRandomised is passed to every ViewHolder as fromMain and decides what a click
 * opens.
 */
class ModuleAdapter(
    private val activity: Activity,
    private val contentList: List<ItemModel>,
    isRandomised: Boolean,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<ModuleAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * Each bind runs the slide animation, sets the name, applies the price treatment if needed,
     * then sets the image. "Offer" lists always go through Picasso, and onBitmapLoaded skips
     * saving for them, so their images never enter ImageCache.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("Test", "onBindVH position: $position")
        animateItem(holder, position)
        val name: String = contentList[position].name
        holder.getName().setText(name)
        if (contentList[position].price != 0) {
            showPriceAnimation(holder, position)
        }
        // Cached images are read in the background and set on the main thread
        if (contentList[0].id != "Offer" && ImageCache.isCached(contentList[position].image_link, activity)) {
            // This runs on the adapter's IO scope. If getBitmap returns null, the coroutine ends
            // and the ImageView is left as it was.
            scope.launch {
                val bitmap = ImageCache.getBitmap(contentList[position].image_link, activity) ?: return@launch
                withContext(Dispatchers.Main) {
                    holder.getImage().setImageBitmap(bitmap)
                }
            }
        } else {
            // Picasso reports back through the holder's Target callbacks. onPrepareLoad and
            // onBitmapFailed are empty, so a failed load leaves the current image in place.
            Picasso.get()
                .load(contentList[position].image_link)
                .into(holder)
        }
    }

    /**
     * This shows the price row, white name text and a gold name bar. Nothing in this adapter hides
     * them again.
     */
    private fun showPriceAnimation(holder: ViewHolder, position: Int) {
        holder.getPriceLayout().visibility = View.VISIBLE
        holder.getPriceText().text = "${contentList[position].price}"
        holder.getName().setTextColor(activity.resources.getColor(R.color.white))
        holder.getNameLayout().setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.gold
            )
        )
        val animation = AnimationUtils.loadAnimation(
            activity, R.anim.shine
        )
        holder.getShineView().startAnimation(animation)
        Log.d("Test", "Animation started")
        // onAnimationEnd restarts the same animation, so the shine loops for as long as the view
        // runs it. Each cycle sets bg_shine at the start and void_shape at the end.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                holder.getShineView().setBackground(
                    activity.resources.getDrawable(
                        R.drawable.bg_shine
                    )
                )
            }

            override fun onAnimationEnd(p0: Animation?) {
                holder.getShineView().setBackground(
                    activity.resources.getDrawable(
                        R.drawable.void_shape
                    )
                )
                holder.getShineView().startAnimation(animation)
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })
    }

    /**
     * scrollDirection 0 means the last scroll event had no vertical movement, or no scroll has
     * happened yet. In that case only "Offer" rows animate, and they get down_from_top. A positive
     * dy gives up_from_bottom. Zero or negative gives down_from_top, so dy = -12 picks
     * down_from_top.
     */
    private fun animateItem(holder: ViewHolder, position: Int) {
        if (scrollDirection == 0) {
            if (contentList[0].id != "Offer") return
        }
        var animation: Animation? = null
        if (scrollDirection > 0) {
            Log.d("Test", "Up from bottom pos: $position, last: $lastPosition")
            animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.up_from_bottom
            )
            holder.itemView.startAnimation(animation)
        } else {
            Log.d("Test", "Down from top pos: $position, last: $lastPosition")
            animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.down_from_top
            )
            holder.itemView.startAnimation(animation)
        }
        // Records this holder's position so the log lines above can show it on the next bind.
        lastPosition = holder.adapterPosition
    }

    fun setScrollDirection(i: Int) {
        scrollDirection = i
    }

    /**
     * Last dy from onScrolled, in pixels. Only whether it is positive, zero or negative affects
     * animateItem.
     */
    private var scrollDirection = 0
    private var lastPosition = -1
    /**
     * Stops the row's slide or entry animation when the holder leaves the adapter.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * All rows share one layout, chosen by the first entry's id: "Skins", "Offer", or the default
     * module layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        var view: View? = null
        if (contentList[0].id == "Skins") {
            view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.content_module_skins_item,
                    parent,
                    false
                )
        } else if (contentList[0].id == "Offer") {
            view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.offers_item,
                    parent,
                    false
                )
        } else {
            view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.content_module_item,
                    parent,
                    false
                )
        }
        return ViewHolder(view, activity, contentList, isRandomised)
    }

    private val isRandomised: Boolean
    /**
     * Background scope that onBindViewHolder uses to read cached bitmaps off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The listener overwrites scrollDirection on every scroll event. Horizontal-only events pass
     * dy = 0, which turns slide animations back off for non-"Offer" lists.
     */
    init {
        if (contentList[0].id == "Offer") {
            scrollDirection = 0
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollDirection(dy)
            }
        })
        this.isRandomised = isRandomised
    }

    /**
     * Holds one row's views and also serves as the Picasso Target for that row's image. fromMain
     * controls what a click on the image does.
     */
    class ViewHolder(
        view: View,
        activity: Activity,
        content: List<ItemModel>,
        fromMain: Boolean
    ) : RecyclerView.ViewHolder(view), Target {
        private val activity: Activity = activity
        private val content: List<ItemModel> = content
        private val image: ImageView = view.findViewById<ImageView>(R.id.content_module_image)
        private val name: TextView = view.findViewById<TextView>(R.id.content_module_name)
        private val priceLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_price_layout)
        private val priceText: TextView = view.findViewById<TextView>(R.id.price_text_view)
        private val nameLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_name_layout)
        private val shineView: View = view.findViewById<View>(R.id.shine_view)
        /**
         * IO scope that is used only to write loaded bitmaps to ImageCache.
         */
        private val scope = CoroutineScope(Dispatchers.IO)
        fun getActivity(): Activity {
            return activity
        }

        fun getContent(): List<ItemModel> {
            return content
        }

        fun getImage(): ImageView {
            return image
        }

        fun getName(): TextView {
            return name
        }

        /**
         * The bitmap is shown first. For non-"Offer" lists it is then saved in the background,
         * keyed by the image_link at the holder's current position, so a later bind of that item
         * can read it from ImageCache.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if(bitmap != null){
                getImage().setImageBitmap(bitmap)
                if(getContent()[0].id != "Offer") {
                    // Read once here, on the main thread, so the check and the index see the same
                    // position.
                    val position = adapterPosition
                    scope.launch {
                        // adapterPosition is negative when the holder is not bound to a position,
                        // and nothing is saved then.
                        if (position < 0) return@launch
                        ImageCache.save(getContent()[position].image_link, bitmap, getActivity())
                    }
                }
            }
        }

        fun getNameLayout(): LinearLayout {
            return nameLayout
        }

        fun getPriceLayout(): LinearLayout {
            return priceLayout
        }

        fun getPriceText(): TextView {
            return priceText
        }

        fun getShineView(): View {
            return shineView
        }

        /**
         * Click rules: when fromMain is true, any list opens the item. When it is false,
         * non-"Offer" lists open the item and "Offer" lists open the store page. Clicks are
         * ignored while the activity is finishing.
         */
        init {
            image.setOnClickListener {
                if (getActivity().isFinishing) return@setOnClickListener
                if (content[0].id != "Offer" && !fromMain) {
                    openItem(content[adapterPosition])
                } else if (fromMain) {
                    openItem(content[adapterPosition])
                } else if (content[0].id == "Offer") {
                    // The package id follows "id=" in the offer's store link
                    val link = content[adapterPosition].file_link
                    // For example, a file_link ending in "?id=com.example.app" gives pk
                    // "com.example.app". If "id=" is absent, indexOf returns -1 and the substring
                    // starts at index 2.
                    val pk: String = link.substring(link.indexOf("id=", 0) + 3)
                    try {
                        getActivity()
                            .startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$pk")
                                )
                            )
                    } catch (e: ActivityNotFoundException) {
                        // Falls back to the web store page when no app handles the market: link.
                        // If that fails too, the click does nothing.
                        try {
                            getActivity().startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$pk")
                                )
                            )
                        } catch (e1: ActivityNotFoundException) { }
                    }
                }
            }

            // Marks the holder as non-recyclable, so RecyclerView creates new holders instead of
            // rebinding this one to other positions.
            setIsRecyclable(false)
        }

        /** The older item screens take the item as "data"; skins open the skin screen. */
        private fun openItem(item: ItemModel) {
            val screen = if (item.id == "Skins") SkinItemActivity::class.java else ItemActivityImpl::class.java
            // Both screens receive the whole ItemModel through putExtra, so ItemModel must be a
            // type that putExtra accepts, such as Serializable or Parcelable.
            getActivity().startActivity(Intent(getActivity(), screen).putExtra("data", item))
        }

        override fun onPrepareLoad(p0: Drawable?) {
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

        }
    }
}
