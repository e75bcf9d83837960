/*
 * Builds the titled fragment pages for a category screen or the downloaded-content screen. For
 * sub-categories, the titles come from the content items themselves: item ids for the "new" type,
 * or the union of every item's category names for any other type. Names starting with "top " are
 * moved to the front, and each title becomes a SubCategoryFragment whose arguments carry the title
 * and the type. Downloaded pages get only a title argument, in the order the caller gives.
 */
package app.catalog

import android.os.Bundle
import app.content.ContentItem
import com.draleza.project.fragment.DownloadedSubFragment
import com.draleza.project.fragment.SubCategoryFragment
import com.draleza.project.fragment.TitledFragment

object FragmentFactory {
    fun createSubCategoryFragments(contentItemDataList: List<ContentItem>, index: Int, type: String): List<TitledFragment> {
        val fragments = mutableListOf<TitledFragment>()
        // The HashSet removes duplicate names shared by several items, but its iteration order is
        // not the insertion order, so the page order is not fixed apart from the "top " pages.
        val subCategories = HashSet<String>()

        if (type == "new") {
            for (item in contentItemDataList) {
                subCategories.add(item.id)
            }
        } else {
            for (item in contentItemDataList) {
                subCategories.addAll(item.categories)
            }
        }

        val categoryList = subCategories.toMutableList()
        // Removing at i and inserting at 0 keeps the size unchanged, and it shifts the
        // already-checked entries right by one. For example, ["a", "top x", "b"] becomes ["top x",
        // "a", "b"]. When there are several "top " names, the last one found ends up first.
        for (i in categoryList.indices) {
            if (categoryList[i].startsWith("top ")) {
                val topItem = categoryList[i]
                categoryList.removeAt(i)
                categoryList.add(0, topItem)
            }
        }

        // Each page receives "title" and "type" in its Bundle.
        for (category in categoryList) {
            val args = Bundle().apply {
                putString("title", category)
                putString("type", type)
            }
            fragments.add(TitledFragment.newInstance(SubCategoryFragment::class.java, args))
        }
        return fragments
    }

    /**
     * Only "title" is put into the arguments, so each page is keyed by its category name alone.
     */
    fun createDownloadedFragments(categoryList: List<String>, index: Int): List<TitledFragment> {
        val fragments = mutableListOf<TitledFragment>()
        for (category in categoryList) {
            val args = Bundle().apply {
                putString("title", category)
            }
            fragments.add(TitledFragment.newInstance(DownloadedSubFragment::class.java, args))
        }
        return fragments
    }
}
