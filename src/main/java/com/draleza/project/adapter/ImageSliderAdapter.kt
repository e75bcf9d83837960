/*
 * Supplies an auto image slider with one page per image URL. Each page inflates the slider item
 * layout, and its holder sizes and scales the image view once, at creation, according to whether
 * the device is a tablet and whether it is in landscape. Binding looks up the URL for the position
 * and hands it, with the holder's image view, to CloudStorageHelper.loadImage, which does the
 * loading. The page count is the URL list size.
 */
package com.draleza.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import com.smarteist.autoimageslider.SliderViewAdapter

class ImageSliderAdapter(private val context: Context, private val imageUrls: List<String>) :
    SliderViewAdapter<ImageSliderAdapter.ImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_slider_layout_item, null)
        return ImageViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ImageViewHolder, position: Int) {
        // The slider passes positions from 0 until getCount, so the position indexes the URL list
        // directly.
        val imageUrl = imageUrls[position]
        CloudStorageHelper.loadImage(imageUrl, viewHolder.getImageView())
    }

    override fun getCount(): Int {
        return imageUrls.size
    }

    inner class ImageViewHolder(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        private val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.iv_auto_image_slider)
            // The three checks exclude each other, so at most one applies, and a phone in portrait
            // keeps the sizing from the XML layout. This one is a phone in landscape: full width
            // (-1 is MATCH_PARENT) and the item_image_height dimension as height.
            if (!ScreenUtil.isTablet(itemView.context) && ScreenUtil.isLandscape(itemView.context)) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.layoutParams = ConstraintLayout.LayoutParams(-1, itemView.getContext()
                    .getResources().getDimensionPixelOffset(R.dimen.item_image_height))
            }
            // On a tablet in landscape the width is twice the height; with a 200 px dimension the
            // view is 400 by 200 px, cropped to fill.
            if (ScreenUtil.isTablet(itemView.context) && ScreenUtil.isLandscape(itemView.context)) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = ConstraintLayout.LayoutParams(
                    itemView.getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.item_image_height) * 2,
                    itemView.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.item_image_height)
                )
            }
            if (ScreenUtil.isTablet(itemView.context) && !ScreenUtil.isLandscape(itemView.context)) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.layoutParams = ConstraintLayout.LayoutParams(-1, itemView.getContext()
                    .getResources().getDimensionPixelOffset(R.dimen.item_image_height))
            }
        }

        fun getImageView(): ImageView {
            return imageView
        }
    }
}
