package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows a spinner centred over a view of the same ConstraintLayout, as InstructionFragment does
 * over its cards.
 */
object ProgressBarHelper {
    fun showProgressBar(layout: ConstraintLayout, bar: ProgressBar, anchor: View) {
        // Constraining all four sides to the anchor centres the bar over it.
        bar.layoutParams = ConstraintLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = anchor.id
            endToEnd = anchor.id
            startToStart = anchor.id
            topToTop = anchor.id
        }
        // Raised elevation draws the bar above the anchor.
        bar.elevation = 10.0f
        bar.id = View.generateViewId()
        layout.addView(bar)
        bar.visibility = View.VISIBLE
    }
}
