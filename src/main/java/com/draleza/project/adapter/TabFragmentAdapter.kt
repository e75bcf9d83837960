/*
 * Serves a list of page fragments to a ViewPager2 and mirrors them as tabs in a TabLayout through
 * a TabLayoutMediator. setupViewPager must run before attachTabLayout, because both lateinit
 * fields are read later, and updateFragments needs both to have run. Each tab's text comes from
 * the page's TitledFragment title, translated through CategoryStringMapper when it maps to a
 * string resource.
 */
package com.draleza.project.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.draleza.project.fragment.SubCategoryFragment
import com.draleza.project.fragment.TitledFragment
import com.draleza.project.util.CategoryStringMapper

class TabFragmentAdapter : FragmentStateAdapter {

    private val context: Context
    private val tag = TabFragmentAdapter::class.java.simpleName
    /**
     * The list is typed Any, but createFragment needs each entry to be a Fragment and the tab
     * titles need a TitledFragment; either cast throws on anything else.
     */
    private val fragments: MutableList<Any> = ArrayList()
    lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private var tabLayoutMediator: TabLayoutMediator? = null

    /** Runs for each tab after its title is set, e.g. to add a badge. */
    var tabConfigurer: ((TabLayout.Tab, Int) -> Unit)? = null

    val viewPager: ViewPager2
        get() = mViewPager

    /**
     * Both nullable arguments are asserted non-null before they reach FragmentStateAdapter, so
     * passing null throws a NullPointerException.
     */
    constructor(
        fragmentManager: FragmentManager?,
        lifecycle: Lifecycle?,
        context: Context
    ) : super(fragmentManager!!, lifecycle!!) {
        this.context = context
    }

    fun addFragments(fragments: List<Any>?) {
        this.fragments.addAll(fragments!!)
    }

    fun attachTabLayout(tabLayout: TabLayout) {
        mTabLayout = tabLayout
        // Requires setupViewPager to have run first, because mViewPager is lateinit.
        // One mediator at a time: the previous one is detached before the tabs are rebuilt.
        tabLayoutMediator?.detach()
        val tabLayoutMediator = TabLayoutMediator(tabLayout, mViewPager) { tab, position ->
            val fragment = fragments[position] as TitledFragment
            val title = fragment.title
            // An empty title leaves the tab text unset. A nonzero resource id means the mapper
            // knows the category and the localized string is shown; 0 falls back to the raw title.
            if (title.isNotEmpty()) {
                val stringRes = CategoryStringMapper.getStringResourceForCategory(title)
                if (stringRes != 0) {
                    tab.text = context.resources.getString(stringRes)
                } else {
                    tab.text = title
                }
            }
            tabConfigurer?.invoke(tab, position)
        }
        this.tabLayoutMediator = tabLayoutMediator
        tabLayoutMediator.attach()
        // With zero or one page the tab strip is hidden; with two or more it is shown as a
        // scrollable, centered strip.
        if (itemCount <= 1) {
            mTabLayout.visibility = View.GONE
        } else {
            mTabLayout.visibility = View.VISIBLE
            mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            mTabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
    }

    fun setupViewPager(viewPager: ViewPager2) {
        Log.d(tag, "setViewPager()")
        mViewPager = viewPager
        mViewPager.adapter = this
    }

    fun refreshFragment(pos: Int) {
        // A page change can arrive before the pages are filled.
        (fragments.getOrNull(pos) as? SubCategoryFragment)?.refresh()
    }

    /**
     * Replaces every page, then reassigns the adapter and rebuilds the mediator so the tab titles
     * follow the new list.
     */
    fun updateFragments(newFragments: List<Any>?) {
        fragments.clear()
        fragments.addAll(newFragments!!)
        setupViewPager(mViewPager)
        attachTabLayout(mTabLayout)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position] as Fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Pages are keyed by fragment instance, so a new list after updateFragments replaces the
    // pages instead of keeping the old fragments at the same positions.
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragments[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { System.identityHashCode(it).toLong() == itemId }
    }

    /**
     * Returns null for an index outside the list instead of throwing; a non-Fragment entry still
     * throws a ClassCastException.
     */
    fun getFragmentAt(position: Int): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = fragments[position] as Fragment
        } catch (e: IndexOutOfBoundsException) {
        }
        return fragment
    }
}
