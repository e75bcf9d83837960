package com.draleza.project.craftGuide.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ads.ActivityTracker
import app.binding.BannerRecyclerBinding
import app.content.FileEntry
import com.draleza.project.activity.BaseActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.ScreenUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R

/** The craft guide's start: one tile for each section, which opens that section's entries. */
class GuideMainActivity: BaseActivity() {

    private lateinit var binding: BannerRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_guide_main, null, false)
        setContentView(binding.root)
        ToolbarUtil.setupToolbarWithTitle(this, getString(R.string.craft_guide), true)
        findViewById<View>(R.id.category_menu_layout).visibility = View.GONE

        // The home grid's tiles; the section name is both the tile's type and its title.
        val adapter = RecyclerViewAdapter(::openSection)
        adapter.viewType = RecyclerViewAdapter.categoryViewType()
        adapter.items = sections.map { FileEntry(it, it, R.drawable.craft_guide_icon, sectionPath(it)) }
        adapter.attachTo(binding.recyclerView)
        adapter.layoutManager = StaggeredGridLayoutManager(
            ScreenUtil.adjustSpanCount(3, this),
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.adapter = adapter

        ActivityTracker.loadBanner(this, binding.banner)
    }

    private fun openSection(position: Int) {
        if (position < 0) return
        startActivity(Intent(this, GuideCategoryActivity::class.java).putExtra("section", sections[position]))
    }

    companion object {
        /** The sections, one for each item screen. */
        val sections = listOf("crafting", "smelting", "items", "biomes", "achievements")

        /** A section's entries in the bucket: one JSON array. */
        fun sectionPath(section: String) = "craft_guide/$section.json"

        /** Pictures lie beside the sections, named by the entries' links. */
        fun picturePath(link: String) = "craft_guide/pics/$link"
    }
}
