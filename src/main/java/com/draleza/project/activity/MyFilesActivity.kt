/*
 * Shows one list of the user's files as tabbed pages, with one fragment for each category string
 * that the view model emits. The list is chosen by the "status" intent extra and falls back to
 * "liked" when the extra is absent. After the view is set up, a background coroutine counts the
 * files with that status and stores the count through the AppPreferences setter for that status.
 * Stopping the activity logs an analytics event.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.catalog.FragmentFactory
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.adapter.TabFragmentAdapter
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.MyFilesViewModel
import app.binding.MyFilesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFilesActivity : AppCompatActivity() {

    private lateinit var binding: MyFilesBinding
    private val logTag = MyFilesActivity::class.java.simpleName
    lateinit var viewModel: MyFilesViewModel
    private lateinit var pagerAdapter: TabFragmentAdapter

    //"imported", "unlocked", "liked"
    private lateinit var status: String

    //create activity scope
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Status must be read before setUpView, which passes it to initItemDataList. setUpView must
     * also run before the coroutine, because it assigns the lateinit viewModel that the coroutine
     * reads, and reading it earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        status = intent.getStringExtra("status") ?: "liked"
        setUpView()

        // Runs on the IO dispatcher. A status other than the three listed is still counted, but no
        // preference is written for it.
        scope.launch {
            val filesAmount = viewModel.countByStatus(status)
            when (status) {
                "imported" -> AppPreferences.setLastViewedImportedMyFiles(filesAmount)
                "unlocked" -> AppPreferences.setLastViewedUnlockedMyFiles(filesAmount)
                "liked" -> AppPreferences.setLastViewedLikedMyFiles(filesAmount)
            }
        }
    }

    /**
     * The pager starts with no fragments and is refilled by onUpdateContent each time the
     * categories LiveData emits. The observer is tied to this activity's lifecycle. The view model
     * comes from MyFilesViewModel.getInstance() rather than a ViewModelProvider.
     */
    private fun setUpView() {
        pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle, this)
        pagerAdapter.addFragments(ArrayList())
        pagerAdapter.setupViewPager(binding.viewPager)
        binding.tabLayout.let { pagerAdapter.attachTabLayout(it) }

        viewModel = MyFilesViewModel.getInstance()
        viewModel.initItemDataList(status)

        viewModel.categories.observe(this) {
            onUpdateContent(it)
        }
    }

    /**
     * A null or empty list hides the pager and shows noFileText. Otherwise, a list of three
     * categories, for example, yields three fragments that replace the pager's current set.
     */
    private fun onUpdateContent(list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            Log.d(logTag, "onUpdateContent: list.size: ${list.size}")
            val myFilesMode = RecyclerViewAdapter.getMyFilesMode()
            val fragmentList = FragmentFactory.createDownloadedFragments(list, myFilesMode)
            pagerAdapter.updateFragments(fragmentList)
            binding.viewPager.visibility = View.VISIBLE
            binding.noFileText.visibility = View.GONE
        } else {
            binding.viewPager.visibility = View.GONE
            binding.noFileText.visibility = View.VISIBLE
        }
    }

    private fun setUpToolbar() {
        ToolbarUtil.setUpToolbar(this, true)
    }

    /**
     * Fires on every stop, including when the activity only moves to the background, and passes
     * the fully qualified class name as the parameter.
     */
    override fun onStop() {
        super.onStop()
        val activityName = this::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }
}
