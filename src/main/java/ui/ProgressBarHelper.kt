package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** The spinner shown over a card or tile of a ConstraintLayout while its image loads. */
object ProgressBarHelper {
    // Places the progress bar centered over the given view until its image is loaded
    fun showProgressBar(layout: ConstraintLayout, bar: ProgressBar, view: View) {
        // Replaced below; only the ConstraintLayout params take effect.
        bar.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Constraining all four sides to the card centres the bar over it. These constraints only
        // take effect if the card is a direct child of the same ConstraintLayout that receives the
        // bar.
        val params = ConstraintLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The view needs a real id; with View.NO_ID these constraints point at nothing.
            bottomToBottom = view.id
            endToEnd = view.id
            startToStart = view.id
            topToTop = view.id
        }
        bar.layoutParams = params
        // Raised elevation makes the bar draw above the CardView, which has its own elevation.
        bar.elevation = 10.0f
        // Each bar gets a fresh id so several bars added to one layout never share an id.
        bar.id = View.generateViewId()
        // The bar must not have a parent yet, or addView throws.
        layout.addView(bar)
        // Made visible after adding, whatever visibility the bar had before.
        bar.visibility = View.VISIBLE
    }
}
