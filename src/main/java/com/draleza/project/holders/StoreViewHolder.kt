/*
 * Binds one store row, either a purchasable item or the rewarded-video offer, with every choice
 * made from the item's id string. bind first sets which badges, bonus figures and labels are
 * visible and the fixed amount text, then hands purchase ids to setPurchaseHolder and the reward
 * id to bindRewardVideo, which fill in the title and button and attach click handlers. A purchase
 * click, made directly or through the info dialog, logs analytics and starts the billing flow, and
 * that flow's callback may remove the no_ads row from the adapter. A reward click shows a spinner
 * in place of the button until the ad either pays 50 coins or closes.
 */
package com.draleza.project.holders

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.TEXT_ALIGNMENT_TEXT_END
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ads.ActivityTracker
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.GetItNowDialog
import com.draleza.project.dialogs.ReceivedCoinsDialog
import com.draleza.project.managers.BillingManager
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.LocaleUtil
import com.draleza.texturesforminecraftpe.R
import app.content.IdRange as StoreItemData

class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.text_view)
    private val textViewLayout: LinearLayout = itemView.findViewById(R.id.text_view_layout)
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    /**
     * Toggled against progressBar by onClickListenerVideoReward: the button is hidden and the
     * spinner shown while the rewarded ad runs.
     */
    val button: Button = itemView.findViewById(R.id.button)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
    private val popularIcon: ImageView = itemView.findViewById(R.id.popular_icon)
    private val popularText: TextView = itemView.findViewById(R.id.popular_text)
    private val bestValueIcon: ImageView = itemView.findViewById(R.id.best_value_icon)
    private val bestValueText: TextView = itemView.findViewById(R.id.best_value_text)
    private val popularIconRtl: ImageView = itemView.findViewById(R.id.popular_icon_rtl)
    private val popularTextRtl: TextView = itemView.findViewById(R.id.popular_text_rtl)
    private val bestValueIconRtl: ImageView = itemView.findViewById(R.id.best_value_icon_rtl)
    private val bestValueTextRtl: TextView = itemView.findViewById(R.id.best_value_text_rtl)
    private val priceTextView: TextView = itemView.findViewById(R.id.text_view_price)
    private val noAdsImage: ImageView = itemView.findViewById(R.id.no_ads_image)
    private val noAdsImageWithText: ImageView = itemView.findViewById(R.id.no_ads_image_with_text)
    private val coinsLayout: ConstraintLayout = itemView.findViewById(R.id.coins_layout)
    /**
     * Hidden only for the 100_coins and 500_coins rows; every other id leaves it as the layout
     * inflated it.
     */
    private val bonusLabel: TextView = itemView.findViewById(R.id.textView4)
    private val bonusTextView: TextView = itemView.findViewById(R.id.bonus_text_view)
    private val bonusCoinsTextView: TextView = itemView.findViewById(R.id.bonus_coins_text_view)
    private val bonusIconLayout: ConstraintLayout = itemView.findViewById(R.id.bonus_icon_layout)
    private val infoLayout: ConstraintLayout = itemView.findViewById(R.id.info_layout)


    fun bind(data: StoreItemData) {
        // Forces the row to span the full list width, whatever the layout file declares.
        rootLayout.layoutParams.width = MATCH_PARENT

        // Each branch sets only what differs for that id, so views it does not touch keep their
        // inflated state. For example, 500_coins shows the bonus block with "100" over an amount
        // of "500". Ids outside this list get no visibility changes and the amount text "10".
        when (data.id) {
            "100_coins" -> {
                noAdsImage.visibility = GONE
                bonusLabel.visibility = GONE
                priceTextView.text = "100"
            }
            "500_coins" -> {
                noAdsImage.visibility = GONE
                bonusLabel.visibility = GONE
                bonusIconLayout.visibility = VISIBLE
                bonusTextView.text = itemView.resources.getString(R.string.bonus)
                bonusCoinsTextView.text = "100"
                priceTextView.text = "500"
            }
            "2000_coins" -> {
                noAdsImage.setImageResource(R.drawable.v3_no_ads)
                noAdsImage.visibility = VISIBLE
                bonusIconLayout.visibility = VISIBLE
                bonusTextView.text = itemView.resources.getString(R.string.bonus)
                bonusCoinsTextView.text = "800"
                priceTextView.text = "2000"
            }
            "20000_coins" -> {
                noAdsImage.setImageResource(R.drawable.v3_no_ads)
                noAdsImage.visibility = VISIBLE
                bonusIconLayout.visibility = VISIBLE
                bonusTextView.text = itemView.resources.getString(R.string.bonus)
                bonusCoinsTextView.text = "15000"
                priceTextView.text = "20000"
            }
            "6000_coins" -> {
                noAdsImage.setImageResource(R.drawable.v3_no_ads)
                noAdsImage.visibility = VISIBLE
                bonusIconLayout.visibility = VISIBLE
                bonusTextView.text = itemView.resources.getString(R.string.bonus)
                bonusCoinsTextView.text = "3500"
                priceTextView.text = "6000"
            }
            "50000_coins" -> {
                noAdsImage.setImageResource(R.drawable.v3_no_ads)
                noAdsImage.visibility = VISIBLE
                bonusIconLayout.visibility = VISIBLE
                bonusTextView.text = itemView.resources.getString(R.string.bonus)
                bonusCoinsTextView.text = "40000"
                priceTextView.text = "50000"
            }
            "no_ads" -> {
                // no_ads, premium and reward_video hide the coin block and show the text title in
                // its place.
                coinsLayout.visibility = GONE
                textView.visibility = VISIBLE
                textViewLayout.visibility = VISIBLE
                priceTextView.text = "0"
            }
            "premium" -> {
                coinsLayout.visibility = GONE
                textView.visibility = VISIBLE
                textView.textAlignment = TEXT_ALIGNMENT_TEXT_END
                textViewLayout.visibility = VISIBLE
                noAdsImageWithText.visibility = VISIBLE
                infoLayout.visibility = VISIBLE
                priceTextView.text = "0"
            }
            "reward_video" -> {
                coinsLayout.visibility = GONE
                textView.visibility = VISIBLE
                textViewLayout.visibility = VISIBLE
                priceTextView.text = "50"
            }
            else -> priceTextView.text = "10"
        }

        // Ids not matched here keep the layout's title and button text and get no click listener,
        // so tapping such a row does nothing.
        when (data.id) {
            "100_coins" -> setPurchaseHolder(data)
            "500_coins" -> setPurchaseHolder(data)
            "2000_coins" -> setPurchaseHolder(data)
            "20000_coins" -> setPurchaseHolder(data)
            "6000_coins" -> setPurchaseHolder(data)
            "50000_coins" -> setPurchaseHolder(data)
            "no_ads" -> setPurchaseHolder(data)
            "premium" -> setPurchaseHolder(data)
            "reward_video" -> bindRewardVideo(data)
        }

        // The holder is taken out of recycling, so views whose visibility was set for one id are
        // never reused by a row with another id.
        setIsRecyclable(false)
    }

    private fun setPurchaseHolder(data: StoreItemData) {
        // May be null; formatPrice then uses a fallback label.
        val productPrice = BillingManager.getInstance().getProductDetails(data.id)

        textView.text = getProductTitle(data.id)
        button.text = formatPrice(productPrice)

        // The popular badge goes to 6000_coins and the best-value badge to 50000_coins. Each badge
        // has a mirrored copy that is used when the current locale is right-to-left, and only one
        // of each pair is shown.
        if (data.id == "6000_coins") {
            if (LocaleUtil.isRtlLocale(LocaleUtil.getCurrentLocale())) {
                popularIconRtl.visibility = VISIBLE
                popularTextRtl.visibility = VISIBLE
            } else {
                popularIcon.visibility = VISIBLE
                popularText.visibility = VISIBLE
            }
        }

        if (data.id == "50000_coins") {
            if (LocaleUtil.isRtlLocale(LocaleUtil.getCurrentLocale())) {
                bestValueIconRtl.visibility = VISIBLE
                bestValueTextRtl.visibility = VISIBLE
                bestValueTextRtl.text = itemView.resources.getString(R.string.best)
            } else {
                bestValueIcon.visibility = VISIBLE
                bestValueText.visibility = VISIBLE
                bestValueText.text = itemView.resources.getString(R.string.best)
            }
        }

        // bind makes the info area visible only for premium, but this handler is attached to every
        // purchase row.
        infoLayout.setOnClickListener { onInfoClick(this, data, it) }

        // Glide loads the item's icon resource into the image and shows the template drawable
        // until it is ready.
        Glide.with(itemView)
            .load(data.iconRes)
            .placeholder(R.drawable.template)
            .into(imageView)

        button.setOnClickListener { onPurchaseClick(this, data, it) }
    }

    /**
     * Title and button text come from fixed string resources; no billing details are read for this
     * row.
     */
    private fun bindRewardVideo(data: StoreItemData) {
        textView.text = itemView.context.getString(R.string.coins_for_ads)
        button.text = itemView.context.getString(R.string.watch)

        Glide.with(itemView)
            .load(data.iconRes)
            .placeholder(R.drawable.template)
            .into(imageView)

        button.setOnClickListener { onRewardClick(this, data, it) }
    }

    /**
     * Maps an id to its title string; an unknown id gives an empty title.
     */
    private fun getProductTitle(id: String): String {
        return when (id) {
            "100_coins" -> itemView.resources.getString(R.string.coins_100)
            "500_coins" -> itemView.resources.getString(R.string.coins_500)
            "2000_coins" -> itemView.resources.getString(R.string.coins_1000)
            "20000_coins" -> itemView.resources.getString(R.string.coins_5000)
            "6000_coins" -> itemView.resources.getString(R.string.coins_2000)
            "50000_coins" -> itemView.resources.getString(R.string.coins_5000)
            "no_ads" -> itemView.resources.getString(R.string.no_ads)
            "premium" -> itemView.resources.getString(R.string.premium_text)
            "reward_video" -> itemView.resources.getString(R.string.coins_for_ads)
            else -> ""
        }
    }

    /**
     * Uses the formatted price of the one-time offer, which Play Billing returns with its currency
     * symbol. If the details or the offer are null, the label falls back to "5$".
     */
    private fun formatPrice(productDetails: ProductDetails?): String {
        return productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: "5$"
    }

    companion object {

        /**
         * Logs a generic purchase click with the id, plus an extra event for no_ads or premium,
         * then starts billing. The row's context must be an Activity for the cast to succeed.
         */
        private fun onClickListenerPurchase(holder: StoreViewHolder, data: StoreItemData) {
            AnalyticsManager.logEventWithParam(holder.itemView.context, "click_purchase_button", "purchase_id", data.id)

            if (data.id == "no_ads") {
                AnalyticsManager.logEvent(holder.itemView.context, "click_disable_ads_shop_screen_button")
            }

            if (data.id == "premium") {
                AnalyticsManager.logEvent(holder.itemView.context, "click_premium_shop_screen_button")
            }

            BillingManager.getInstance()
                .launchPurchaseFlow(holder.itemView.context as Activity, data.id) {
                    // After these purchases the no_ads item is removed from the list
                    when (data.id) {
                        "2000_coins",
                        "20000_coins",
                        "no_ads",
                        "6000_coins",
                        "50000_coins" -> Unit
                        else -> return@launchPurchaseFlow
                    }
                    // Uses the adapter that bound this holder and expects it to be a
                    // RecyclerViewAdapter holding only StoreItemData items, since each item is
                    // cast in the filter.
                    val adapter = holder.bindingAdapter as RecyclerViewAdapter
                    // If items is null, nothing changes. Otherwise the list is rebuilt without
                    // no_ads, so [100_coins, no_ads, premium] becomes [100_coins, premium], and
                    // refresh redraws it.
                    adapter.items
                        ?.filter { (it as StoreItemData).id != "no_ads" }
                        ?.also {
                            adapter.setItems(it)
                            (holder.bindingAdapter as RecyclerViewAdapter).refresh()
                        }
                }
        }

        private fun onClickListenerVideoReward(holder: StoreViewHolder, data: StoreItemData) {
            // The spinner replaces the button at once, so the offer cannot be tapped again while
            // the ad is pending.
            holder.progressBar.visibility = VISIBLE
            holder.button.visibility = INVISIBLE

            AnalyticsManager.logEvent(holder.itemView.context, "click_reward_shop_screen_button")
            ActivityTracker.showRewardedAd(
                holder.itemView.context as Activity,
                {
                    // The button and spinner are put back in the reward callback, once the ad has
                    // paid out, and in onExit below when it closes without paying.
                    holder.progressBar.visibility = GONE
                    holder.button.visibility = VISIBLE

                    // Grants 50 coins, matching the "50" amount text that bind shows for
                    // reward_video.
                    val addedCoins = 50
                    CoinsManager.addCoins(addedCoins)

                    // Preparing parameter data to pass to the Fragment
                    val receivedCoinsDialog = ReceivedCoinsDialog()
                    receivedCoinsDialog.setCoins(addedCoins)

                    // Shown through the hosting AppCompatActivity's fragment manager with an empty
                    // tag, with confetti on start.
                    receivedCoinsDialog.showDialog((holder.itemView.context as AppCompatActivity).supportFragmentManager, "", showKonfettiOnStart = true)

                    AnalyticsManager.logEvent(holder.itemView.context, "reward_ad_shop_screen_shown")
                },
                onExit = {
                    // An ad closed without reward puts the button back too, so the row can be used
                    // again.
                    holder.progressBar.visibility = GONE
                    holder.button.visibility = VISIBLE
                    AnalyticsManager.logEvent(holder.itemView.context, "reward_ad_shop_screen_exit_no_reward")
                }
            )
        }

        /**
         * Opens GetItNowDialog; its listener runs the same purchase path as the buy button, so
         * analytics and billing behave the same either way.
         */
        private fun onInfoClick(holder: StoreViewHolder, data: StoreItemData, view: View) {
            val getItNowDialog = GetItNowDialog()
            getItNowDialog.showWithListener((holder.itemView.context as AppCompatActivity).supportFragmentManager, "") {
                onClickListenerPurchase(holder, data)
            }
        }

        /**
         * Both this and onRewardClick adapt the click-listener signature to the handlers above;
         * the clicked view is ignored.
         */
        private fun onPurchaseClick(holder: StoreViewHolder, data: StoreItemData, view: View) {
            onClickListenerPurchase(holder, data)
        }

        private fun onRewardClick(holder: StoreViewHolder, data: StoreItemData, view: View) {
            onClickListenerVideoReward(holder, data)
        }
    }
}
