package com.draleza.project.skinStealer.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.AbstractTextureBinding
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

/** Shows the skin stealer layout. */
class SkinStealerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: AbstractTextureBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_skin_stealer, null, false)
        setContentView(binding.root)
    }
}
