/*
 * Lets the user pick a version filter from a grid inside a dialog fragment. showVersions stores
 * the view model and shows the fragment. onCreateDialog then turns getContentListItems into labels
 * and sets up the grid. A tap on a row sends that row's position to updateVersion and dismisses
 * the dialog. Row 0 is the all-versions entry and row n is the n-th item, so updateVersion and
 * getVersion deal in list positions. The view model is held only in a field, so onCreateDialog
 * builds an empty dialog if it runs without one.
 */
package com.draleza.project.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.DialogVersionsBinding

import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.ContentListViewModel
import com.draleza.texturesforminecraftpe.R

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class VersionsDialog : BaseDialogFragment() {

    private var viewModel: ContentListViewModel? = null

    private val tag : String = VersionsDialog::class.java.simpleName

    /**
     * Use this rather than a plain show, because onCreateDialog reads viewModel and must find it
     * already set.
     */
    fun showVersions(activity: AppCompatActivity, viewModel: ContentListViewModel) {
        this.viewModel = viewModel
        AnalyticsManager.logEvent(activity, "open_version_sort_dialog")
        show(activity.supportFragmentManager, null)
    }

    /**
     * Turns the view model's items into row labels, with the all_version string first. For
     * example, [16, 20] becomes [all_version text, "1.16", "1.20"].
     */
    private fun buildVersionList(versionList: ArrayList<Int>): ArrayList<String> {
        val versions = ArrayList<String>()
        versions.add(resources.getString(R.string.all_version))
        versionList.forEach { versions.add("1." + it) }
        return versions
    }

    class VersionsAdapter(
        private val viewModel: ContentListViewModel,
        private val versions: List<String>,
        private val dialog: DialogFragment
    ) : RecyclerView.Adapter<VersionsAdapter.VersionsViewHolder>() {

        class VersionsViewHolder(
            view: View, viewModel: ContentListViewModel, dialog: DialogFragment

        ) : RecyclerView.ViewHolder(view) {

            val textView: TextView = view.findViewById(R.id.text_view)

            private val rootLayout: LinearLayout = view.findViewById(R.id.root_layout)

            init {
                // The listener is set once per holder. The row position is read when the click
                // happens, so a recycled holder reports its current row.
                rootLayout.setOnClickListener { view -> onItemClick(dialog, viewModel, this, view) }
            }

            private fun onItemClick(
                dialog: DialogFragment, viewModel: ContentListViewModel, holder: VersionsViewHolder, view: View
            ) {
                // The update runs on the IO dispatcher in a new scope that is not tied to the
                // dialog. The dismiss below does not wait for it, so the update may finish after
                // the dialog is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.updateVersion(holder.absoluteAdapterPosition)
                }
                dialog.dismissAllowingStateLoss()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionsViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_sorting_dilaog, parent, false)
            return VersionsViewHolder(view, viewModel, dialog)
        }

        override fun onBindViewHolder(holder: VersionsViewHolder, position: Int) {
            holder.textView.text = versions[position]

            // This only applies the highlight, never a reset. Row 0 is highlighted when the view
            // model has no version, and otherwise the row whose position equals the stored version
            // is highlighted. For example, a stored value of 2 highlights "1.x" for the second
            // item.
            val version = viewModel.getVersion()

            // A null version means all versions, which is shown at position 0.
            if (version == null && position == 0) {
                holder.textView.background =
                    dialog.resources.getDrawable(R.drawable.item_bg_white)
                holder.textView.setTextColor(dialog.resources.getColor(R.color.black))
            } else if (version != null && version == position) {
                holder.textView.background =
                    dialog.resources.getDrawable(R.drawable.item_bg_white)
                holder.textView.setTextColor(dialog.resources.getColor(R.color.black))
            }
        }

        override fun getItemCount(): Int {
            return versions.size
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val binding = DialogVersionsBinding.inflate(layoutInflater)
        builder.setView(binding.root)


        // Without a view model the dialog shows the inflated layout with no adapter, so the grid
        // is empty.
        if (viewModel == null) return builder.create()

        val versionList = buildVersionList(viewModel!!.getContentListItems())
        val isTablet = ScreenUtil.isTablet(requireContext())
        val maxSpanCount = 3

        // Tablets get their span count from adjustSpanCount. Phones always use 3 columns, and in
        // landscape the grid height is also fixed from a dimension resource.
        val spanCount = if (isTablet) {
            ScreenUtil.adjustSpanCount(maxSpanCount, requireContext())
        } else {
            if (ScreenUtil.isLandscape(requireContext())) {
                val params = binding.recyclerView.layoutParams
                params.height =
                    resources.getDimensionPixelOffset(R.dimen.dialog_versions_height_landscape)
                binding.recyclerView.layoutParams = params
            }
            3
        }

        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), min(spanCount, maxSpanCount))

        // The fragment is passed in so the adapter can read its resources and dismiss it after a
        // tap.
        binding.recyclerView.adapter = VersionsAdapter(viewModel!!, versionList, this)

        return builder.create()
    }
}
