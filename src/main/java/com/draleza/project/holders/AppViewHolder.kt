/*
 * Shows one content item as a list row with its name and icon, and opens the item's store page
 * when the row is tapped. bind fills the views, loads the icon through Glide and installs the
 * click handler, which puts the item's filePath into the store link as the app id.
 */
package com.draleza.project.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.draleza.project.App
import com.draleza.project.util.BrowserUtil
import com.draleza.texturesforminecraftpe.R
import app.content.ContentItem

class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.text_view)
    private val iconView: ImageView = itemView.findViewById(R.id.image_view)

    private fun openStore(data: ContentItem, view: View) {
        BrowserUtil.openUrl(App.getInstance(), "https://play.google.com/store/apps/details?id=${data.filePath}")
    }

    fun bind(data: ContentItem) {
        titleView.text = data.name
        // The template_offers drawable shows while the icon at imagePath loads.
        Glide.with(itemView)
            .load(data.imagePath)
            .placeholder(R.drawable.template_offers)
            .into(iconView)
        // Replaced on every bind, so a recycled row opens the item it currently shows.
        itemView.setOnClickListener { openStore(data, it) }
    }
}
