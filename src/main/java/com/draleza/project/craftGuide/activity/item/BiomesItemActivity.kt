/*
 * Builds the guide item screen through GuideItemScreen.show, which returns the entry, then adds
 * its blocks and mobs values under their label strings.
 */
package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

class BiomesItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = GuideItemScreen.show(this)
        GuideItemScreen.addText(this, R.string.blocks, item.blocks)
        GuideItemScreen.addText(this, R.string.mobs, item.mobs)
    }
}
