package com.draleza.project.viewmodel

import com.draleza.project.core.models.ItemModel
import com.draleza.texturesforminecraftpe.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

// Loads the item's image into the target, showing a placeholder until it is ready
private fun loadImage(item: ItemModel, target: Target) {
    // Picasso shows the template drawable in the target until the image at image_link loads.
    Picasso.get()
        .load(item.image_link)
        .placeholder(R.drawable.template)
        .into(target)
}
