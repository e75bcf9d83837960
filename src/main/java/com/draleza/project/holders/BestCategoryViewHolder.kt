/*
 * Binds one list row that shows a category title, a clickable image and a horizontal, snapping
 * list of that category's items. bind works out the title and image scaling from the group, then
 * rebuilds the nested RecyclerView with a fresh adapter, layout manager and spacing decoration. A
 * click on the image reports the row's adapter position to the listener given to the constructor.
 */
package com.draleza.project.holders

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.util.CategoryStringMapper
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import app.content.ContentGroup
import decoration.GridSpacingDecoration
import androidx.recyclerview.widget.LinearSnapHelper

class BestCategoryViewHolder(
    itemView: View,
    private val itemSelectedListener: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val logTag = BestCategoryViewHolder::class.java.simpleName
    private val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)

    fun bind(data: ContentGroup) {
        // The lookup key is the group title plus "_best", so a title "maps" is looked up as
        // "maps_best"; the mapper decides which string resource that key gives.
        val titleResId = CategoryStringMapper.getStringResourceForCategory(data.title + "_best")
        titleTextView.text = itemView.resources.getString(titleResId)
        imageView.setOnClickListener { onItemClick(this, it) }

        // Groups of type "skins" keep their aspect ratio inside the image; every other type is
        // stretched to fill both dimensions.
        if (data.type == "skins") {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }

        Log.d(logTag, "bind: ${data.type}, ${data.items.size}")
        recyclerView.apply {
            // Each bind builds a new adapter and spacing config for the nested list, so no state
            // is shared between rows; a re-bound row drops its previous spacing and keeps its
            // snap helper.
            val adapter = RecyclerViewAdapter()
            val spacingDecoration = GridSpacingDecoration().apply {
                spacing =
                    if (ScreenUtil.isTablet(itemView.context)) {
                        App.getInstance().resources.getDimensionPixelOffset(R.dimen.larger_spacing)
                    } else {
                        App.getInstance().resources.getDimensionPixelOffset(R.dimen.small_margin)
                    }
            }

            adapter.setViewType(RecyclerViewAdapter.defaultViewType)
            adapter.setItems(data.items)
            adapter.attachTo(recyclerView)
            adapter.setLayoutManager(ItemSpacingHelper.createLinearLayoutManager())
            // Only the first decoration is removed, which on a re-bind is the one this method
            // added last time, so spacing never stacks across binds.
            if (itemDecorationCount != 0) removeItemDecorationAt(0)
            this.addItemDecoration(spacingDecoration)
            this.adapter = adapter
            // LinearSnapHelper installs itself as the fling listener, so a non-null listener means
            // a helper is already attached; attaching a second one would throw
            // IllegalStateException.
            if (onFlingListener == null) LinearSnapHelper().attachToRecyclerView(recyclerView)
        }

    }

    companion object {
        /**
         * absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no longer
         * bound, and that value is passed on unchanged.
         */
        private fun onItemClick(holder: BestCategoryViewHolder, view: View) {
            holder.itemSelectedListener(holder.absoluteAdapterPosition)
        }
    }
}
