/*
 * Builds the guide item screen via GuideItemScreen.show, which returns the entry, then adds its
 * craft scheme as pictures and its quantity and uses as labelled text.
 */
package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

class CraftingItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = GuideItemScreen.show(this)
        GuideItemScreen.addPictures(this, R.string.craft_scheme, item.craft_scheme)
        GuideItemScreen.addText(this, R.string.quantity, item.quantity)
        GuideItemScreen.addText(this, R.string.used_to, item.used_to)
    }
}
