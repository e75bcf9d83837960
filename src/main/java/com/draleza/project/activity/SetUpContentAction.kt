/*
 * Chooses how the item's pictures appear. With more than one link, an auto-cycling slider shows
 * all the links. Otherwise the single image view loads the item's imagePath, and the lone link
 * itself is not used.
 */
package com.draleza.project.activity

import android.view.View
import com.draleza.project.adapter.ImageSliderAdapter
import com.draleza.project.managers.CloudStorageHelper
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType

class SetUpContentAction(
    private val links: List<String>,
    private val activity: ItemActivity
) : () -> Unit {
    override fun invoke() {
        // For example, 2 links turn the slider on, while 1 or 0 links fall back to imagePath.
        if (links.size > 1) {
            activity.binding.imageSlider.visibility = View.VISIBLE
            activity.binding.imageView.visibility = View.GONE

            // Init adapter
            val adapter: ImageSliderAdapter = ImageSliderAdapter(activity, links)
            activity.binding.imageSlider.setSliderAdapter(adapter)
            // Only the indicator animation is turned off; the slider still cycles on its own.
            activity.binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.NONE)
            activity.binding.imageSlider.startAutoCycle()
        } else {
            activity.binding.imageSlider.visibility = View.GONE
            activity.binding.imageView.visibility = View.VISIBLE
            val itemImage = activity.item.imagePath
            CloudStorageHelper.loadImage(
                itemImage,
                activity.binding.imageView
            )
        }
    }
}
