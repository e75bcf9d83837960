/*
 * Adds nothing beyond ItemActivity; onCreate only forwards to the superclass.
 */
package com.draleza.project.builder.activity

import android.os.Bundle
import com.draleza.project.activity.ItemActivity

class BuilderActivity : ItemActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
