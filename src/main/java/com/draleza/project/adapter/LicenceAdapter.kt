/*
 * Lists licences in a RecyclerView, one row per LicenceData entry. Each holder is built with the
 * whole list and the activity, while binding only sets the row's name text from the entry at that
 * position.
 */
package com.draleza.project.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.LicenceData
import com.draleza.project.activity.LicencesActivity
import com.draleza.project.holders.LicenceViewHolder
import com.draleza.texturesforminecraftpe.R

class LicenceAdapter(private val activity: LicencesActivity, private val licences: List<LicenceData>):
    RecyclerView.Adapter<LicenceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenceViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.licence_item, parent, false)
        return LicenceViewHolder(itemView, licences, activity);
    }

    override fun onBindViewHolder(holder: LicenceViewHolder, position: Int) {
        val licence = licences[position]
        holder.licenceName.text = licence.name
    }

    /**
     * The row count follows the list given at construction, which the adapter never replaces.
     */
    override fun getItemCount(): Int {
        return licences.size
    }

}
