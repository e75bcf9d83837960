/*
 * Shows the downloaded items of one content kind in a grid. onViewCreated creates a
 * MyFilesViewModel and calls updateContent, which asks the view model to load the items for
 * contentKey and passes them to showContent. showContent builds a new adapter each time, then sets
 * the grid's span count and spacing for the screen.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.MyFilesViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import app.binding.AbstractRecyclerBinding
import decoration.GridSpacingDecoration

class DownloadedSubFragment : BaseFragment<AbstractRecyclerBinding>(R.layout.fragment_sub_category) {
    private val tag = DownloadedSubFragment::class.java.simpleName

    lateinit var viewModel: MyFilesViewModel

    private lateinit var decoration: GridSpacingDecoration

    /**
     * Lowercased page title used as the load key, so a title of "Maps" asks for "maps".
     */
    val contentKey: String
        get() = title.lowercase()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")
        viewModel = MyFilesViewModel.create()
        updateContent()
    }

    /**
     * Needs viewModel, which onViewCreated sets first; it can be called again later to reload the
     * list.
     */
    fun updateContent() {
        viewModel.loadContent(requireActivity(), contentKey) { items ->
            showContent(items)
        }
    }

    private fun showContent(items: List<ContentItem>) {
        Log.d(tag, "onUpdateContent")
        // An empty result only shows the no-files text; it never hides it again or clears an
        // earlier adapter.
        if (items.isEmpty()) {
            binding.noFileText.isVisible = true
            return
        }
        // A new adapter is built on every call, replacing the one from any earlier load.
        val adapter = RecyclerViewAdapter().apply {
            setItems(items)
            attachTo(binding.recyclerView)
            setShowDetails(false)
        }

        val spacing = App.getInstance().resources.getDimensionPixelOffset(R.dimen.small_spacing)

        try {
            // Starts from a single column and lets ScreenUtil adjust it for the current screen.
            val spanCount = ScreenUtil.adjustForScreen(1, requireContext())

            decoration = GridSpacingDecoration().apply {
                setSpacing(spacing)
            }
            decoration.setSpanCount(spanCount)

            adapter.setViewType(RecyclerViewAdapter.DEFAULT_VIEW_TYPE)

            adapter.setLayoutManager(ItemSpacingHelper.createLayoutManager(spanCount))
            // The decoration is added only while the list has none, so reloading does not add
            // spacing twice.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(decoration)
            }
            binding.recyclerView.adapter = adapter
        } catch (e: IllegalStateException) {}
    }
}
