/*
 * Shows one guide section as tabs. onCreate reads the section from the intent, titles the toolbar,
 * wires the tab pager and banner, shows the progress bar and fetches the section's JSON array.
 * onEntriesLoaded then hides the bar and either shows an error toast or parses the entries and
 * gives the pager one fragment per category.
 */
package com.draleza.project.craftGuide.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import ads.ActivityTracker
import app.binding.BannerPagerBinding
import com.draleza.project.activity.BaseActivity
import com.draleza.project.adapter.TabFragmentAdapter
import com.draleza.project.core.models.craftGuide.CraftGuideDeserializer
import com.draleza.project.core.models.craftGuide.CraftGuideModel
import com.draleza.project.craftGuide.fragment.GuideCategoryFragment
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.util.CategoryStringMapper
import com.draleza.project.util.ToastHelper
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

/** One section of the guide: its entries in tabs by their category. */
class GuideCategoryActivity: BaseActivity() {

    private lateinit var binding: BannerPagerBinding
    private lateinit var fragmentAdapter: TabFragmentAdapter
    private lateinit var section: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_guide_category, null, false)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so section is never null for the title lookup
        // and the path below.
        section = intent.getStringExtra("section").orEmpty()
        ToolbarUtil.setupToolbarWithTitle(this, getString(CategoryStringMapper.getStringResourceForCategory(section)), true)
        findViewById<View>(R.id.category_menu_layout).visibility = View.GONE

        // Created before the fetch starts because onEntriesLoaded writes into it; reading the
        // lateinit field before this assignment would throw.
        fragmentAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle, this).apply {
            setupViewPager(binding.viewPager)
            attachTabLayout(binding.includedBinding.tabLayout)
        }
        ActivityTracker.loadBanner(this, binding.banner)

        binding.progressBar.isVisible = true
        // Fetches craft_guide/<section>.json, for example craft_guide/smelting.json for the
        // smelting section.
        CloudStorageHelper.fetchText(GuideMainActivity.sectionPath(section), ::onEntriesLoaded)
    }

    /** json is null when the section's file is missing. */
    private fun onEntriesLoaded(json: JSONArray?) {
        binding.progressBar.isVisible = false
        if (json == null) {
            ToastHelper.showToast(R.string.error_loading_file)
            return
        }
        // The registered deserializer turns each array element into a CraftGuideModel; the
        // anonymous TypeToken keeps the List element type that erasure would otherwise drop.
        val gson = GsonBuilder()
            .registerTypeAdapter(CraftGuideModel::class.java, CraftGuideDeserializer())
            .create()
        val entries: List<CraftGuideModel> =
            gson.fromJson(json.toString(), object : TypeToken<List<CraftGuideModel>>() {}.type)
        // One tab for each category, in the order the categories first appear.
        val fragments = entries.groupBy { it.category }
            .map { (category, list) -> GuideCategoryFragment.newInstance(section, category, list) }
        // Entries in categories A, B, A give two tabs, the first holding both A entries.
        fragmentAdapter.updateFragments(fragments)
    }
}
