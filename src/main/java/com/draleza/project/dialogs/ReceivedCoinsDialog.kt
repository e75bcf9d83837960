/*
 * Shows a dialog announcing how many coins were received, with an image, gold-gradient count text
 * and optional confetti. Callers call setCoins and then showDialog, because onCreateDialog reads
 * the count, confetti flag and icon once while building the view. The OK button runs the stored
 * callback and then dismisses the dialog. If adding the fragment throws IllegalStateException, the
 * callback still runs. Image heights are recomputed whenever the configuration changes.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.DialogReceivedCoinsBinding
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R
import nl.dionsegijn.konfetti.core.emitter.Emitter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position

class ReceivedCoinsDialog : BaseDialogFragment() {

    private lateinit var binding: DialogReceivedCoinsBinding
    private val scope = CoroutineScope(Dispatchers.Main)

    private var coins = 0
    /**
     * Runs when OK is pressed or when show fails.
     */
    private var resultTask: (() -> Unit)? = null
    private var showKonfettiOnStart = false
    private var iconResId: Int? = null

    /**
     * Only landscape phones get the smaller heights; tablets and portrait screens use the regular
     * dimensions.
     */
    private fun updateImageSizes() {
        val ctx = requireContext()
        val isLandscape = ScreenUtil.isLandscape(ctx)
        if (isLandscape && !ScreenUtil.isTablet(ctx)) {
            val imageHeight = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_landscape_height)
            val imageGlowHeight = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_glow_landscape_height)
            binding.image.layoutParams.height = imageHeight
            binding.imageGlow.layoutParams.height = imageGlowHeight
        } else {
            val imageHeight = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_height)
            val imageGlowHeight = resources.getDimensionPixelOffset(R.dimen.received_coins_dialog_image_glow_height)
            binding.image.layoutParams.height = imageHeight
            binding.imageGlow.layoutParams.height = imageGlowHeight
        }
    }

    /**
     * The callback runs before dismissal, so it sees the dialog still attached.
     */
    private fun handleCloseClick(view: View) {
        resultTask?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Passing null for resultTask keeps any callback already stored instead of clearing it.
     */
    fun showDialog(
        manager: FragmentManager,
        tag: String?,
        resultTask: (() -> Unit)? = null,
        showKonfettiOnStart: Boolean = false,
        iconResId: Int? = null,
    ) {
        this.showKonfettiOnStart = showKonfettiOnStart
        this.iconResId = iconResId
        if (resultTask != null) {
            this.resultTask = resultTask
        }
        show(manager, tag)
    }

    /**
     * Only takes effect if called before the dialog is created; later calls do not change the
     * displayed text.
     */
    fun setCoins(coins: Int) {
        this.coins = coins
    }

    /**
     * Needs binding, so it only works from onCreateDialog onward; it emits up to 100 particles
     * over one second from horizontal center, 45% down.
     */
    fun showKonfetti() {
        val emitter = Emitter(1L, TimeUnit.SECONDS).max(100)
        val position = Position.Relative(0.5, 0.45)

        binding.konfettiView.start(
            Party(
                emitter = emitter,
                position = position,
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageSizes()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        val builder = AlertDialog.Builder(context)
        binding = DialogReceivedCoinsBinding.inflate(layoutInflater)

        binding.textCoinsReceived.text = String.format(getString(R.string.n_coins), coins)
        binding.okButton.setOnClickListener {
            handleCloseClick(it)
        }
        builder.setView(binding.root)

        // Confetti starts during creation, before the dialog is on screen.
        if (showKonfettiOnStart) {
            showKonfetti()
        }

        updateImageSizes()

        // textSize is in pixels, so the gradient spans one line of text.
        val textHeight = binding.textCoinsReceived.textSize

        // Vertical gold gradient over the height of the coins text
        val gradient = LinearGradient(0f, 0f, 0f, textHeight, arrayOf(
            Color.parseColor("#F5C803"),
            Color.parseColor("#FDF098"),
            Color.parseColor("#FFD842")
        ).toIntArray(), null, Shader.TileMode.CLAMP)
        // Null positions spread the three colors evenly, and CLAMP keeps the edge colors beyond
        // the text height.
        binding.textCoinsReceived.paint.shader = gradient

        // Without an icon, the image from the layout stays.
        iconResId?.let {
            binding.image.setImageResource(it)
        }

        return builder.create()
    }

    /**
     * Commits allowing state loss so a late show does not throw once state is saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            resultTask?.invoke()
        }
    }
}
