/*
 * Shows the category list from CategoryRegistry in a staggered grid and routes taps on it to other
 * screens. onViewCreated builds the adapters and the spacing decoration, then calls refresh, which
 * binds categoryPreviewAdapter to the binding's recyclerView. onConfigurationChanged calls refresh
 * again, so the column count is recomputed for the new screen. A category tap either starts a
 * standalone activity for three specific type strings or asks the hosting MainActivity to open the
 * category by its type.
 */
package com.draleza.project.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.RecyclerBindingBase
import app.catalog.CategoryRegistry
import com.draleza.project.activity.MainActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.craftGuide.activity.GuideMainActivity
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.pixelArt.PixelArtActivity
import com.draleza.project.skinStealer.activity.SkinStealerActivity
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentGroup
import app.content.FileEntry
import decoration.GridSpacingDecoration
import ads.ActivityTracker

class HomeFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_home) {

    private val logTag = HomeFragment::class.java.simpleName

    private lateinit var contentAdapter: RecyclerViewAdapter
    private lateinit var categoryPreviewAdapter: RecyclerViewAdapter
    private lateinit var itemDecoration: GridSpacingDecoration
    lateinit var viewModel: ContentListViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(logTag, "onViewCreated")
        viewModel = ContentListViewModel.getInstance()
        // contentAdapter opens by contentHeaders, categoryPreviewAdapter by categories.
        contentAdapter = RecyclerViewAdapter(
            ::onContentHeaderClick
        )
        categoryPreviewAdapter = RecyclerViewAdapter(
            ::onCategoryClick
        )
        // Created once and reused: each refresh only resets its span count, so there is always one
        // decoration to swap.
        itemDecoration = GridSpacingDecoration()
        refresh()
        AnalyticsManager.logEvent(
            requireContext(),
            "open_home_fragment"
        )
    }

    private fun updateCategories() {
        Log.d(logTag, "onUpdateCategory: ")
        // requireContext below throws when the fragment is detached, so a refresh arriving then is
        // dropped.
        if (!isAdded) return

        val categories = CategoryRegistry.categories
        // The layout manager below calls adjustSpanCount with the same arguments, so the spacing
        // and the grid get the same column count.
        val columnCount = ScreenUtil.adjustSpanCount(3, requireContext())
        itemDecoration.setSpanCount(columnCount)

        categoryPreviewAdapter.let {
            it.viewType = RecyclerViewAdapter.categoryViewType()
            it.items = categories
            it.attachTo((dataBinding as RecyclerBindingBase).recyclerView)
            it.layoutManager = StaggeredGridLayoutManager(
                ScreenUtil.adjustSpanCount(3, requireContext()),
                StaggeredGridLayoutManager.VERTICAL
            )
        }

        with ((dataBinding as RecyclerBindingBase).recyclerView) {
            // Without removing the earlier decoration, every refresh would add another one and the
            // spacing would build up. This assumes index 0 holds the decoration added here.
            if (itemDecorationCount != 0) removeItemDecorationAt(0)
            addItemDecoration(itemDecoration)
            adapter = categoryPreviewAdapter
        }
    }

    private fun onContentHeaderClick(position: Int) {
        openCategory(position)
    }

    private fun onCategoryClick(position: Int) {
        openCategoryFromCategories(position)
    }

    private fun openCategory(position: Int) {
        val contentHeaders = CategoryRegistry.contentHeaders
        // The position must index contentHeaders, and that entry must be a ContentGroup, or the
        // cast throws.
        val contentGroup: ContentGroup = contentHeaders[position] as ContentGroup

        (activity as MainActivity).openCategory(contentGroup.type)
    }

    private fun openCategoryFromCategories(position: Int) {
        // Negative positions are ignored. A position past the end of categories would still throw
        // at the index below.
        if (position < 0) return

        val categories = CategoryRegistry.categories
        val fileEntry: FileEntry = categories[position] as FileEntry

        // Each matched type string starts its own activity and returns. Any other type falls
        // through to MainActivity.openCategory.
        when (fileEntry.type) {
            "skin stealer" -> {
                context?.let {
                    it.startActivity(Intent(
                        it,
                        SkinStealerActivity::class.java
                    ))
                }
                return
            }

            "craft" -> {
                context?.let {
                    it.startActivity(Intent(
                        it,
                        GuideMainActivity::class.java
                    ))
                }
                return
            }

            "pixel art" -> {
                // Every second opening goes through the tracker before starting the screen
                if (AppPreferences.openPixelArt % 2 == 0) {
                    // The tracker is given an empty callback, so PixelArtActivity starts right
                    // away, without waiting for the tracker.
                    ActivityTracker.track(context as Activity) {}
                    context?.let {
                        it.startActivity(Intent(
                            it,
                            PixelArtActivity::class.java
                        ))
                    }

                } else {
                    context?.let {
                        it.startActivity(Intent(
                            it,
                            PixelArtActivity::class.java
                        ))
                    }
                }
                // The counter is raised after either branch. For example, a stored 4 takes the
                // tracked path and becomes 5; the next open takes the direct path and stores 6.
                AppPreferences.setOpenPixelArt(AppPreferences.openPixelArt + 1)
                return
            }
        }

        (activity as MainActivity).openCategory(fileEntry.type)
    }

    private fun refresh() {
        updateCategories()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(logTag, "onConfigurationChanged")
        // Rebuilds the grid so the number of columns follows the new orientation or screen size.
        refresh()
    }
}
