/*
 * Shows the user's downloaded items as pages in a tabbed ViewPager, or an empty view when there
 * are none. setUpView builds the pager adapter, binds it to the pager and tab layout, gets the
 * view model through the hosting activity, observes its item list and requests a load. Both
 * onViewCreated and onConfigurationChanged run setUpView. onResume asks for another load on every
 * resume, and each list the view model publishes flows through onUpdateContent.
 */
package com.draleza.project.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draleza.project.adapter.ContentPagerAdapter
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.viewmodel.DownloadedViewModel
import com.draleza.texturesforminecraftpe.R
import databinding.FragmentDownloadedBinding
import mapper.ContentMapper
import model.ItemJson

class DownloadedFragment : BaseFragment<FragmentDownloadedBinding>(R.layout.fragment_downloaded) {

    private val tag: String = DownloadedFragment::class.java.simpleName
    private lateinit var fragmentAdapter: ContentPagerAdapter
    lateinit var viewModel: DownloadedViewModel

    /**
     * A null list and an empty list both hide the pager and show the empty view. Otherwise the
     * adapter's pages are replaced with sub-fragments mapped from the list using the horizontal
     * item layout.
     */
    private fun onUpdateContent(list: ArrayList<ItemJson>?) {
        when {
            list.isNullOrEmpty() -> {
                viewBinding.viewPager.visibility = View.GONE
                viewBinding.emptyView.visibility = View.VISIBLE
            }
            else -> {
                Log.d(tag, "onUpdateContent: list.size: ${list.size}")
                fragmentAdapter.pages =
                    ContentMapper.toSubFragments(list, R.layout.layout_item_content_horizontal)

                viewBinding.viewPager.visibility = View.VISIBLE
                viewBinding.emptyView.visibility = View.GONE
            }
        }
    }

    private fun setUpView() {
        // A new adapter is built on each call, using the child fragment manager and this
        // fragment's lifecycle.
        fragmentAdapter = ContentPagerAdapter(childFragmentManager, lifecycle, requireContext())
        // Starts with no items, so the pager is empty until the observer delivers a list.
        fragmentAdapter.setItems(arrayListOf())
        fragmentAdapter.attachTo(viewBinding.viewPager)
        fragmentAdapter.attachTabLayout(viewBinding.tabLayout)
        // Obtained with the activity rather than the fragment.
        viewModel = DownloadedViewModel.obtain(requireActivity())
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, { list -> onUpdateContent(list) })
        viewModel.loadDownloadedItems()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(tag, "onConfigurationChanged")
        setUpView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(tag, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Depends on viewModel having been assigned by setUpView in onViewCreated, which runs
        // before onResume.
        viewModel.loadDownloadedItems()
        Log.d(tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")
        setUpView()
        AnalyticsManager.logEvent(requireContext(), "open_downloaded_fragment")
    }
}
