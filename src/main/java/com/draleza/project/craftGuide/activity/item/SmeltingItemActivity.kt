/*
 * Builds the guide item screen via GuideItemScreen.show, which returns the entry, then adds only
 * its smelting scheme as labelled pictures.
 */
package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

class SmeltingItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = GuideItemScreen.show(this)
        GuideItemScreen.addPictures(this, R.string.smelting_scheme, item.smelting_scheme)
    }
}
