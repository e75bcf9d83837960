package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity

class CraftingItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class; all behaviour comes from BaseActivity.
        super.onCreate(savedInstanceState)
    }
}
