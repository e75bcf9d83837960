/*
 * Hosts the store fragment in a container under a plain toolbar. Opening logs an analytics event,
 * each resume checks connectivity, and each stop logs a closing event.
 */
package com.draleza.project.activity

import android.os.Bundle
import com.draleza.project.fragment.StoreFragment
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.FragmentUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R
import app.binding.ActivityStoreBinding

class StoreActivity : BaseActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so that back always ends this activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupToolbar(this, false)
        AnalyticsManager.logEvent(this, "open_shop_fragment_toolbar")
        // The fragment is added under the "store" tag into fragment_container.
        FragmentUtil.showFragment(supportFragmentManager, StoreFragment(), R.id.fragment_container, "store")
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkUtil.isConnected(this)) {
            // The binding is assigned in onCreate, which always runs before onResume, so it is set
            // here.
            NetworkUtil.showNoInternet(binding.root, this)
        }
    }

    override fun onStop() {
        super.onStop()
        val activityName = StoreActivity::class.java.name
        AnalyticsManager.logEventWithParam(this, "activity_is_closed", "activity_name", activityName)
    }

    /**
     * Assigned in onCreate and read in onResume to anchor the no-internet message.
     */
    private lateinit var binding: ActivityStoreBinding
}
