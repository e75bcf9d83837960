/*
 * Serves as the Picasso target for an item image. A loaded bitmap is shown in the given ImageView
 * right away and is then written to the image cache on the view model's IO scope, keyed by the
 * item's image link. A null bitmap, a failure or a prepare call only logs or does nothing.
 */
package com.draleza.project.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import cache.ImageCache
import kotlinx.coroutines.launch

class ImageLoadCallback(private val image: ImageView, private val viewModel: ItemViewModel) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        with(bitmap)
        {
            this?.let {
                Log.d("Test", "Image Loaded")
                image.setImageBitmap(it)
                // The save runs on the view model's IO scope, so disk writing stays off the thread
                // that Picasso calls back on.
                viewModel.scope.launch {
                    with(viewModel)
                    {
                        ImageCache.save(
                            imagePath = item.image_link,
                            data = it,
                            context = activity
                        )
                    }
                }

            }
        }
        
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Log.d("Test","Error Picasso")
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

}
