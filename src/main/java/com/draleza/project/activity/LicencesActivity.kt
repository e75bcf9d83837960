/*
 * Screen that lists library names paired with links, both read from string-array resources, in a
 * RecyclerView. It reuses the shared toolbar with the coins area hidden and a back button shown.
 * onCreate must set binding first, because onResume reads binding.root for the no-network notice.
 * Each resume checks the connection, each stop logs the activity name, and openUrl opens a link in
 * the in-app WebViewActivity.
 */
package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LicencesBinding
import app.content.LicenceData
import com.draleza.project.adapter.LicenceAdapter
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.NetworkUtil
import com.draleza.texturesforminecraftpe.R

class LicencesActivity : BaseActivity() {

    private lateinit var binding: LicencesBinding

    /**
     * Names and links are paired by index, so the arrays must match in length. For example, 3
     * names and 3 links give 3 entries. Links beyond the number of names are ignored, and a
     * shorter links array throws ArrayIndexOutOfBoundsException.
     */
    private fun loadLibraries(): MutableList<LicenceData> {
        val names: Array<String> = resources.getStringArray(R.array.library_names)
        val links: Array<String> = resources.getStringArray(R.array.library_links)
        val licenseElements: MutableList<LicenceData> = ArrayList()

        for (i in names.indices) {
            licenseElements.add(LicenceData(names[i], links[i]))
        }
        return licenseElements
    }


    /**
     * Goes through onBackPressed so the standard back handling closes this screen.
     */
    private fun onBackClicked(activity: LicencesActivity, view: View) {
        activity.onBackPressed()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LicencesBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        // The coins area is found by id rather than through binding and is removed from layout.
        findViewById<ConstraintLayout>(R.id.coins_layout).setVisibility(View.GONE)


        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.setVisibility(View.VISIBLE)
        backButton.setOnClickListener(View.OnClickListener { view -> onBackClicked(this@LicencesActivity, view) })

        val tvToolbar = findViewById<TextView>(R.id.title)
        tvToolbar.setVisibility(View.VISIBLE)
        tvToolbar.setText(getResources().getString(R.string.license))

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        // The list is built once here, so a fixed size lets RecyclerView skip measuring itself
        // again.
        binding.recyclerView.setHasFixedSize(true)

        val licenseElements: MutableList<LicenceData> = loadLibraries()

        val adapter = LicenceAdapter(
            this,
            licenseElements
        )


        binding.recyclerView.setAdapter(adapter)

        AnalyticsManager.logEvent(this, "open_license_activity")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen without a connection shows the
        // notice again.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            NetworkUtil.showNoNetwork(binding.getRoot(), this)
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app goes to the background, so this event can fire while the
        // screen is still alive.
        AnalyticsManager.logEventWithParam(
            this,
            "activity_is_closed",
            "activity_name",
            LicencesActivity::class.java.name
        )
    }


    /**
     * WebViewActivity must read the link under the same "url" extra key.
     */
    fun openUrl(url: String) {
        val intent: Intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
