/*
 * Shows a grid dialog for choosing a content version filter. showSortingDialog stores the view
 * model, logs the open event and shows the fragment. onCreateDialog then builds labels from the
 * view model's item list and hands them to VersionsAdapter. The adapter highlights the row that
 * matches the view model's current selection. Each row's holder sends its adapter position back
 * through updateVersion on an IO coroutine, then closes the dialog. Row positions are label
 * positions, so row 0 is the all-versions entry and row n is the view model's (n-1)th item.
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
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.ScreenUtil
import com.draleza.project.viewmodel.ContentListViewModel
import app.binding.DialogVersionsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.draleza.texturesforminecraftpe.R

class SortingDialog : BaseDialogFragment() {

    private lateinit var viewModel: ContentListViewModel
    private val tag = SortingDialog::class.java.simpleName

    /**
     * Must run before the fragment's dialog is created, because onCreateDialog reads viewModel;
     * passing null as the tag shows the fragment without a tag.
     */
    fun showSortingDialog(activity: AppCompatActivity, viewModel: ContentListViewModel) {
        this.viewModel = viewModel
        AnalyticsManager.logEvent(activity, "open_version_sort_dialog")
        show(activity.supportFragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val binding = DialogVersionsBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        // No view model was set: show the dialog without the version list
        if (!::viewModel.isInitialized) {
            return builder.create()
        }

        val versionList = buildVersionLabels(viewModel.getContentListItems())

        // Caps the column count at 4, whatever adjustSpanCount returns for a base of 3.
        val numOfColumns = minOf(4, ScreenUtil.adjustSpanCount(3, requireContext()))
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), numOfColumns)
        binding.recyclerView.adapter = VersionsAdapter(viewModel, versionList, this)

        return builder.create()
    }

    /**
     * Prepends the all-versions label, so every index shifts by one: for example [16, 20] becomes
     * [all versions, "1.16", "1.20"], with each number shown as a 1.x label.
     */
    private fun buildVersionLabels(versionList: ArrayList<Int>): ArrayList<String> {
        val result = ArrayList<String>()
        result.add(resources.getString(R.string.all_versions))
        for (version in versionList) {
            result.add("1.$version")
        }
        return result
    }

    class VersionsAdapter(
        private val viewModel: ContentListViewModel,
        private val versionsList: List<String>,
        private val dialog: DialogFragment
    ) : RecyclerView.Adapter<VersionsAdapter.VersionsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionsViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_version, parent, false)
            return VersionsViewHolder(itemView, viewModel, dialog)
        }

        override fun getItemCount() = versionsList.size

        override fun onBindViewHolder(holder: VersionsViewHolder, position: Int) {
            bindVersionItem(holder, position)
        }

        /**
         * Compares the stored selection directly with the row position, which matches the
         * absoluteAdapterPosition that selectVersion stores; a null selection and a stored 0 both
         * highlight the first, all-versions row.
         */
        fun bindVersionItem(holder: VersionsViewHolder, position: Int) {
            holder.getTextView().text = versionsList[position]

            val selectedIndex = viewModel.getVersion()

            when {
                selectedIndex == null && position == 0 -> {
                    holder.getTextView().background = dialog.resources.getDrawable(R.drawable.bg_version_selected)
                    holder.getTextView().setTextColor(dialog.resources.getColor(R.color.version_selected_text))
                }
                selectedIndex != null && selectedIndex == position -> {
                    holder.getTextView().background = dialog.resources.getDrawable(R.drawable.bg_version_selected)
                    holder.getTextView().setTextColor(dialog.resources.getColor(R.color.version_selected_text))
                }
            }
        }

        class VersionsViewHolder(
            view: View,
            viewModel: ContentListViewModel,
            dialog: DialogFragment
        ) : RecyclerView.ViewHolder(view) {

            private val textView: TextView = view.findViewById(R.id.text_view)

            /**
             * The click listener sits on the row's root layout, and the holder itself is passed so
             * the position is read at click time rather than when the holder is created.
             */
            init {
                val container = view.findViewById<LinearLayout>(R.id.root_layout)
                container.setOnClickListener { itemView ->
                    selectVersion(dialog, viewModel, this, itemView)
                }
            }

            private fun selectVersion(
                dialog: DialogFragment,
                viewModel: ContentListViewModel,
                holder: VersionsViewHolder,
                view: View
            ) {
                // The update runs off the main thread, and the dialog is dismissed straight away
                // without waiting for it; allowing state loss keeps the dismissal from failing if
                // the host's state was already saved.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.updateVersion(holder.absoluteAdapterPosition)
                }
                dialog.dismissAllowingStateLoss()
            }

            fun getTextView(): TextView = textView
        }
    }
}
