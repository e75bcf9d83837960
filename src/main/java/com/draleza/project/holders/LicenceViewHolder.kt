/*
 * Holds one licence row whose tap opens that licence's link through the owning activity.
 */
package com.draleza.project.holders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.activity.LicencesActivity
import com.draleza.texturesforminecraftpe.R
import app.content.LicenceData

class LicenceViewHolder(
    view: View,
    private val licences: List<LicenceData>,
    private val activity: LicencesActivity
) : RecyclerView.ViewHolder(view) {

    val licenceName: TextView = view.findViewById(R.id.licence_name)
    private val layout = view.findViewById<ConstraintLayout>(R.id.layout_license)

    /**
     * The listener is set once per holder, and the item is looked up by adapterPosition only at
     * tap time. licences must therefore match the adapter's current data.
     */
    init {
        layout.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(holder: LicenceViewHolder, view: View) {
        holder.activity.openUrl(holder.licences[holder.adapterPosition].link)
    }
}
