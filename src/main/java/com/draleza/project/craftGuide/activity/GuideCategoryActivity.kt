package com.draleza.project.craftGuide.activity

import android.os.Bundle
import base.BaseActivity

/**
 * Extends base.BaseActivity, not the com.draleza.project.activity.BaseActivity used by the item
 * screens.
 */
class GuideCategoryActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class; no layout or state is set here.
        super.onCreate(savedInstanceState)
    }
}
