/*
 * Shows one content category as swipeable sub-category tabs and drives the host activity's search
 * and sort buttons for it. onCreateView builds a tab adapter with no pages, resolves the category
 * from the "id" argument and creates the list view model. onResume, or a configuration change,
 * then runs setupDefaultView, which requests the category's list and observes it. Each non-empty
 * list becomes a set of sub-category fragments that replace the adapter's pages. Toolbar clicks go
 * through companion functions back into private members, and sorting acts on the page currently
 * shown.
 */
package com.draleza.project.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.catalog.CategoryRegistry
import app.catalog.FragmentFactory
import com.google.android.material.tabs.TabLayout
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.adapter.TabFragmentAdapter
import com.draleza.project.dialogs.VersionsDialog
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.NetworkUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem
import app.content.FileEntry
import app.binding.PagerTabsBinding
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CategoryFragment : BaseFragment<PagerTabsBinding>(R.layout.fragment_category) {

    /**
     * Category entry that syncItem resolves through CategoryRegistry; its type picks the data
     * requested, the search extra and whether search is shown, so it must be set before
     * setupDefaultView runs.
     */
    lateinit var item: FileEntry

    private lateinit var activityViewModel: ContentListViewModel

    private val tag = CategoryFragment::class.java.simpleName

    /**
     * Makes onResume set up the view only once per view; onDestroyView resets it so a recreated
     * view is set up again.
     */
    private var viewSetUp = false
    /**
     * Set when syncItem installs a different category and cleared at the end of onResume.
     */
    private var itemChanged = false

    private lateinit var fragmentAdapter: TabFragmentAdapter
    private lateinit var idStr: String

    init {
        // Runs during construction, before arguments, context or views are available.
        AppComponent.Holder.get().inject(this)
    }

    private val scope = CoroutineScope(Dispatchers.IO)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.d(tag, "onCreateView()")

        // The category type MainActivity.openCategory navigates with; every branch below keys on it.
        idStr = requireArguments().getString("id").orEmpty()
        try {
            fragmentAdapter =
                TabFragmentAdapter(childFragmentManager, lifecycle, requireContext()).apply {
                    addFragments(mutableListOf())
                    setupViewPager(binding.viewPager)
                    attachTabLayout(binding.tabLayout.tabLayout)
                }
            // ViewPager2 keeps up to two pages on each side of the current one alive, so nearby
            // tabs are not recreated on every swipe.
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // ViewPager2 can report -1 when there is no selection; such an index is not
                    // handed to the adapter.
                    if (position == -1) return
                    val adapter = getFragmentAdapter(this@CategoryFragment)
                    // Each newly selected page is asked to refresh its content.
                    adapter.refreshFragment(position)
                }
            })
            // Only the "new" category installs the tab configurer, so the red "new" badges from
            // configureTab appear only there.
            if (idStr == "new") {
                setupTabs()
            }
        } catch (e: Exception) {
            // A failure while building the pager is only printed; syncItem still runs and the root
            // view is still returned.
            e.printStackTrace()
        }
        syncItem()

        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        setupDefaultView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view gets its own setup in onResume, because the observer in setupDefaultView
        // is bound to the destroyed view's lifecycle.
        viewSetUp = false
    }

    override fun onResume() {
        Log.d(tag, "onResume()")
        super.onResume()
        // Only shows a notice; setup and the data request still go ahead while offline.
        if (!NetworkUtil.isConnected(requireContext())) {
            NetworkUtil.showNoConnection(binding.root, activity as Activity)
        }
        if (!viewSetUp) {
            setupDefaultView()
        }
        itemChanged = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun hideTabIcon() {
        val tabLayout = binding.tabLayout.tabLayout
        // Acts on the selected tab only: its icon is hidden and any badge is removed.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.icon?.setVisible(false, true)
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.removeBadge()
    }

    private fun syncItem() {
        // A retained item is looked up again only when its type no longer matches the id argument;
        // a matching item is kept as it is.
        if (!::item.isInitialized) {
            item = CategoryRegistry.getCategory(idStr)
            Log.d(tag, "onCreate: item.type: ${item.type}")
            itemChanged = true
        } else if (item.type != idStr) {
            item = CategoryRegistry.getCategory(idStr)
            Log.d(tag, "onCreate: item.type: ${item.type}")
            itemChanged = true
        }

        // One view model per fragment instance, reused across recreated views.
        if (!::activityViewModel.isInitialized) {
            activityViewModel = ContentListViewModel.create()
        }
    }

    private fun onUpdateContent(list: List<ContentItem>) {
        Log.d(tag, "onUpdateContent: list.size: ${list.size}")
        // An empty list changes nothing, so the progress bar stays visible and the old pages
        // remain.
        if (list.isNotEmpty()) {
            val subCategoryFragments =
                FragmentFactory.createSubCategoryFragments(
                    list,
                    RecyclerViewAdapter.CATEGORY_VIEW_TYPE,
                    idStr
                )

            // The new fragments replace every current page; the tabs follow the adapter.
            fragmentAdapter.updateFragments(subCategoryFragments)
            binding.progressBar.isVisible = false
            Log.d(tag, "progressBar.visibility = View.GONE")
        }
    }

    private fun openSearch() {
        // Does nothing when the fragment is detached; the category type goes to the search screen
        // under the "id" key.
        context?.let {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("id", item.type)
            startActivity(intent)
        }
    }

    private fun applySorting(sortBy: String) {
        val position = fragmentAdapter.viewPager.currentItem
        // Sorting is skipped when there is no page at the current index or its view has not been
        // created yet.
        val fragment = fragmentAdapter.getFragmentAt(position) as SubCategoryFragment?
        if (fragment == null || fragment.view == null) return
        fragment.sortItems(sortBy)
    }

    private fun setupTabs() {
        context ?: return
        // The adapter's own mediator runs this for each tab after setting its title.
        fragmentAdapter.tabConfigurer = { tab, position ->
            configureTab(this, tab, position)
        }
    }

    private fun setupDefaultView() {
        viewSetUp = true
        // The comparison ignores case, so a type of "Skins" or "skins" hides the search button and
        // every other type shows it.
        if ("skins" != item.type.lowercase()) requireActivity().findViewById<ImageButton>(R.id.search_button).visibility = View.VISIBLE
        requireActivity().findViewById<LinearLayout>(R.id.category_menu_layout).visibility = View.VISIBLE
        requireActivity().findViewById<ImageButton>(R.id.sort_button).visibility = View.VISIBLE
        if ("skins" == item.type.lowercase()) requireActivity().findViewById<ImageButton>(R.id.search_button).visibility = View.GONE

        requireActivity().findViewById<ImageButton>(R.id.search_button)
            .setOnClickListener { onSearchClicked(this@CategoryFragment, it) }

        requireActivity().findViewById<ImageButton>(R.id.sort_button)
            .setOnClickListener { onSortClicked(this@CategoryFragment, it) }


        // The progress bar stays visible until onUpdateContent receives a non-empty list.
        binding.progressBar.isVisible = true
        Log.d(tag, "progressBar.visibility = View.VISIBLE")

        // The callback does nothing; the results arrive through the LiveData observed below.
        activityViewModel.requestItemDataList(
            requireActivity(),
            item.type
        ) { items -> }
        // The observer is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        activityViewModel.getItemDataList().observe(viewLifecycleOwner) { list ->
            list?.let { safeList -> onUpdateContent(safeList) }
        }
    }

    private fun showSortMenu(v: View, sortRes: Int) {
        // The popup menu takes its item styling from this themed context.
        val context = ContextThemeWrapper(requireContext(), R.style.PopupItemStyle)
        PopupMenu(context, v).apply {
            menuInflater.inflate(sortRes, menu)

            setOnMenuItemClickListener { onSortMenuItemClicked(this@CategoryFragment, it) }

            setOnDismissListener { Companion.onPopupDismissed(this) }

            show()
        }
    }

    companion object {
        fun onPopupDismissed(popupMenu: PopupMenu) {}

        fun getFragmentAdapter(categoryFragment: CategoryFragment): TabFragmentAdapter {
            return categoryFragment.fragmentAdapter
        }
        fun forwardContent(categoryFragment: CategoryFragment, list: List<ContentItem>) {
            categoryFragment.onUpdateContent(list)
        }
        fun configureTab(categoryFragment: CategoryFragment, tab: TabLayout.Tab, position: Int) {
            val adapter = categoryFragment.fragmentAdapter
            // Returns without a badge when the adapter has no page at that position yet.
            val fragment = adapter.getFragmentAt(position) ?: return

            // The page must be a TitledFragment, because its title is the key that AppPreferences
            // checks to decide whether to show a badge. An IllegalStateException, such as
            // requireContext on a detached fragment, is ignored, and the tab is left without a
            // badge.
            try {
                if (AppPreferences.getNewCategory((fragment as TitledFragment).title)) {
                    val badge = tab.getOrCreateBadge()
                    badge.setBackgroundColor(ContextCompat.getColor(categoryFragment.requireContext(), R.color.red))
                    badge.isVisible = true
                }
            } catch (e: IllegalStateException) {}
        }
        fun onSearchClicked(categoryFragment: CategoryFragment, view: View) {
            categoryFragment.openSearch()
        }
        fun onSortClicked(categoryFragment: CategoryFragment, view: View) {
            // showSortMenu needs an attached context, so clicks on a detached fragment are
            // ignored.
            if (!categoryFragment.isAdded) return

            // The id argument picks the menu: buildings and packs share one menu, skins and
            // servers each have their own, and every other id gets the full sorting menu.
            when (categoryFragment.idStr) {
                "buildings" -> categoryFragment.showSortMenu(view, R.menu.toolbar_sorting_without_vers_and_weight)
                "packs" -> categoryFragment.showSortMenu(view, R.menu.toolbar_sorting_without_vers_and_weight)
                "skins" -> categoryFragment.showSortMenu(view, R.menu.toolbar_sorting_menu_skins)
                "servers" -> categoryFragment.showSortMenu(view, R.menu.toolbar_sorting_menu_withou_weight)
                else -> categoryFragment.showSortMenu(view, R.menu.toolbar_sorting_menu)
            }
        }
        fun onSortMenuItemClicked(categoryFragment: CategoryFragment, it: MenuItem): Boolean {
            when (it.itemId) {
                R.id.likes_option -> categoryFragment.applySorting("sorting_by_likes")
                R.id.downloads_option -> categoryFragment.applySorting("sorting_by_downloads")
                // This option opens the versions dialog instead of sorting the page, and it needs
                // the host activity to be a MainActivity.
                R.id.default_option -> {
                    val versionsDialog = VersionsDialog()
                    versionsDialog.showVersions(
                        categoryFragment.requireActivity() as MainActivity,
                        categoryFragment.activityViewModel
                    )
                }
                R.id.weight_option -> categoryFragment.applySorting("sorting_by_weight")
            }
            // Returns true for every item, so the click counts as handled even when no branch
            // matched.
            return true
        }
    }
}
