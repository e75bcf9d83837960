/*
 * Shows how many of the user's items are unlocked, liked and imported, and opens MyFilesActivity
 * filtered to one of those statuses when a row is tapped. On every resume, updateView counts each
 * status through MyFilesViewModel on a background coroutine, then switches to the main thread to
 * write the numbers and toggle a marker icon per row. The marker compares each fresh count with
 * the last-viewed count stored in AppPreferences. The status strings used in the click handlers
 * and in the count queries must match.
 */
package com.draleza.project.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.StatsRowsBinding
import com.draleza.project.activity.MyFilesActivity
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.viewmodel.MyFilesViewModel
import com.draleza.texturesforminecraftpe.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFilesFragment : BaseFragment<StatsRowsBinding>(R.layout.fragment_my_files) {

    /**
     * Log tag built from the class's simple name.
     */
    private val tag = MyFilesFragment::class.java.simpleName

    //Coroutine
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(tag, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means that coming back from MyFilesActivity updates both the
        // counts and the markers.
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")
        AnalyticsManager.logEvent(requireContext(), "open_downloaded_fragment")
        // Row and value names do not share indices: unlocked opens from fourthRow but shows in
        // thirdValue and thirdIcon, liked opens from thirdRow and shows in the second slot, and
        // imported uses the first slot for both.
        binding.fourthRow.setOnClickListener {
            val intent = Intent(requireContext(), MyFilesActivity::class.java)
            intent.putExtra("status", "unlocked")
            startActivity(intent)
        }
        binding.thirdRow.setOnClickListener {
            val intent = Intent(requireContext(), MyFilesActivity::class.java)
            intent.putExtra("status", "liked")
            startActivity(intent)
        }
        binding.firstRow.setOnClickListener {
            val intent = Intent(requireContext(), MyFilesActivity::class.java)
            intent.putExtra("status", "imported")
            startActivity(intent)
        }
    }

    private fun updateView() {
        scope.launch {
            // The three queries run one after another inside the same coroutine, off the main
            // thread.
            val unlockedCount = MyFilesViewModel.instance().countByStatus("unlocked")
            val likedCount = MyFilesViewModel.instance().countByStatus("liked")
            val importedCount = MyFilesViewModel.instance().countByStatus("imported")
            // View properties may only be changed on the main thread, so the results are handed
            // over here.
            withContext(Dispatchers.Main) {
                binding.thirdValue.text = unlockedCount.toString()
                binding.secondValue.text = likedCount.toString()
                binding.firstValue.text = importedCount.toString()

                val lastUnlocked = AppPreferences.lastViewedUnlockedMyFiles
                val lastLiked = AppPreferences.lastViewedLikedMyFiles
                val lastImported = AppPreferences.lastViewedImportedMyFiles

                // A marker is shown when the current count differs from the last stored count, in
                // either direction. For example, stored 3 and current 5 shows it, and so does
                // stored 5 and current 3. Once the list was viewed the counts match and it hides.
                binding.thirdIcon.visibility = if (lastUnlocked != unlockedCount) View.VISIBLE else View.GONE
                binding.secondIcon.visibility = if (lastLiked != likedCount) View.VISIBLE else View.GONE
                binding.firstIcon.visibility = if (lastImported != importedCount) View.VISIBLE else View.GONE

            }
        }
    }

}
