/*
 * Shows an instruction layout chosen by the caller through the "id" argument and fills its cards
 * with images loaded by path through CloudStorageHelper. onCreateView inflates the layout with
 * data binding and keeps the layout id and the binding. onViewCreated then switches on that id and
 * calls the matching bind method. Each bind method casts the shared binding to its layout's
 * binding class, lists its image and card views in order, and passes them to loadImageBind with a
 * folder name. loadImageBind pairs each image with its card and a numbered file, showing a
 * progress bar until the load callback runs.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.texturesforminecraftpe.R
import ui.ProgressBarHelper
import app.binding.AbstractCardGridBinding
import app.binding.AbstractCardListBinding
import app.binding.AbstractTenCardBinding
import app.binding.CardGridBinding
import app.binding.FragmentServersInstrBinding
import app.binding.CardGridBindingBase
import app.binding.CardItemBinding
import app.binding.CardsBindingBase
import app.binding.CardsLayoutBinding
import app.binding.CardsScrollBinding
import app.binding.FragmentInstructionsSkinStealerBinding

class InstructionFragment : TitledFragment() {
    /**
     * Tag for the debug logs below, taken from the simple class name.
     */
    val logTag: String = InstructionFragment::class.java.simpleName

    /**
     * Layout resource id read in onCreateView and reused in onViewCreated to pick the bind method.
     * It stays 0 when no "id" argument is given.
     */
    private var layoutId = 0

    /**
     * Assigned in onCreateView, and every bind method reads it, so none may run before the view is
     * inflated. Each bind method casts it to the one binding class that matches the current
     * layout.
     */
    private lateinit var viewBinding: ViewDataBinding

    /**
     * For the image at index i the file is other/instructions/<pathDir>/screen<i+1>.jpg. With
     * pathDir "maps", the first image gets screen1.jpg and the fourth gets screen4.jpg.
     * cardViews[index] is the card the progress bar is placed on. cardViews must therefore be at
     * least as long as imageViews and in the same order, or the lookup throws
     * IndexOutOfBoundsException.
     */
    private fun loadImageBind(layout: ConstraintLayout, pathDir: String, imageViews: List<ImageView>, cardViews: List<CardView>) {
        imageViews.forEachIndexed { index, view ->
            val imageLink = "other/instructions/$pathDir/screen${index + 1}.jpg"
            // Each image gets its own bar, so each card's spinner is hidden separately when its
            // own load callback runs.
            val progressBar = ProgressBar(requireContext())
            ProgressBarHelper.showProgressBar(layout, progressBar, cardViews[index])
            CloudStorageHelper
                .loadImage(imageLink, view) {
                    // This class hides the bar only here, so if the callback never runs the bar
                    // stays on screen.
                    progressBar.visibility = View.GONE
                    Log.d(logTag, "loadImageBind: Loaded $imageLink")
                }
        }
    }

    private fun bindBuildings(){
        // The cast only succeeds when layoutId is fragment_instruction_building. The nine images
        // map to screen1.jpg through screen9.jpg in the order listed.
        val binding = viewBinding as CardGridBindingBase
        val layout = binding.contentRoot
        val imageViews = listOf(
            binding.imageOne, binding.imageTwo, binding.imageThree,
            binding.imageFour, binding.imageFive, binding.imageSix,
            binding.imageSeven, binding.imageEight, binding.imageNine
        )
        val cardViews = listOf(
            binding.cardOne, binding.cardTwo, binding.cardThree,
            binding.cardFour, binding.cardFive, binding.cardSix,
            binding.cardSeven, binding.cardEight, binding.cardNine
        )
        loadImageBind(layout, "buildings", imageViews, cardViews)
    }

    private fun bindBundles(){
        // Seven images here, loaded as screen1.jpg to screen7.jpg under "bundles".
        val binding = viewBinding as CardsScrollBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView1, binding.imageView2, binding.imageView3,
            binding.imageView4, binding.imageView5, binding.imageView6,
            binding.imageView7
        )
        val cardViews = listOf(
            binding.cardOne, binding.cardTwo, binding.cardThree,
            binding.cardFour, binding.cardFive, binding.cardSix,
            binding.cardSeven
        )
        loadImageBind(layout, "bundles", imageViews, cardViews)
    }

    private fun bindMaps(){
        Log.d(logTag, "mapsInstrBind")
        // Four cards, loaded as screen1.jpg to screen4.jpg from "maps".
        val binding = viewBinding as AbstractCardGridBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage
        )
        val cardViews = listOf(
            binding.firstCard, binding.secondCard, binding.thirdCard, binding.fourthCard
        )
        loadImageBind(layout, "maps", imageViews, cardViews)
    }

    private fun bindMods(){
        Log.d(logTag, "modsInstrBind")
        // Five cards for the mods layout, and the image and card lists must stay the same length.
        val binding = viewBinding as CardsLayoutBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3, binding.imageView4,
            binding.imageView5
        )
        val cardViews = listOf(
            binding.cardView1, binding.cardView2, binding.cardView3, binding.cardView4,
            binding.cardView5
        )
        loadImageBind(layout, "mods", imageViews, cardViews)
    }

    private fun bindPacks(){
        // Six images for the packs layout, screen1.jpg to screen6.jpg.
        val binding = viewBinding as CardGridBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView1, binding.imageView2, binding.imageView3,
            binding.imageView4, binding.imageView5, binding.imageView6
        )
        val cardViews = listOf(
            binding.cardView1, binding.cardView2, binding.cardView3,
            binding.cardView4, binding.cardView5, binding.cardView6
        )
        loadImageBind(layout, "packs", imageViews, cardViews)
    }

    private fun bindPixelArt(){
        val binding = viewBinding as AbstractTenCardBinding
        val layout = binding.rootLayout
        // In id order: imageTwo and cardTwo are the tenth card's views (imageView10, cardView10).
        val imageViews = listOf(
            binding.imageOne, binding.imageThree, binding.imageFour,
            binding.imageFive, binding.imageSix, binding.imageSeven,
            binding.imageEight, binding.imageNine, binding.imageTen,
            binding.imageTwo
        )
        // The cards follow the same reordered sequence as the images. So the tenth file,
        // screen10.jpg, loads into imageTwo with its bar on cardTwo.
        val cardViews = listOf(
            binding.cardOne, binding.cardThree, binding.cardFour,
            binding.cardFive, binding.cardSix, binding.cardSeven,
            binding.cardEight, binding.cardNine, binding.cardTen,
            binding.cardTwo
        )
        // The folder name contains a space, giving paths such as "other/instructions/pixel
        // art/screen1.jpg".
        loadImageBind(layout, "pixel art", imageViews, cardViews)
    }

    private fun bindSeeds(){
        // Three images, screen1.jpg to screen3.jpg under "seeds".
        val binding = viewBinding as CardItemBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3
        )
        val cardViews = listOf(
            binding.cardView1, binding.cardView2, binding.cardView3
        )
        loadImageBind(layout, "seeds", imageViews, cardViews)
    }

    private fun bindServers(){
        // Three cards for the servers layout, paired by position with the three images.
        val binding = viewBinding as FragmentServersInstrBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.firstImage, binding.secondImage, binding.thirdImage
        )
        val cardViews = listOf(
            binding.firstCard, binding.secondCard, binding.thirdCard
        )
        loadImageBind(layout, "servers", imageViews, cardViews)
    }

    private fun bindSkinStealer(){
        val binding = viewBinding as FragmentInstructionsSkinStealerBinding
        val layout = binding.rootLayout
        val imageViews = listOf(
            binding.imageView, binding.imageView2, binding.imageView3,
            binding.imageView4, binding.imageView5, binding.imageView6
        )
        val cardViews = listOf(
            binding.cardView1, binding.cardView2, binding.cardView3,
            binding.cardView4, binding.cardView5, binding.cardView6
        )
        // As with pixel art, the folder name has a space, so paths read "other/instructions/skin
        // stealer/screenN.jpg".
        loadImageBind(layout, "skin stealer", imageViews, cardViews)
    }

    private fun bindSkins(){
        // Like bindBuildings, this uses contentRoot rather than rootLayout as the container passed
        // on for the progress bars.
        val binding = viewBinding as CardsBindingBase
        val layout = binding.contentRoot
        val imageViews = listOf(
            binding.imageOne, binding.imageTwo, binding.imageThree,
            binding.imageFour, binding.imageFive, binding.imageSix
        )
        val cardViews = listOf(
            binding.cardOne, binding.cardTwo, binding.cardThree,
            binding.cardFour, binding.cardFive, binding.cardSix
        )

        loadImageBind(layout, "skins", imageViews, cardViews)
    }

    private fun bindTextures(){
        // Four images from "textures", screen1.jpg to screen4.jpg.
        val binding = viewBinding as AbstractCardListBinding
        val layout = binding.rootLayout

        val imageViews = listOf(
            binding.firstImage, binding.secondImage, binding.thirdImage, binding.fourthImage
        )
        val cardViews = listOf(
            binding.firstCard, binding.secondCard, binding.thirdCard, binding.fourthCard
        )
        loadImageBind(layout, "textures", imageViews, cardViews)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The "id" argument is a layout resource id. It decides both which layout is inflated here
        // and which bind method runs later.
        layoutId = arguments?.getInt("id") ?: 0

        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned root view itself.
        viewBinding = DataBindingUtil.inflate(
            inflater, layoutId, container, false
        )
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each branch pairs a layout with the bind method whose cast matches it. A layout id not
        // listed here is shown with no images loaded. Adding a layout needs both a branch here and
        // a bind method that casts to its binding class.
        when (layoutId) {
            R.layout.fragment_instruction_building -> {
                bindBuildings()
            }

            R.layout.fragment_instructions_bundles -> {
                bindBundles()
            }

            R.layout.fragment_instructions_maps -> {
                bindMaps()
            }

            R.layout.fragment_instructions_pixel_art -> {
                bindPixelArt()
            }

            R.layout.fragment_instructions_skin_stealer -> {
                bindSkinStealer()
            }

            R.layout.fragment_mods_instruction -> {
                bindMods()
            }

            R.layout.fragment_packs_instr -> {
                bindPacks()
            }

            R.layout.fragment_seeds_instr -> {
                bindSeeds()
            }

            R.layout.fragment_servers_instr -> {
                bindServers()
            }

            R.layout.fragment_skins_instr -> {
                bindSkins()
            }

            R.layout.fragment_textures_instr -> {
                bindTextures()
            }
        }
    }
}
