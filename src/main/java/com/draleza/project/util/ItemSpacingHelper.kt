package com.draleza.project.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.App

/**
 * Layout managers for the content lists, built on the application context (callers pass none).
 * Grids are GridLayoutManagers, as RecyclerViewAdapter's scroll check expects.
 */
object ItemSpacingHelper {

    fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        // GridLayoutManager rejects a span count below 1, so 0 or a negative count becomes 1.
        return GridLayoutManager(App.getInstance(), spanCount.coerceAtLeast(1))
    }

    fun createLayoutManager(spanCount: Int): RecyclerView.LayoutManager {
        // Always a grid, even for a single span.
        return createGridLayoutManager(spanCount)
    }

    /** A horizontal row, as in the nested lists of the "best" rows. */
    fun createLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(App.getInstance(), LinearLayoutManager.HORIZONTAL, false)
    }

    fun layoutManager(): RecyclerView.LayoutManager {
        // Always the horizontal linear manager.
        return createLinearLayoutManager()
    }
}
