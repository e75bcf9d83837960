/*
 * Shows a version number as "1.N" and outlines it in a colour picked from a four-colour palette by
 * the holder's position.
 */
package com.draleza.project.holders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draleza.texturesforminecraftpe.R

class VersionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Indexed by position modulo 4, so position 5 gets holo_blue_bright. The below-4 branch in
     * bind gives the same index as the modulo.
     */
    private val colors = intArrayOf(
        android.R.color.holo_red_light, android.R.color.holo_blue_bright,
        android.R.color.holo_purple, android.R.color.holo_orange_light
    )
    private val versionView: TextView = view.findViewById(R.id.version_text)

    /**
     * The version_text background must be a GradientDrawable, or the cast in bind throws.
     */
    fun bind(version: Int) {
        // For example, version 16 is shown as "1.16".
        versionView.text = "1.$version"
        // Stroke colour cycles through the palette by item position
        (versionView.background as GradientDrawable).setStroke(4, itemView.resources.getColor(colors[if (position < 4) position else position % 4]))
    }
}
