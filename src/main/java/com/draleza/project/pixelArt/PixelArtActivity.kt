/*
 * Shows one of two screens, depending on the intent. Without the item extra it shows the "pixel
 * art" catalog as a grid of cards supplied by ContentListViewModel. With the extra, it parses the
 * extra as JSON into a ContentItem and stacks that item's pictures one under another. Picture
 * paths are looked up on the IO dispatcher, and the views are built back on the main thread.
 */
package com.draleza.project.pixelArt

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.SearchBinding
import app.content.ContentItem
import app.remote.ApiConfig
import com.draleza.project.activity.BaseActivity
import com.draleza.project.adapter.ImageSliderAdapter
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R
import decoration.GridSpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Started from the home tile (no extra), shows the pixel-art catalog as a grid of item cards;
 * started by ContentItem.open with an item's JSON, shows that item's name and pictures.
 */
class PixelArtActivity : BaseActivity() {

    /**
     * Runs the picture-path lookup in showItem off the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra(ApiConfig.itemExtraKey())
        // A present but malformed extra makes JSONObject throw JSONException here, before either
        // screen is built.
        if (json == null) showCatalog() else showItem(ContentItem(JSONObject(json)))
    }

    /**
     * Loads the catalog as the category grids do; a missing file leaves the progress showing
     * while ContentListViewModel shows its error text and retries.
     */
    private fun showCatalog() {
        val binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupToolbarWithTitle(this, getString(R.string.pixel_art), true)
        findViewById<View>(R.id.category_menu_layout).isVisible = false
        binding.title.visibility = View.GONE
        binding.progressBar.isVisible = true

        // The adapter is only built inside this callback, and the progress bar is hidden there
        // too, so it stays up until items arrive.
        ContentListViewModel.getInstance().requestItemDataList(this, "pixel art") { items ->
            val adapter = RecyclerViewAdapter()
            // The span starts from 2 columns and is adjusted for the screen; the same value feeds
            // both the spacing decoration and the grid layout manager, so the gaps match the
            // columns.
            val span = ScreenUtil.adjustForScreen(2, this)
            val decoration = GridSpacingDecoration()
            decoration.setSpacing(resources.getDimensionPixelOffset(R.dimen.small_spacing))
            decoration.setSpanCount(span)
            adapter.setItems(items)
            adapter.attachTo(binding.recyclerView)
            adapter.viewType = RecyclerViewAdapter.defaultViewType()
            adapter.layoutManager = ItemSpacingHelper.createGridLayoutManager(span)
            binding.recyclerView.addItemDecoration(decoration)
            binding.recyclerView.adapter = adapter
            binding.progressBar.isVisible = false
        }
    }

    /** The item's pictures are found as the item screen's slider finds them, one page each. */
    private fun showItem(item: ContentItem) {
        setContentView(R.layout.activity_pixel_art)
        ToolbarUtil.setupToolbarWithTitle(this, item.name, true)
        findViewById<View>(R.id.category_menu_layout).isVisible = false
        val pictures = findViewById<LinearLayout>(R.id.pictures_layout)

        ioScope.launch {
            val paths = item.getPicturePaths()
            withContext(Dispatchers.Main) {
                val adapter = ImageSliderAdapter(this@PixelArtActivity, paths)
                // The slider adapter's pages are created and bound by hand and added to a
                // LinearLayout at full width and the fixed item_image_height. As a result every
                // picture is shown in a vertical stack rather than paged, and an item with no
                // paths adds nothing.
                for (i in 0 until adapter.count) {
                    val page = adapter.onCreateViewHolder(pictures)
                    adapter.onBindViewHolder(page, i)
                    pictures.addView(page.itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.item_image_height)))
                }
            }
        }
    }
}
