/*
 * Runs a live search over the catalog category named by the "id" extra, showing matches in a grid.
 * onCreate resolves the category into item, then setupSearchView wires the query listener and
 * setUpView builds the grid and starts observing the view model. Each keystroke goes through
 * onQueryTextChange to viewModel.search, and results come back through the observed LiveData to
 * updateSearchItems, which sorts by price and fills the adapter. When no "id" extra is given,
 * item, searchView and viewModel are never set, so the lifecycle callbacks check isInitialized
 * before touching them.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.catalog.CategoryRegistry
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.SearchListViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import app.content.FileEntry
import app.binding.SearchBinding
import di.AppComponent
import decoration.GridSpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity(), SearchView.OnQueryTextListener {
    /**
     * Set only in onCreate when the "id" extra is present; the isInitialized checks elsewhere
     * depend on that.
     */
    lateinit var item: FileEntry
    private lateinit var mAdapter: RecyclerViewAdapter
    private val tag = SearchActivity::class.java.simpleName
    lateinit var viewModel: SearchListViewModel
    lateinit var binding: SearchBinding
    private lateinit var recyclerViewDecoration: GridSpacingDecoration

    private lateinit var searchView: SearchView
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Injection runs at construction, before onCreate, so injected members are ready when the
     * activity starts.
     */
    init { AppComponent.Holder.get().inject(this) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the grid so the span count and spacing match the new screen size; without an
        // "id" extra the grid was never set up, so there is nothing to rebuild.
        if (::item.isInitialized) {
            setUpView()
        }
        // setUpView has just shown the spinner, and this hides it again after a configuration
        // change.
        binding.progressBar.isVisible = false
        if (::searchView.isInitialized) {
            // Keeps the search field expanded rather than collapsed to its icon after the change.
            searchView.isIconified = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupToolbarWithTitle(this, getString(R.string.search_hint), true)
        findViewById<ConstraintLayout>(R.id.coins_layout).isVisible = false
        Log.d(tag,"onCreate: " + intent.getStringExtra("id"))
        intent.getStringExtra("id")?.let {
            item = CategoryRegistry.getCategory(it)
            setupSearchView()
            setUpView()
            AnalyticsManager.logEvent(this, "open_search_activity")
        }
    }

    private fun setupSearchView() {
        searchView = findViewById(R.id.search_view)
        searchView.isVisible = true
        searchView.isSaveEnabled = true
        searchView.setOnQueryTextListener(this)
        searchView.queryHint = getString(R.string.search_hint)
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView.setOnCloseListener {
            //compact width when search is closed
            val searchLayoutParams = searchView.layoutParams
            searchLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Returning false lets SearchView go on with its default close handling, clearing the
            // text and collapsing to the icon.
            false
        }
        searchView.setOnSearchClickListener {
            val searchLayoutParams: ViewGroup.LayoutParams = searchView.layoutParams
            searchLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The coins layout is hidden again each time the search icon is tapped.
            findViewById<ConstraintLayout>(R.id.coins_layout).isVisible = false
        }
        //transparent background of the search field
        val searchPlate = searchView.findViewById<View>(R.id.search_plate)
        searchPlate.setBackgroundColor(Color.parseColor("#00000000"))

        //text in search
        val searchText = searchView.findViewById<View>(R.id.search_src_text) as EditText
        searchText.setHintTextColor(resources.getColor(R.color.light_gray))
        searchText.setTextColor(resources.getColor(R.color.white))

        // close btn
        searchView.findViewById<ImageView>(R.id.search_close_btn).setColorFilter(Color.argb(255, 255, 255, 255))
        // Starts expanded, so the field is ready for typing as soon as the screen opens.
        searchView.apply { isIconified = false }
    }

    private fun setUpView() {
        mAdapter = RecyclerViewAdapter()
        val spacing = App.getInstance().resources.getDimensionPixelOffset(R.dimen.small_spacing)
        // The span count comes from ScreenUtil with a base of 1 and is shared by the decoration
        // and the layout manager, so the spacing matches the columns.
        val spanCount = ScreenUtil.adjustForScreen(1, this)
        // Starts empty, so no items show until the first result arrives.
        mAdapter.setItems(ArrayList())
        mAdapter.attachTo(binding.recyclerView)
        recyclerViewDecoration = GridSpacingDecoration()
        recyclerViewDecoration.setSpacing(spacing)
        recyclerViewDecoration.setSpanCount(spanCount)
        mAdapter.setViewType(RecyclerViewAdapter.DEFAULT_VIEW_TYPE)
        val layoutManager = ItemSpacingHelper.createGridLayoutManager(spanCount)
        mAdapter.setLayoutManager(layoutManager)
        // A config change calls this method again, so the old spacing decoration is removed first;
        // otherwise the spacing would pile up on each rebuild.
        if (binding.recyclerView.itemDecorationCount != 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(recyclerViewDecoration)
        binding.recyclerView.adapter = mAdapter
        viewModel = SearchListViewModel.get(this)
        // Each emitted list goes to updateSearchItems, which also hides the spinner shown at the
        // end of this method.
        viewModel.load(item.type).observe(this) { updateSearchItems(it) }
        viewModel.loadItemDataList()
        binding.title.visibility = View.GONE
        binding.progressBar.isVisible = true
    }

    private fun updateSearchItems(list: List<ContentItem>?) {
        Log.d(tag, "onUpdateSearchItemData()")
        // A null or empty result clears the grid and shows the title view instead.
        if (list != null && list.isNotEmpty()) {
            Log.d(tag, "onUpdateSearchItemData() list.size() " + list.size)
            mAdapter.setItems(mutableListOf<ContentItem>().also {
                it.addAll(list)
                if (it.size > 1) {
                    // Sorts by price from highest to lowest. For example, prices 3, 10, 7 become
                    // 10, 7, 3.
                    it.sortWith(ReverseOrderComparator())
                }
                // Entries whose id is "skins" are removed after sorting, so they never reach the
                // adapter.
                it.apply { removeAll { entry -> entry.id == "skins" } }
            })
            mAdapter.refresh()
            binding.title.visibility = View.GONE
        } else {
            mAdapter.setItems(ArrayList())
            mAdapter.refresh()
            binding.title.visibility = View.VISIBLE
        }
        binding.progressBar.isVisible = false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (::searchView.isInitialized) {
            // Only drops focus from the field. Returning true marks the submit as handled, because
            // filtering already happened as the text changed.
            searchView.clearFocus()
        }
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        Log.d(tag, "QuerySearch onQueryTextChange: $query")
        // Filters on every change of the text, including when it becomes empty, with results
        // arriving through the observer set up in setUpView.
        viewModel.search(query)
        return true
    }

    override fun onResume() {
        super.onResume()
        // The connectivity check runs on the IO dispatcher, and it switches to Main only to show
        // the no-internet message.
        scope.launch {
            if (!NetworkUtil.isConnected(this@SearchActivity)) withContext(Dispatchers.Main) {
                NetworkUtil.showNoInternet(binding.root, this@SearchActivity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val activityName = SearchActivity::class.java.name
        // Logs the fully qualified class name as the closing activity.
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    /**
     * Comparator to support sort list with descending order
     */
    private class ReverseOrderComparator : Comparator<ContentItem> {
        override fun compare(left: ContentItem, right: ContentItem): Int {
            // Right and left are swapped, so a higher price sorts first.
            return compareValues(right.price, left.price)
        }
    }
}
