/*
 * Shows one tab of a guide section as a scrolling list. newInstance packs the section, the
 * category title and a copy of the entries into the arguments, and onViewCreated reads them back.
 * EntryAdapter draws each entry's name and first picture. A tap on a row goes to openEntry, which
 * picks the item screen for the section and passes the tapped entry as the "item" extra. The
 * fragment has to be built through newInstance, because onViewCreated reads its arguments with
 * requireArguments.
 */
package com.draleza.project.craftGuide.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import com.draleza.project.core.models.craftGuide.CraftGuideModel
import com.draleza.project.craftGuide.activity.GuideMainActivity
import com.draleza.project.craftGuide.activity.item.AchievementsItemActivity
import com.draleza.project.craftGuide.activity.item.BiomesItemActivity
import com.draleza.project.craftGuide.activity.item.CraftingItemActivity
import com.draleza.project.craftGuide.activity.item.ItemsItemActivity
import com.draleza.project.craftGuide.activity.item.SmeltingItemActivity
import com.draleza.project.fragment.BaseFragment
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.texturesforminecraftpe.R

/** One tab of a guide section: the names of its entries with their first picture. */
class GuideCategoryFragment : BaseFragment<ListBinding>(R.layout.fragment_guide_category) {

    /**
     * A missing "section" argument turns into "", so the list still shows but openEntry ignores
     * taps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val section = requireArguments().getString("section").orEmpty()
        // The cast holds because newInstance always stores an ArrayList copy under "entries".
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val entries = requireArguments().getSerializable("entries") as ArrayList<CraftGuideModel>
        // The title shows only for an empty tab: with 0 entries it is visible, and with 3 it is
        // hidden.
        binding.title.isVisible = entries.isEmpty()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The click lambda captures this tab's section, so each row opens the item screen of the
        // section that built the tab.
        binding.list.adapter = EntryAdapter(entries) { openEntry(section, it) }
    }

    /** Opens the item screen of the section, with the entry as its extra. */
    private fun openEntry(section: String, entry: CraftGuideModel) {
        // An unknown section, including "", returns here and starts nothing.
        val screen = when (section) {
            "crafting" -> CraftingItemActivity::class.java
            "smelting" -> SmeltingItemActivity::class.java
            "items" -> ItemsItemActivity::class.java
            "biomes" -> BiomesItemActivity::class.java
            "achievements" -> AchievementsItemActivity::class.java
            else -> return
        }
        // GuideItemScreen.show reads this extra back with getSerializableExtra("item") as a
        // CraftGuideModel.
        startActivity(Intent(requireContext(), screen).putExtra("item", entry))
    }

    /**
     * Holds a fixed list and has no way to update it, so a changed list needs a new adapter.
     */
    private class EntryAdapter(
        private val entries: List<CraftGuideModel>,
        private val onClick: (CraftGuideModel) -> Unit
    ) : RecyclerView.Adapter<EntryAdapter.Holder>() {

        /**
         * Looks up the row's two views once, so binding does not repeat findViewById.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.image_view)
            val name: TextView = view.findViewById(R.id.text_view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_guide, parent, false))

        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.name.text = entry.name
            // Rows are recycled, so the placeholder is set first to keep the previous entry's
            // picture out of a reused row.
            holder.image.setImageResource(R.drawable.image_placeholder)
            // A null or empty image_link leaves only the placeholder, because firstOrNull gives
            // null for an empty list.
            entry.image_link?.firstOrNull()?.let {
                CloudStorageHelper.loadImage(GuideMainActivity.picturePath(it), holder.image)
            }
            // The listener is set again on every bind so a recycled row opens its current entry.
            holder.itemView.setOnClickListener { onClick(entry) }
        }
    }

    companion object {
        /** The tab's title is the category, as the pager's tabs read it. */
        fun newInstance(section: String, category: String, entries: List<CraftGuideModel>) =
            GuideCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("section", section)
                    putString("title", category)
                    // The entries are copied into an ArrayList because putSerializable needs a
                    // Serializable and onViewCreated casts back to ArrayList.
                    putSerializable("entries", ArrayList(entries))
                }
            }
    }
}
