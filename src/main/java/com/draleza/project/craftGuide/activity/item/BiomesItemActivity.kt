package com.draleza.project.craftGuide.activity.item

import android.os.Bundle
import com.draleza.project.activity.BaseActivity

class BiomesItemActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class; all behaviour comes from BaseActivity.
        super.onCreate(savedInstanceState)
    }
}
