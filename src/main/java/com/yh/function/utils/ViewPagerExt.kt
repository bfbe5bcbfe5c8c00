/*
 * Attaches a fixed list of fragments to a ViewPager2 through a FragmentStateAdapter, keeping one
 * offscreen page. When the pager lives inside a fragment, that fragment's child manager and
 * lifecycle own the pages; otherwise the activity's do. bindTab also keeps the pager and a
 * TabLayout in step both ways. The two bindFragments overloads only set the adapter.
 */
package com.yh.function.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The fragment whose view holds this pager, if any. */
private val ViewPager2.parentFragment: Fragment?
    get() = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()

/**
 * ViewPager +tabLayout 方式联动
 */
fun ViewPager2.bindTab(tab: TabLayout, fragmentList: List<Fragment>) {
    // Resolved first, so a view with no FragmentActivity throws before the pager is changed.
    val activity = this.requireActivity
    offscreenPageLimit = 1
    // Pages use the manager and lifecycle of the fragment that holds the pager, else the activity's.
    val parent = parentFragment
    adapter = object : FragmentStateAdapter(
        parent?.childFragmentManager ?: activity.supportFragmentManager, parent?.lifecycle ?: activity.lifecycle
    ) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Positions index the list directly, so page order and count follow the list exactly.
            return fragmentList[position]
        }
    }
    // A swiped page selects the matching tab. getTabAt returns null when there are fewer tabs than
    // pages, so those extra pages select nothing.
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tab.getTabAt(position)?.select()
        }
    })
    // A tapped tab moves the pager. Selecting an already-selected tab fires onTabReselected
    // instead, so the two listeners do not keep triggering each other.
    tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(t: TabLayout.Tab) {
            currentItem = t.position
        }

        override fun onTabUnselected(t: TabLayout.Tab?) {}

        override fun onTabReselected(t: TabLayout.Tab?) {}
    })
}

/**
 * 绑定Fragment数组
 */
fun ViewPager2.bindFragments(vararg fragmentList: Fragment){
    // Same adapter setup as the list overload, taking the fragments as varargs.
    val activity = requireActivity
    offscreenPageLimit = 1
    val parent = parentFragment
    adapter = object : FragmentStateAdapter(
        parent?.childFragmentManager ?: activity.supportFragmentManager, parent?.lifecycle ?: activity.lifecycle
    ) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}

fun ViewPager2.bindFragments(fragmentList: List<Fragment>){
    val activity = requireActivity
    offscreenPageLimit = 1
    val parent = parentFragment
    adapter = object : FragmentStateAdapter(
        parent?.childFragmentManager ?: activity.supportFragmentManager, parent?.lifecycle ?: activity.lifecycle
    ) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
