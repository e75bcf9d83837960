/*
 * Builds the guide item screen via GuideItemScreen.show, which returns the entry, then adds its
 * drop and uses values under their label strings.
 */
package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

class ItemsItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = GuideItemScreen.show(this)
        GuideItemScreen.addText(this, R.string.drop, item.drop)
        GuideItemScreen.addText(this, R.string.used_to, item.used_to)
    }
}
