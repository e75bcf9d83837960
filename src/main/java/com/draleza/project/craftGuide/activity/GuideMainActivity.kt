package com.draleza.project.craftGuide.activity

import android.os.Bundle
import com.draleza.project.activity.BaseActivity

class GuideMainActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only delegates to the base class; no layout or state is set here.
        super.onCreate(savedInstanceState)
    }
}
