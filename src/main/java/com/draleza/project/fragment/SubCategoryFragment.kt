/*
 * Shows the items of one category in a grid. Each list emitted by the ContentListViewModel from
 * instanceHolder is filtered by the fragment's title, ordered, and handed to a newly built
 * RecyclerViewAdapter. sortItems later reorders that adapter's own list on a background coroutine
 * and writes the result back on the main thread, keeping paid items ahead of free ones. refresh
 * only redraws the existing adapter. Both rely on the view having been created, and sortItems also
 * relies on updateList having attached an adapter.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.AbstractRecyclerBinding
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import decoration.GridSpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubCategoryFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_sub_category) {
    private lateinit var fragmentViewModel: ContentListViewModel
    private lateinit var decoration: GridSpacingDecoration
    private var needsRefresh = false
    private val tag = SubCategoryFragment::class.java.simpleName
    /**
     * Background scope used only by sortItems, so its filtering and sorting run off the main
     * thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private fun updateList(list: ArrayList<ContentItem>) {
        // An item matches when its categories contain the lowercased title or its id equals it;
        // for the title "Skins", an item with id "skins" matches.
        val categoryName = title.lowercase()

        val localList = ArrayList(list.filter {
            it.categories.contains(categoryName) || it.id == categoryName
        }.toList())

        // With no match the method returns before touching the RecyclerView, so any adapter it
        // already had stays in place.
        if (localList.isEmpty()) {
            return
        }

        // Newest first, then stably re-sorted by price, highest first
        if (localList.size > 1) {
            // The lambda names its parameters in swapped order, so comparing o1 to o2 gives
            // descending order. Example: A(timestamp 5, price 0), B(9, 0) and C(1, 3) become B, A,
            // C after this sort and C, B, A after the price sort.
            localList.sortWith { o2: ContentItem, o1: ContentItem ->
                compareValues(
                    o1.timestamp, o2.timestamp
                )
            }
        }

        if (localList.size > 1) {
            localList.sortWith { o2: ContentItem, o1: ContentItem ->
                compareValues(
                    o1.price, o2.price
                )
            }
        }

        val adapter = RecyclerViewAdapter()

        // Only pages whose "type" argument is "new" clear the new-content flags when the adapter
        // reports the bottom reached. The cast assumes the parent is a CategoryFragment and throws
        // otherwise.
        if (requireArguments().getString("type", "") == "new") {
            adapter.setOnBottomReached {
                AppPreferences.setNewCategoryUpdated(false)
                AppPreferences.setNewCategory(title, false)
                (parentFragment as CategoryFragment).hideTabIcon()
            }
        }

        adapter.items = localList
        adapter.attachTo((viewBinding as AbstractRecyclerBinding).recyclerView)

        val spacingSize =
            App.getInstance().resources.getDimensionPixelOffset(R.dimen.small_spacing)

        // Two columns when the first sorted item's id is "skins", one otherwise; the count then
        // passes through ScreenUtil.adjustForScreen.
        val spanCount = if (localList[0].id == "skins") 2 else 1
        val span = ScreenUtil.adjustForScreen(spanCount, requireContext())

        decoration = GridSpacingDecoration()
        decoration.setSpacing(spacingSize)
        decoration.setSpanCount(span)

        adapter.viewType = RecyclerViewAdapter.defaultViewType()
        adapter.layoutManager = ItemSpacingHelper.createGridLayoutManager(span)

        // updateList runs on every emission, so the decoration is added only when none is present.
        // Without this check spacing would stack up; later calls keep the first decoration's
        // spacing and span.
        if ((viewBinding as AbstractRecyclerBinding).recyclerView.itemDecorationCount == 0) {
            (viewBinding as AbstractRecyclerBinding).recyclerView.addItemDecoration(decoration)
        }

        (viewBinding as AbstractRecyclerBinding).recyclerView.adapter = adapter
    }

    fun sortItems(sortType: String) {
        // Precondition: updateList must already have attached a RecyclerViewAdapter, because a
        // null adapter makes this cast throw.
        val adapter =
            (viewBinding as AbstractRecyclerBinding).recyclerView.adapter as RecyclerViewAdapter
        // This is the adapter's own list object, and the coroutine below refills it in place.
        val items = adapter.items as ArrayList<ContentItem>

        scope.launch {
            val localSortedFree = ArrayList<ContentItem>()
            val localSortedPaid = ArrayList<ContentItem>()

            localSortedPaid.addAll(items.filter {
                it.price > 0
            }.toList())

            localSortedFree.addAll(items.filter {
                it.price == 0
            }.toList())

            // Paid and free items are sorted separately; paid ones stay in front
            when (sortType) {
                "sorting_by_likes" -> {
                    if (localSortedPaid.size > 1) {
                        localSortedPaid.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.likes, o2.likes
                            )
                        }
                    }
                    if (localSortedFree.size > 1) {
                        localSortedFree.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.likes, o2.likes
                            )
                        }
                    }
                }
                "sorting_by_downloads" -> {
                    if (localSortedPaid.size > 1) {
                        localSortedPaid.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.downloads,
                                o2.downloads
                            )
                        }
                    }
                    if (localSortedFree.size > 1) {
                        localSortedFree.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.downloads,
                                o2.downloads
                            )
                        }
                    }
                }
                "sorting_by_weight" -> {
                    if (localSortedPaid.size > 1) {
                        localSortedPaid.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.weight.toFloat(),
                                o2.weight.toFloat()
                            )
                        }
                    }
                    if (localSortedFree.size > 1) {
                        localSortedFree.sortWith { o2: ContentItem, o1: ContentItem ->
                            compareValues(
                                o1.weight.toFloat(),
                                o2.weight.toFloat()
                            )
                        }
                    }
                }
            }

            // The adapter's own list is refilled in place rather than replaced, so the adapter
            // needs an explicit notify. Both run on the main thread, where the list is read.
            withContext(Dispatchers.Main) {
                items.clear()
                items.addAll(localSortedPaid)
                items.addAll(localSortedFree)
                (viewBinding as AbstractRecyclerBinding).recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called when this page is selected: rebinds the shown tiles, keeping the current order. A page
     * whose view is not built yet gets its list from the observer in onViewCreated.
     */
    fun refresh() {
        // viewBinding is lateinit and set only in onCreateView, so this guard keeps the cast below
        // from running before then.
        if (view == null) return
        (viewBinding as AbstractRecyclerBinding).recyclerView.adapter?.notifyDataSetChanged()
    }

    fun onFirstLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreateView never ran, reading viewBinding throws
        // UninitializedPropertyAccessException, which is caught here. Otherwise the adapter,
        // pooled views and child views are dropped from the RecyclerView.
        try {
            (viewBinding as AbstractRecyclerBinding).recyclerView.adapter = null
            (viewBinding as AbstractRecyclerBinding).recyclerView.recycledViewPool.clear()
            (viewBinding as AbstractRecyclerBinding).recyclerView.removeAllViews()
        } catch (e: UninitializedPropertyAccessException) {
            // ignore
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (needsRefresh) {
            onFirstLoad()
        }
        // The observer is tied to viewLifecycleOwner, so it stops with this view. Every emission
        // rebuilds the adapter through updateList, and null lists are ignored.
        fragmentViewModel = ContentListViewModel.instanceHolder.get()
        fragmentViewModel.getItemDataList().observe(viewLifecycleOwner) { contentItems: ArrayList<ContentItem>? ->
            if (contentItems != null) updateList(contentItems)
        }
    }
}
