package com.draleza.project.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.content.ContentItem
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.NotEnoughCoinsDialog
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.AppUtil
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.texturesforminecraftpe.R
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import model.BoughtItemEntity
import model.DownloadedItemEntity
import decoration.GridSpacingConfig
import decoration.SpacingDecoration

class ItemActivity : AppCompatActivity() {


    private lateinit var relatedAdapter: RecyclerViewAdapter
    private lateinit var verticalDecoration: GridSpacingConfig

    private fun showLikedIcon() {
        updateLikeState()
        binding.c0.setImageResource(R.drawable.ic_heart_filled)
    }


    private fun showUnlikedIcon() {
        binding.c0.setImageResource(R.drawable.ic_heart_white)
    }

    private fun showLikeNotChanged() {
        onLikeNotChanged()
    }


    private fun showLikeState() {
        if (isLiked) {
            binding.c0.setImageResource(R.drawable.ic_heart_filled)
        } else {
            binding.c0.setImageResource(R.drawable.ic_heart_white)
        }
    }

    private fun updateBuyButton() {
    }

    private fun showBuyButton() {
    }


    private fun showDownloadButton() {
        binding.j0.setImageResource(R.drawable.ic_download_green)
    }

    private fun showOpenButton() {
        binding.j0.setImageResource(R.drawable.ic_open)
    }

    private fun updateDownloadButton() {
        binding.j0.setImageResource(R.drawable.ic_download_green)
    }

    /**
     * A bought item counts as bought; otherwise the buy button shows only when the view model
     * requires an ad and the user has no premium.
     */
    private fun checkIsBought(boughtItem: BoughtItemEntity?) {
        if (boughtItem != null) {
            isBought = true
            updateBuyButton()
        } else if (viewModel.requiresAd() && !AppPreferences.getPremium()) {
            showBuyButton()
        } else {
            updateBuyButton()
        }
    }

    /**
     * A downloaded item switches the action button to the open icon; otherwise it shows the
     * download icon.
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

    private fun updateOffers(filterList: java.util.ArrayList<ContentItem>) {
        if (filterList.isNotEmpty()){
            val adapter = RecyclerViewAdapter()
            val decoration: GridSpacingConfig = SpacingDecoration()
            decoration.setSpacing(App.getInstance().resources.getDimensionPixelOffset(R.dimen.large_spacing))
            adapter.setViewType(RecyclerViewAdapter.defaultLayout())
                adapter.setItems(filterList)
                adapter.attachTo(binding.n0.d)
            adapter.setLayoutManager(ItemSpacingHelper.layoutManager())
            // Clears the old spacing decoration before adding a new one, so repeated updates don't
            // stack spacing.
            if (binding.n0.d.itemDecorationCount != 0) {
                binding.n0.d.removeItemDecorationAt(0)
            }
            binding.n0.d.addItemDecoration(decoration)
            binding.n0.d.adapter = adapter
            }else{
            binding.n0.c.visibility = View.GONE
        }
    }

    /**
     * Keeps only items not yet bought, then builds the list on uiScope so the views are touched
     * from that scope.
     */
    private fun onUpdateOffers(paidContentList: MutableList<ContentItem>) {
        val filterList = java.util.ArrayList<ContentItem>()
        for (contentItem in paidContentList) {
            if (!AppUtil.isItemBought(this, contentItem.filePath)) {
                filterList.add(contentItem)
            }
        }

        uiScope.launch {
            updateOffers(filterList)
        }
    }

    private fun updateRelated(paidContentList: java.util.ArrayList<ContentItem>) {
        // An empty list leaves the related list as it was.
        if (paidContentList.isNotEmpty()){
           relatedAdapter.setItems(paidContentList.toList())
            // Same as for offers: remove the previous decoration first so the shared
            // verticalDecoration is never added twice.
            if (binding.s0.b.itemDecorationCount != 0) {
                binding.s0.b.removeItemDecorationAt(0)
            }
           binding.s0.b.addItemDecoration(verticalDecoration)
            binding.s0.b.adapter = relatedAdapter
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
         * Two adapters are equal when they wrap the same function, so removing an observer by
         * passing an equal wrapper still finds the one that was registered.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        /**
         * Hashes the wrapped function so that equal adapters also hash alike, as equals requires.
         */
        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    // Orders items by likes, most liked first
    private class DescendingComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int {
            // Arguments are swapped so higher likes sort first, for example 10 before 3.
            return compareValues(o2.likes, o1.likes)
        }
    }


    /**
     * No-op callback for places that need an (Int) -> Unit but ignore the value.
     */
    private object EmptyIntCallback : (Int) -> Unit {
        override fun invoke(p1: Int) = Unit
    }

    private class SetDefaultAndRewardTask(private val setDefaultView: () -> Unit, private val rewardedTask: () -> Unit) : () -> Unit {
        override fun invoke() {
            // Resets the view before running the rewarded task.
            setDefaultView.invoke()
            rewardedTask.invoke()
        }
    }

    private class AdNotCompleteAction(private val adViewingNotCompleteListener: () -> Unit) : () -> Unit {
        override fun invoke() = adViewingNotCompleteListener.invoke()
    }

    private class ShowNotEnoughCoinsAction(private val price: Int, private val activity: ItemActivity) : () -> Unit {
        override fun invoke() {
            val dialog = NotEnoughCoinsDialog()
            dialog.price = price
            // Not cancelable, so the user must close the dialog explicitly.
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "failed_purchase")
        }
    }

}
