/*
 * Shows the coin products from ProductCatalog in a grid and rebuilds the grid whenever the
 * configuration changes, so the column count follows the current screen. When the fragment's
 * arguments carry the key "bonus_dialog", it opens a bonus coins dialog once. The key is removed
 * from the arguments before the dialog is shown.
 */
package com.draleza.project.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ProductCatalog
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.dialogs.StoreBonusCoinsDialog
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ScreenUtil
import com.draleza.texturesforminecraftpe.R

class StoreFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_store_new) {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The whole recycler setup runs again, with a fresh layout manager and adapter, so the
        // span count is recalculated for the new configuration.
        setupRecycler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        AnalyticsManager.logEvent(requireContext(),"open_store_fragment")
        val key = arguments?.getString("key")
        // The key is removed from the arguments before the dialog is shown. Because arguments
        // persist when the fragment is recreated, this keeps the dialog from showing a second
        // time.
        if(key == "bonus_dialog") {
            arguments?.remove("key")
            val storeBonusCoinsDialog = StoreBonusCoinsDialog()
            // Grants 200 coins. Both callbacks only log analytics events.
            storeBonusCoinsDialog.coinsAmount = 200
            storeBonusCoinsDialog.titleResId = R.string.bonus_coins
            storeBonusCoinsDialog.isCancelable = true
            storeBonusCoinsDialog.getCoinsTask = {
                AnalyticsManager.logEvent(requireContext(), "click_notification_reward_get_coins_btn")
            }
            storeBonusCoinsDialog.cancelListener = {
                AnalyticsManager.logEvent(requireContext(), "click_notification_reward_cancel_btn")
            }
            // Shown on the activity's fragment manager with an empty tag.
            storeBonusCoinsDialog.show(requireActivity().supportFragmentManager, "")
        }

    }


    private fun setupRecycler() {
        val dataSet = ProductCatalog.getCoinProducts()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        // Starts from two columns and lets ScreenUtil adjust that number for the current context.
        val layoutManager: GridLayoutManager = ItemSpacingHelper.createGridLayoutManager(ScreenUtil.adjustSpanCount(2, requireContext()))
        val adapter: RecyclerViewAdapter = RecyclerViewAdapter()
        adapter.setViewType(RecyclerViewAdapter.storeViewType())
        adapter.setItems(dataSet)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

    }



}
