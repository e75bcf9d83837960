package com.draleza.project.pixelArt

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.CardsLayoutBinding2
import com.draleza.project.activity.BaseActivity
import com.draleza.texturesforminecraftpe.R

/** Shows the pixel art layout. */
class PixelArtActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: CardsLayoutBinding2 =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pixel_art_instr, null, false)
        setContentView(binding.root)
    }
}
