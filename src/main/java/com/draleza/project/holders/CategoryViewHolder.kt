/*
 * Binds one home-screen tile of a RecyclerView and turns taps on it into purchases, rewarded ads
 * or item selection. bind fills the label, icon, background and "new" badge from a FileEntry, then
 * attaches a click listener that sends the same entry to handleItemClick. handleItemClick branches
 * on the entry's type string: purchase types start a billing flow and then drop their own row from
 * the adapter, "reward_video" shows a rewarded ad with a progress bar and a 15-second timeout, and
 * other types report the adapter position through itemSelectedListener.
 */
package com.draleza.project.holders

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ads.ActivityTracker
import com.bumptech.glide.Glide
import com.draleza.project.adapter.RecyclerViewAdapter
import app.content.FileEntry
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.CategoryStringMapper
import com.draleza.project.util.ToastHelper
import com.draleza.project.view.LayoutedTextView
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ProgressBarHelper

/**
 * itemSelectedListener receives absoluteAdapterPosition, not the FileEntry, so the caller must
 * look the item up in its own list.
 */
class CategoryViewHolder(itemView: View, private val itemSelectedListener: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    private val textView: LayoutedTextView = itemView.findViewById(R.id.text_view)
    val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val clickableView: ImageView = itemView.findViewById(R.id.clickable_view)
    private val layoutImageView: ConstraintLayout = itemView.findViewById(R.id.layout_image_view)
    private val backgroundImage: ImageView = itemView.findViewById(R.id.background_image)
    private val newCircle: ImageView = itemView.findViewById(R.id.new_circle)

    /**
     * bind only changes the views named for a matching type; a tile of another type keeps whatever
     * those views already show.
     */
    fun bind(data: FileEntry) {
        val stringResId = CategoryStringMapper.getStringResourceForCategory(data.title)
        imageView.setImageResource(data.iconRes)
        // A premium tile hides the icon's container and plays the premium animation through Glide
        // in the background image instead.
        if (data.type == "premium") {
            layoutImageView.visibility = View.INVISIBLE
            Glide.with(itemView)
                .load(R.drawable.premium_gif)
                .into(backgroundImage)
        }

        if (data.type == "reward_video") {
            backgroundImage.setImageResource(R.drawable.get_coins_bg)
        }

        textView.text = itemView.resources.getString(stringResId)
        // Attaches the no-op listener defined at the end of this class.
        textView.setOnLayoutListener(EmptyLayoutListener())

        if (data.type == "new") {
            // The badge shows when any one of these eight category flags is set, not only the flag
            // for this tile's own category.
            if (AppPreferences.getNewCategory("skins")
                || AppPreferences.getNewCategory("mods")
                || AppPreferences.getNewCategory("servers")
                || AppPreferences.getNewCategory("maps")
                || AppPreferences.getNewCategory("textures")
                || AppPreferences.getNewCategory("seeds")
                || AppPreferences.getNewCategory("buildings")
                || AppPreferences.getNewCategory("packs")
            ) {
                newCircle.visibility = View.VISIBLE
            }
        }

        // The lambda captures the entry passed to this bind call, so a rebind replaces the
        // listener with one for the new entry.
        clickableView.setOnClickListener { view: View ->
            handleItemClick(data, this, view)
        }
    }

    /**
     * holder is always this view holder, because bind passes this.
     */
    private fun handleItemClick(data: FileEntry, holder: CategoryViewHolder, view: View) {
        when (data.type) {
            "no_ads" -> {
                AnalyticsManager.logEvent(holder.itemView.context, "click_disable_ads_home_screen_button")
                BillingManager.getInstance().launchPurchaseFlow(
                    holder.itemView.context as Activity,
                    "no_ads"
                ) {
                    AnalyticsManager.logEvent(
                        holder.itemView.context,
                        "disable_ads_home_screen"
                    )
                    // bindingAdapter is cast to RecyclerViewAdapter and each item to FileEntry;
                    // the filter builds a new list without the no_ads rows, and refresh is called
                    // after setItems to redraw it.
                    val items = (holder.bindingAdapter as RecyclerViewAdapter).items
                    if (items != null) {
                        (holder.bindingAdapter as RecyclerViewAdapter).setItems(items.filter { v ->
                            (v as FileEntry).type != "no_ads"
                        })
                        (holder.bindingAdapter as RecyclerViewAdapter).refresh()
                    }
                }
            }

            "premium" -> {
                AnalyticsManager.logEvent(holder.itemView.context, "click_premium_shop_screen_button")
                BillingManager.getInstance().launchPurchaseFlow(
                    holder.itemView.context as Activity,
                    "premium"
                ) {
                    // Same steps as the no_ads case, but this removes the premium rows and logs no
                    // event.
                    val items = (holder.bindingAdapter as RecyclerViewAdapter).items
                    if (items != null) {
                        (holder.bindingAdapter as RecyclerViewAdapter).setItems(items.filter { v ->
                            (v as FileEntry).type != "premium"
                        })
                        (holder.bindingAdapter as RecyclerViewAdapter).refresh()
                    }
                }
            }

            "pixel art" -> {
                itemSelectedListener(absoluteAdapterPosition)
            }

            "skin stealer" -> {
                val activity = holder.itemView.context as Activity
                // The ad callback is empty and selection is reported right away, so the ad does
                // not delay the listener.
                ActivityTracker.showAd(activity) {
                }
                itemSelectedListener(absoluteAdapterPosition)
            }

            "reward_video" -> {
                AnalyticsManager.logEvent(holder.itemView.context, "click_get_it_now_shop_screen_button")

                // A fresh ProgressBar is made on each tap and given to ProgressBarHelper with the
                // icon's container and the icon.
                val progressBar = ProgressBar(holder.itemView.context)
                ProgressBarHelper.showProgressBar(holder.layoutImageView, progressBar, holder.imageView)
                // defaultView hides the bar and shows the icon again; the ad callbacks and the
                // timeout share it.
                val defaultView = {
                    progressBar.visibility = View.GONE
                    holder.imageView.visibility = View.VISIBLE
                }

                holder.imageView.visibility = View.INVISIBLE
                // Only the first two callbacks set this flag; the coroutine below reads it to
                // decide whether to show the error.
                var appodealDidWork = false
                ActivityTracker.showRewardedAd(
                    holder.itemView.context as Activity,
                    {
                        appodealDidWork = true
                        defaultView()
                        // The same 50 goes to CoinsManager and to the dialog, so the two amounts
                        // must be changed together.
                        CoinsManager.addCoins(50)
                        val dialog = ReceivedCoinsDialog()
                        dialog.setCoins(50)
                        val supportFragmentManager =
                            (holder.itemView.context as AppCompatActivity).supportFragmentManager
                        // A DialogFragment is cancelable unless told otherwise.
                        dialog.showDialog(
                            supportFragmentManager,
                            ""
                        )
                        AnalyticsManager.logEvent(
                            holder.itemView.context,
                            "reward_ad_home_screen_shown"
                        )
                    },
                    {
                        appodealDidWork = true
                        defaultView()
                    }
                ) {
                    // This callback only logs and does not set appodealDidWork, so the 15-second
                    // check still runs after it.
                    AnalyticsManager.logEvent(
                        holder.itemView.context,
                        "reward_ad_home_screen_exit_no_reward"
                    )
                }

                // Restore the image and show an error if no ad callback arrived in time
                val timerMills = 15000L
                // Thread.sleep blocks an IO worker thread for the full 15000 ms before it reads
                // the flag. If neither of the first two callbacks ran by then, the view is
                // restored and the toast shown on the main thread, because views may only be
                // touched there.
                CoroutineScope(Dispatchers.IO).launch {
                    Thread.sleep(timerMills)
                    if (appodealDidWork) {
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        defaultView()
                        ToastHelper.showToast(R.string.error)
                    }
                }
            }

            else -> {
                itemSelectedListener(absoluteAdapterPosition)
            }
        }
    }

    /**
     * A no-op LayoutedTextView.OnLayoutListener that bind sets on every label.
     */
    class EmptyLayoutListener : LayoutedTextView.OnLayoutListener {
        override fun onLayout(textView: TextView) {
            // Empty layout listener
        }
    }
}
